package com.valmelor.android.ad.cache;

import com.valmelor.android.ad_api_new.adconfig.AdConfig;

import io.reactivex.rxjava3.functions.Function;

/**
 * 广告配置映射器
 */
public final class AdConfigMapper implements Function<AdConfig, AdConfig> {
    public static final AdConfigMapper instance = new AdConfigMapper();

    private AdConfigMapper() {

    }

    @Override
    public AdConfig apply(AdConfig config) {
        AdCache.mapConfig(config);
        return config;
    }
}
