// Stand-in for Pangle's com.bytedance.sdk.openadsdk.AdSlot (what a load asks for).
package com.bytedance.sdk.openadsdk;

/**
 * Values are kept without getters here, unlike Pangle's AdSlot, which exposes them, such as
 * getCodeId.
 */
public class AdSlot {
    private String codeId;
    private float expressWidth;
    private float expressHeight;
    private TTAdLoadType adLoadType;
    private int orientation;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            slot.adLoadType = adLoadType;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
