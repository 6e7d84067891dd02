package com.valmelor.android.ad_api;

/**
 * 广告事件的接收方（队列里每个广告的监听器）
 */
public interface AdEventRegistry {
}
