// Stand-in for GroMore's com.bytedance.msdk.api.v2.GMDislikeCallback (the dislike of a native ad).
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
