/*
 * An RxJava mapping step: for each AdResult it calls AdCache.linkParentAd with the stored
 * controller and context, then emits that same controller downstream, so the output is always the
 * constructor's instance.
 */
package com.valmelor.android.ad.cache;

import android.content.Context;

import com.valmelor.android.ad.fullscreen.topon.AdController;
import com.valmelor.android.ad_api_new.adconfig.AdResult;

import io.reactivex.rxjava3.functions.Function;

public final class AdLoadFunction implements Function<AdResult, AdController> {

    public final AdController loader;
    public final Context context;

    public AdLoadFunction(AdController loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public AdController apply(AdResult config) {
        AdCache.linkParentAd(loader, context, config);
        return loader;
    }
}
