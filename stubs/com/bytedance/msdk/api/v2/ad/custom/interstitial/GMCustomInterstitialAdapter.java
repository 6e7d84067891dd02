// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter (base of custom interstitial adapters).
package com.bytedance.msdk.api.v2.ad.custom.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/**
 * Call methods here only record an EVENT_* name; GroMore's forward them to listeners.
 */
public abstract class GMCustomInterstitialAdapter extends GMCustomBaseAdapter {
    public abstract void load(Context context, GMAdSlotInterstitial adSlot, GMCustomServiceConfig serviceConfig);

    public abstract void showAd(Activity activity);

    public final void callInterstitialShow() {
        event(EVENT_SHOW);
    }

    public final void callInterstitialAdClick() {
        event(EVENT_CLICK);
    }

    public final void callInterstitialClosed() {
        event(EVENT_CLOSE);
    }
}
