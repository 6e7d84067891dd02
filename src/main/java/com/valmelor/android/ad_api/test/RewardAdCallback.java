/*
 * Presenter used by both loadSplashAd and loadExpressAd once loading succeeds; it keeps the
 * activity, and all three methods are empty.
 */
package com.valmelor.android.ad_api.test;

import com.valmelor.android.ad.core.AdPresenter;

class RewardAdCallback implements AdPresenter {
        final AdTestActivity activity;

        RewardAdCallback(AdTestActivity ctx) {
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
