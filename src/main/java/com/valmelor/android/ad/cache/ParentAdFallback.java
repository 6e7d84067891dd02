package com.valmelor.android.ad.cache;

import com.valmelor.android.ad_api_new.adconfig.AdResult;

import io.reactivex.rxjava3.functions.Function;

/**
 * Falls back to the parent ad when this result failed but the parent is ready.
 */
public final class ParentAdFallback implements Function<AdResult, AdResult> {
    public static final ParentAdFallback instance = new ParentAdFallback();

    private ParentAdFallback() {

    }

    @Override
    public AdResult apply(AdResult config) {
        AdCache.fallBackToParentAd(config);
        return config;
    }
}
