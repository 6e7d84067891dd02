package com.valmelor.android.ad.loader;

/**
 * A running ad load a scene holds until it is destroyed (an {@link com.valmelor.android.ads.loader.AdLoader}).
 */
public interface AdRequest {
    void destroy();
}
