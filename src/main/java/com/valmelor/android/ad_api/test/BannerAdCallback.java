package com.valmelor.android.ad_api.test;

import com.valmelor.android.ad.callback.AdCallback;

class BannerAdCallback implements AdCallback {
        final AdTestActivity activity;

        BannerAdCallback(AdTestActivity ctx) {
            activity = ctx;
        }

        @Override
        public void close() {
        }

        @Override
        public void show() {
        }

        @Override
        public void onAdEvent() {
        }
    }
