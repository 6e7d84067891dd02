// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter (base of custom splash adapters).
package com.bytedance.msdk.api.v2.ad.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Call methods here only record an EVENT_* name; GroMore's forward them to listeners.
 */
public abstract class GMCustomSplashAdapter extends GMCustomBaseAdapter {
    public abstract void load(Context context, GMAdSlotSplash adSlot, GMCustomServiceConfig serviceConfig);

    public abstract void showAd(ViewGroup container);

    public final void callSplashAdShow() {
        event(EVENT_SHOW);
    }

    public final void callSplashAdClicked() {
        event(EVENT_CLICK);
    }

    public final void callSplashAdSkip() {
        event(EVENT_SKIP);
    }

    public final void callSplashAdDismiss() {
        event(EVENT_CLOSE);
    }
}
