package com.valmelor.android.ad_api.listener;

public interface AdEventListener extends LiveDataRegistry {
    void onAdShow();

    void onAdDismiss();
}
