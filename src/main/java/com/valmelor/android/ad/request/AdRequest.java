package com.valmelor.android.ad.request;

/**
 * One ad request, as an {@link com.valmelor.android.ad.cache.AdLoadCallbacks.AdRequester} makes and loads it.
 */
public class AdRequest {
}
