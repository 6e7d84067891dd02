package com.valmelor.android.ad.cache;

import com.valmelor.android.ad_api_new.adconfig.AdResult;

import io.reactivex.rxjava3.functions.Function;

/**
 * 广告配置映射器
 */
public final class AdConfigMapper implements Function<AdResult, AdResult> {
    public static final AdConfigMapper instance = new AdConfigMapper();

    private AdConfigMapper() {

    }

    @Override
    public AdResult apply(AdResult config) {
        AdCache.mapConfig(config);
        return config;
    }
}
