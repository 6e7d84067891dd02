package com.valmelor.android.ad_api;

/**
 * 广告事件监听器
 */
public interface AdEventListener {
    /**
     * 加载完成
     */
    void onAdLoaded();

    /**
     * 广告展现
     */
    void onAdShow();

    /**
     * 关闭广告
     */
    void onClose();
}
