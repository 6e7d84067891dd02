// Stand-in for Kuaishou's com.kwad.sdk.api.KsScene (the slot a load asks for).
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    /**
     * These values are kept but never read by these stubs, while Kuaishou's SDK uses them when
     * loading.
     */
    private int screenOrientation;
    private String backUrl;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder screenOrientation(int orientation) {
            scene.screenOrientation = orientation;
            return this;
        }

        public Builder setBackUrl(String backUrl) {
            scene.backUrl = backUrl;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
