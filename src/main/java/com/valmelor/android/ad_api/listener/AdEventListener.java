/*
 * Adds show and dismiss events to the load-state listener contract.
 */
package com.valmelor.android.ad_api.listener;

public interface AdEventListener extends AdLoadStateListener {
    void onAdShow();

    void onAdDismiss();
}
