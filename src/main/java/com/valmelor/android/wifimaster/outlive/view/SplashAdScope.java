/*
 * Scope for splash ads whose doLoad does nothing and whose onDestroy only calls the base class.
 * Its event listener field ends the scope when the ad is dismissed by calling the scope listener's
 * onComplete, and it ignores show, start and end events.
 */
package com.valmelor.android.wifimaster.outlive.view;

import android.util.Log;

import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.ad_api.listener.AdEventListener;
import com.valmelor.android.wifimaster.outlive.adqueue.AdListQueue;
import com.valmelor.android.wifimaster.outlive.scope.AdConfig;
import com.valmelor.android.wifimaster.outlive.scope.AdScope;

/**
 * @desc 开屏广告处理
 */

public class SplashAdScope extends AdScope{
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    @Override
    protected void doLoad(AdConfig config, AdListQueue queue) {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    AdEventListener controller =new AdEventListener() {
        @Override
        public void onAdDismiss() {
            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getListener() can return null when the dismissal arrives, so completion is reported
            // only if a listener is set.
            if (getListener() != null) getListener().onComplete();
        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void start() {

        }

        @Override
        public void end() {

        }
    };
}
