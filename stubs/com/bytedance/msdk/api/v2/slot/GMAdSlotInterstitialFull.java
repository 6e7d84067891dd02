// Stand-in for GroMore's com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull (the slot of a InterstitialFull load).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull extends GMAdSlotBase {
    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotInterstitialFull> {
        public Builder() {
            super(new GMAdSlotInterstitialFull());
        }
    }
}
