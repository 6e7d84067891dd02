package com.valmelor.android.ad.cache;

import com.valmelor.android.ad_api_new.adconfig.AdConfig;

public interface AdLoadListener {


    void onAdLoaded(AdConfig adConfig);
}
