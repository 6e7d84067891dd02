/*
 * Presenter that loadRewardAd passes to onAdReady; it keeps the activity reference, while close,
 * show and load all return immediately.
 */
package com.valmelor.android.ad_api.test;

import com.valmelor.android.ad.core.AdPresenter;

class InterstitialAdCallback implements AdPresenter {
        final AdTestActivity activity;

        InterstitialAdCallback(AdTestActivity ctx) {
            activity = ctx;
        }

        @Override
        public void close() {
        }

        @Override
        public void show() {
        }

        @Override
        public void load() {
        }
    }
