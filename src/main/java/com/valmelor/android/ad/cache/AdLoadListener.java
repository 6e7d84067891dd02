/*
 * Receives the outcome of an AdCache load as a single AdResult.
 */
package com.valmelor.android.ad.cache;

import com.valmelor.android.ad_api_new.adconfig.AdResult;

public interface AdLoadListener {


    void onAdLoaded(AdResult adConfig);
}
