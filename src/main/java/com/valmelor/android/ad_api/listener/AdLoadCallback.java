/*
 * A single-method callback reporting whether a load finished, with an event name.
 */
package com.valmelor.android.ad_api.listener;

public interface AdLoadCallback {
    void onResult(boolean isFinish, String eventName);
}
