// Stand-in for GroMore's com.bytedance.msdk.api.v2.slot.GMAdSlotGDTOption (GDT settings of a slot).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
