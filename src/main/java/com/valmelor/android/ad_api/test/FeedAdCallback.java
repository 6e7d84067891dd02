/*
 * Presenter that loadDrawAd passes to its loaded adapter; it keeps the activity, and its three
 * AdPresenter methods have empty bodies.
 */
package com.valmelor.android.ad_api.test;

import com.valmelor.android.ad.core.AdPresenter;

class FeedAdCallback implements AdPresenter {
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
        public void load() {
        }
    }
