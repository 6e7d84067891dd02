/*
 * Presenter that loadBannerAd passes to its loaded adapter; it keeps the activity, and close, show
 * and load do nothing.
 */
package com.valmelor.android.ad_api.test;

import com.valmelor.android.ad.core.AdPresenter;

class NativeAdCallback implements AdPresenter {
        final AdTestActivity activity;

        NativeAdCallback(AdTestActivity ctx) {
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
