/*
 * Declares the callback contracts for requesting an ad: an AdRequester builds an AdRequest and
 * loads it, passing the outcome to an AdMapper that maps one AdController to another.
 */
package com.valmelor.android.ad.cache;

import com.valmelor.android.ad.request.AdRequest;
import com.valmelor.android.ad.fullscreen.topon.AdController;

public interface AdLoadCallbacks {
    interface AdRequester {
        AdRequest request();

        void load(AdRequest adRequest, AdMapper callback);
    }

    void requestAd(AdRequester requester, AdMapper callback);

    interface AdMapper {
        AdController map(AdController adController);
    }
}
