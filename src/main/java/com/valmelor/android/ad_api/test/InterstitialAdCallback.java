package com.valmelor.android.ad_api.test;

import com.valmelor.android.ad.callback.AdCallback;

class InterstitialAdCallback implements AdCallback {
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
        public void onAdEvent() {
        }
    }
