// Stand-in for TopOn's com.anythink.nativead.api.ATNativeAdRenderer (the app's native ad view maker).
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface ATNativeAdRenderer<T> {
    View createView(Context context, int networkType);

    void renderAdView(View view, T ad);
}
