package com.valmelor.android.ad_api.test;

import com.valmelor.android.ad_api_new.adconfig.AdResult;

import io.reactivex.rxjava3.functions.Function;

public final class ParentAdFallback implements Function<AdResult, AdResult> {
        public static final ParentAdFallback INSTANCE = new ParentAdFallback();

        private ParentAdFallback() {
        }

        // Falls back to the parent ad when this one is not enabled and the parent is a video ad.
        @Override
        public final AdResult apply(AdResult it) throws Throwable {
            if (!it.getEnabled()) {
                if (it.getAdApi().getParentAd() != null) {
                    if (it.getAdApi().getParentAd().isAdLoaded()) {
                        it.setAdApi(it.getAdApi().getParentAd());
                        it.setEnabled(Boolean.TRUE);
                    }
                }
            }
            return it;
        }
    }
