package com.valmelor.android.ad_api.adbase;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.NativeAd;
import com.anythink.splashad.api.ATSplashAd;
import com.valmelor.android.ad_tj.AdINfo;

public class AdInfoConverter {
    public static AdINfo fromInterstitial(ATInterstitial ad) {
        if (ad == null) {
            return null;
        }

        AdINfo info = new AdINfo();
        info.setPlacement(ad.mPlacementId);

        return info;
    }

    public static AdINfo fromError(AdError adError) {
        if (adError == null) {
            return null;
        }

        AdINfo info = new AdINfo();
        info.setCode(adError.getPlatformCode());
        info.setMessage(adError.getPlatformMSG());

        return info;
    }

    public static AdINfo fromPlacement(String placementId) {

        AdINfo info = new AdINfo();
        info.setPlacement(placementId);

        return info;
    }

    public static AdINfo fromAdInfo(ATAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }

        AdINfo info = new AdINfo();

        info.setPlacement(adInfo.getTopOnPlacementId());
        info.setType(adInfo.getAdNetworkType());

        info.setAdSourceId(adInfo.getAdsourceId());
        info.setNetworkPlacementId(adInfo.getNetworkPlacementId());
        info.setmNetworkFirmId(String.valueOf(adInfo.getNetworkFirmId()));
        return info;
    }

    public static AdINfo fromNativeAd(NativeAd nativeAd, String placementId) {
        if (nativeAd == null) {
            return null;
        }

        AdINfo info = new AdINfo();
        info.setPlacement(placementId);

        return info;
    }

    public static AdINfo fromSplashAd(ATSplashAd splashAd, String placementId) {
        if (splashAd == null) {
            return null;
        }

        AdINfo info = new AdINfo();
        info.setPlacement(placementId);

        return info;
    }
}
