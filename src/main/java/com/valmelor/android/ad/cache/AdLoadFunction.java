package com.valmelor.android.ad.cache;

import android.content.Context;

import com.valmelor.android.ad.fullscreen.topon.RewardAdController;
import com.valmelor.android.ad_api_new.adconfig.AdConfig;

import io.reactivex.rxjava3.functions.Function;

public final class AdLoadFunction implements Function<AdConfig, RewardAdController> {

    public final RewardAdController loader;
    public final Context context;

    public AdLoadFunction(RewardAdController loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public RewardAdController apply(AdConfig config) {
        AdCache.loadCache(loader, context, config);
        return loader;
    }
}
