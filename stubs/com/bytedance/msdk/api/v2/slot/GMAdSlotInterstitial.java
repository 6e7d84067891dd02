// Stand-in for GroMore's com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial (the slot of a Interstitial load).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial extends GMAdSlotBase {
    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotInterstitial> {
        public Builder() {
            super(new GMAdSlotInterstitial());
        }
    }
}
