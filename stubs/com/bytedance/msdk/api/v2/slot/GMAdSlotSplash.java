// Stand-in for GroMore's com.bytedance.msdk.api.v2.slot.GMAdSlotSplash (the slot of a splash load).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash extends GMAdSlotBase {
    private boolean splashPreLoad;
    private int timeOut;

    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotSplash> {
        public Builder() {
            super(new GMAdSlotSplash());
        }

        public Builder setSplashPreLoad(boolean splashPreLoad) {
            slot.splashPreLoad = splashPreLoad;
            return this;
        }

        /**
         * Unread here; GroMore ends a splash load that overruns it.
         */
        public Builder setTimeOut(int timeOut) {
            slot.timeOut = timeOut;
            return this;
        }
    }
}
