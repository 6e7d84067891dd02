package com.valmelor.android.ad_api.test;

import com.valmelor.android.ad.callback.AdCallback;

class FeedAdCallback implements AdCallback {
        final AdTestActivity activity;

        FeedAdCallback(AdTestActivity ctx) {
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
