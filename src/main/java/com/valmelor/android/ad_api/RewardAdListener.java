/*
 * Adds a reward callback to the load, show and close events of AdEventListener.
 */
package com.valmelor.android.ad_api;

/**
 * 激励视频广告事件监听器
 */
public interface RewardAdListener extends AdEventListener {
    void onReward();
}
