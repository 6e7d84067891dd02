// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface GMVideoListener {
    void onVideoStart();

    void onVideoResume();

    void onVideoPause();

    void onVideoCompleted();

    void onVideoError(AdError adError);

    void onProgressUpdate(long current, long duration);
}
