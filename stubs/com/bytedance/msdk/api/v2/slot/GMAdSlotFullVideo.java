// Stand-in for GroMore's com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo (the slot of a FullVideo load).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotFullVideo extends GMAdSlotBase {
    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotFullVideo> {
        public Builder() {
            super(new GMAdSlotFullVideo());
        }
    }
}
