// Stand-in for Pangle's com.bytedance.sdk.openadsdk.TTSplashAd: a placeholder splash view with "Ad" (click) and "Skip", timing out by itself (see adstubs.StubAds).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import adstubs.StubAds;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    /**
     * Every callback here reports interaction type 1, while Pangle reports each ad's own
     * interaction type.
     */
    private static final int TYPE = 1;
    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        final View[] self = new View[1];
        view = StubAds.splash(context,
                () -> { if (listener != null) listener.onAdShow(self[0], TYPE); },
                () -> { if (listener != null) listener.onAdClicked(self[0], TYPE); },
                () -> { if (listener != null) listener.onAdSkip(); },
                () -> { if (listener != null) listener.onAdTimeOver(); });
        self[0] = view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }
}
