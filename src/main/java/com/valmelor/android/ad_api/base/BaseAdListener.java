/*
 * Routes close, dismiss and load events into one abstract dismiss(), leaves start, end, show and
 * reward as overridable no-ops, and keeps the queue passed in for subclasses.
 */
package com.valmelor.android.ad_api.base;

import com.valmelor.android.ad_api.AdEventRegistry;
import com.valmelor.android.ad_api.RewardAdListener;
import com.valmelor.android.ad_api.listener.AdEventListener;
import com.valmelor.android.wifimaster.outlive.adqueue.AdListQueue;

public abstract class BaseAdListener implements AdEventListener, AdEventRegistry, RewardAdListener {
    private AdListQueue queue;

    public BaseAdListener(AdListQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onAdDismiss() {
        dismiss();
    }

    @Override
    public void onAdLoaded() {
        // A completed load is handled the same as a close, so it also triggers dismiss().
        dismiss();
    }

    public abstract void dismiss();

    @Override
    public void start() {

    }

    @Override
    public void end() {

    }

    @Override
    public void onAdShow() {

    }

    public AdListQueue getQueue() {
        return queue;
    }

    @Override
    public void onReward() {

    }
}
