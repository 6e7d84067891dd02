// Stand-in for GroMore's com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo (the slot of a RewardVideo load).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo extends GMAdSlotBase {
    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotRewardVideo> {
        public Builder() {
            super(new GMAdSlotRewardVideo());
        }
    }
}
