// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdShow();

    void onAdShowFail(AdError adError);

    void onAdSkip();

    void onAdClicked();

    void onAdDismiss();
}
