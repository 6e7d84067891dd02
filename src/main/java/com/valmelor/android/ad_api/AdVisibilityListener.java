/*
 * Callback pair reporting when an ad is shown and dismissed.
 */
package com.valmelor.android.ad_api;

public interface AdVisibilityListener {
    void onDismiss();

    void onShow();
}
