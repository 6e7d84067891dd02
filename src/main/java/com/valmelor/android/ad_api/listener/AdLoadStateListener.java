/*
 * Callbacks marking when an ad load begins and when it ends.
 */
package com.valmelor.android.ad_api.listener;

/**
 * 广告加载的开始与结束
 */
public interface AdLoadStateListener {
    void start();

    void end();
}
