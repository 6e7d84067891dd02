// Stand-in for GroMore's com.bytedance.msdk.api.v2.slot.GMAdSlotBaiduOption (Baidu settings of a slot).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
