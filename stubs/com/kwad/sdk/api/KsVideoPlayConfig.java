// Stand-in for Kuaishou's com.kwad.sdk.api.KsVideoPlayConfig (how a video ad plays).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    /**
     * These values are never read here, while Kuaishou's SDK applies them when playing.
     */
    private boolean showLandscape;
    private boolean videoSoundEnable = true;

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean showLandscape) {
            config.showLandscape = showLandscape;
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            config.videoSoundEnable = enable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
