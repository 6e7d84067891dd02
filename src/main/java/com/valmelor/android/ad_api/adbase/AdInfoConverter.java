/*
 * Builds AdReportInfo records from AnyThink ad objects, ad errors, SDK ad info or a bare placement
 * id. Each factory fills only the fields its source supplies and leaves the rest as a new
 * AdReportInfo has them. Every factory except fromPlacement returns null when its source object is
 * null, so callers must allow for a null report.
 */
package com.valmelor.android.ad_api.adbase;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.NativeAd;
import com.anythink.splashad.api.ATSplashAd;
import com.valmelor.android.ad_tj.AdReportInfo;

public class AdInfoConverter {
    public static AdReportInfo fromInterstitial(ATInterstitial ad) {
        if (ad == null) {
            return null;
        }

        AdReportInfo info = new AdReportInfo();
        // Reads the public mPlacementId field directly from the interstitial; nothing else is
        // taken from the ad.
        info.setPlacement(ad.mPlacementId);

        return info;
    }

    public static AdReportInfo fromError(AdError adError) {
        if (adError == null) {
            return null;
        }

        AdReportInfo info = new AdReportInfo();
        // Copies the platform code and message, not any other fields of the AdError.
        info.setCode(adError.getPlatformCode());
        info.setMessage(adError.getPlatformMSG());

        return info;
    }

    /**
     * Unlike the other factories there is no null check, so a null placementId still yields a
     * report, with a null placement.
     */
    public static AdReportInfo fromPlacement(String placementId) {

        AdReportInfo info = new AdReportInfo();
        info.setPlacement(placementId);

        return info;
    }

    public static AdReportInfo fromAdInfo(ATAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }

        AdReportInfo info = new AdReportInfo();

        info.setPlacement(adInfo.getTopOnPlacementId());
        info.setType(adInfo.getAdNetworkType());

        info.setAdSourceId(adInfo.getAdsourceId());
        info.setNetworkPlacementId(adInfo.getNetworkPlacementId());
        // The network firm id is stored as text through String.valueOf, so for example 8 becomes
        // "8".
        info.setmNetworkFirmId(String.valueOf(adInfo.getNetworkFirmId()));
        return info;
    }

    public static AdReportInfo fromNativeAd(NativeAd nativeAd, String placementId) {
        // The native ad is only checked for null; the placement comes from the caller's argument,
        // not from the ad.
        if (nativeAd == null) {
            return null;
        }

        AdReportInfo info = new AdReportInfo();
        info.setPlacement(placementId);

        return info;
    }

    public static AdReportInfo fromSplashAd(ATSplashAd splashAd, String placementId) {
        // Same pattern as fromNativeAd: the splash ad only decides between null and a report
        // holding the given placement.
        if (splashAd == null) {
            return null;
        }

        AdReportInfo info = new AdReportInfo();
        info.setPlacement(placementId);

        return info;
    }
}
