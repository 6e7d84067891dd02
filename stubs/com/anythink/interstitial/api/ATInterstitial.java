// Stand-in for TopOn's com.anythink.interstitial.api.ATInterstitial (only its placement id is read).
package com.anythink.interstitial.api;

public class ATInterstitial {
    public String mPlacementId;
}
