/*
 * AdPresenter for AdTestActivity whose load, show and close are all empty, so it only holds the
 * activity reference.
 */
package com.valmelor.android.ad_api.test;

import com.valmelor.android.ad.core.AdPresenter;

class ActivityAdPresenter implements AdPresenter {

    final AdTestActivity activity;

    ActivityAdPresenter(AdTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void load() {

    }

    @Override
    public void show() {

    }

    @Override
    public void close() {
    }
}
