// Stand-in for TopOn's com.anythink.core.api.ATAdInfo (which network and price filled a placement).
package com.anythink.core.api;

import adstubs.StubAds;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getAdNetworkType() {
        return "Network";
    }

    public String getAdsourceId() {
        return "stub";
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    /** Price in yuan. */
    public double getEcpm() {
        return StubAds.ECPM / 100.0;
    }

    /** 1: header bidding source. */
    public int isHeaderBiddingAdsource() {
        return 1;
    }
}
