// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd: a placeholder express ad box with "Ad" (click) and "Close" (dislike) (see adstubs.StubAds).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import adstubs.StubAds;

public class GMNativeAd {
    private final String adUnitId;
    private final View expressView;
    private GMDislikeCallback dislikeCallback;
    private GMNativeExpressAdListener listener;
    private boolean shown;

    GMNativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        expressView = StubAds.box(context,
                () -> { if (listener != null) listener.onAdClick(); },
                () -> {
                    if (dislikeCallback != null) {
                        dislikeCallback.onShow();
                        dislikeCallback.onSelected(0, "dislike");
                    }
                });
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is ignored in this stub, so no video callback ever arrives, whereas the real
     * SDK reports video playback to it.
     */
    public void setVideoListener(GMVideoListener listener) {
    }

    public View getExpressView() {
        return expressView;
    }

    /** Renders at full width and content height (-1 x -2); the show is reported once the view has a parent. */
    public void render() {
        GMNativeExpressAdListener l = listener;
        if (l == null) return;
        l.onRenderSuccess(-1f, -2f);
        if (!shown && expressView.getParent() != null) {
            shown = true;
            l.onAdShow();
        }
    }

    public void destroy() {
        dislikeCallback = null;
        listener = null;
    }

    public GMAdEcpmInfo getShowEcpm() {
        // The stub always returns the same fixed price info, while the real SDK describes the ad
        // that was actually shown.
        return new GMAdEcpmInfo("stub", adUnitId, String.valueOf(StubAds.ECPM), 1);
    }
}
