// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.custom.fullvideo.GMCustomFullVideoAdapter (base of custom full-screen video adapters).
package com.bytedance.msdk.api.v2.ad.custom.fullvideo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/**
 * Each call method here only records an EVENT_* name; GroMore's forward each report to the app's
 * ad listener.
 */
public abstract class GMCustomFullVideoAdapter extends GMCustomBaseAdapter {
    public abstract void load(Context context, GMAdSlotFullVideo adSlot, GMCustomServiceConfig serviceConfig);

    public abstract void showAd(Activity activity);

    public final void callFullVideoAdShow() {
        event(EVENT_SHOW);
    }

    public final void callFullVideoAdClick() {
        event(EVENT_CLICK);
    }

    public final void callFullVideoAdClosed() {
        event(EVENT_CLOSE);
    }

    public final void callFullVideoComplete() {
        event(EVENT_VIDEO_COMPLETE);
    }

    public final void callFullVideoError() {
        event(EVENT_VIDEO_ERROR);
    }

    public final void callFullVideoSkippedVideo() {
        event(EVENT_SKIP);
    }
}
