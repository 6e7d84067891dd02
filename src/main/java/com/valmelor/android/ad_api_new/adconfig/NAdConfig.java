package com.valmelor.android.ad_api_new.adconfig;

/**
 * The app's ad configuration: which mediation serves its ads.
 */
public class NAdConfig {

    public enum AdMode {GM, TOPON, ALL}

    private static final NAdConfig instance = new NAdConfig();

    private AdMode adMode = AdMode.GM;

    public static NAdConfig getInstance() {
        return instance;
    }

    public AdMode getAdMode() {
        return adMode;
    }

    public void setAdMode(AdMode adMode) {
        this.adMode = adMode;
    }
}
