/*
 * Scope for native feed ads that passes loadAd and onDestroy to AdScope and whose doLoad does
 * nothing with the config or the queue.
 */
package com.valmelor.android.wifimaster.outlive.view;

import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.wifimaster.outlive.adqueue.AdListQueue;
import com.valmelor.android.wifimaster.outlive.scope.AdConfig;
import com.valmelor.android.wifimaster.outlive.scope.AdScope;

/**
 * @desc 信息流广告处理
 */

public class NativeViewScope extends AdScope {
    private final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void loadAd(AdConfig config) {
        super.loadAd(config);
    }

    @Override
    protected void doLoad(AdConfig config, AdListQueue queue) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
