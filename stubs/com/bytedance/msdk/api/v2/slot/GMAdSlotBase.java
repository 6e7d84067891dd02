// Stand-in for GroMore's com.bytedance.msdk.api.v2.slot.GMAdSlotBase (what every ad slot carries; its builder's shared setters).
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.TTRequestExtraParams;

/**
 * Slot fields are only stored here with no getters, while GroMore's slot exposes them to the
 * loaders.
 */
public abstract class GMAdSlotBase {
    private final TTRequestExtraParams extraParams = new TTRequestExtraParams();
    int imageWidth;
    int imageHeight;
    boolean bidNotify;
    boolean muted;
    float volume;
    String userID;
    String rewardName;
    int rewardAmount;
    int orientation;
    GMAdSlotBaiduOption baiduOption;
    GMAdSlotGDTOption gdtOption;

    public TTRequestExtraParams getTTRequestExtraParams() {
        return extraParams;
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, S>, S extends GMAdSlotBase> {
        protected final S slot;

        protected Builder(S slot) {
            this.slot = slot;
        }

        public B setImageAdSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return (B) this;
        }

        public B setBidNotify(boolean bidNotify) {
            slot.bidNotify = bidNotify;
            return (B) this;
        }

        public B setExtraObject(String key, Object value) {
            slot.getTTRequestExtraParams().getExtraObject().put(key, value);
            return (B) this;
        }

        public B setMuted(boolean muted) {
            slot.muted = muted;
            return (B) this;
        }

        public B setVolume(float volume) {
            slot.volume = volume;
            return (B) this;
        }

        public B setUserID(String userID) {
            slot.userID = userID;
            return (B) this;
        }

        public B setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return (B) this;
        }

        public B setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return (B) this;
        }

        public B setOrientation(int orientation) {
            slot.orientation = orientation;
            return (B) this;
        }

        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            slot.baiduOption = option;
            return (B) this;
        }

        public B setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            slot.gdtOption = option;
            return (B) this;
        }

        public S build() {
            return slot;
        }
    }
}
