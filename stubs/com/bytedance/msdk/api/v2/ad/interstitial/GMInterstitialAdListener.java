// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener.
package com.bytedance.msdk.api.v2.ad.interstitial;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialAdListener {
    void onInterstitialShow();

    void onInterstitialShowFail(AdError adError);

    void onInterstitialClosed();

    void onAdOpened();

    void onAdLeftApplication();

    void onInterstitialAdClick();
}
