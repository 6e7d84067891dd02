/*
 * Acts as a mediation reward-video adapter that does not request an ad itself. load pulls an
 * already prepared AdController out of the slot's extra-object map and logs it through
 * AdStatsHelper. It reports success only if that controller is already loaded, passing the eCPM
 * when the bidding type marks client bidding, and otherwise reports failure. isReady and showAd
 * both work on the controller stored by load, so load must run first; before that, isReady is
 * false and showAd does nothing.
 */
package com.valmelor.android.ad_api_new.adn.topon_adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.reward.GMCustomRewardAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.common.LogUtils;
import com.valmelor.android.ad.core.AdPresenter;
import com.valmelor.android.ad.fullscreen.topon.AdController;

/**
 * 穿山甲自定义激励视频适配器
 */
public class NewNMGMCustomRewardAdapter extends GMCustomRewardAdapter {
    /**
     * A decoded prefix joined to the class's simple name, so log lines identify this adapter.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + NewNMGMCustomRewardAdapter.class.getSimpleName();
    /**
     * Assigned only in load; it stays null if the extra map holds nothing under the looked-up key.
     */
    private AdController rewardAd;

    /**
     * Bidding type 1 is treated as client bidding; every call also writes a debug log line.
     */
    public boolean isClientBidding() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return  getBiddingType() == 1;
    }

    /**
     * 检查加载好了没有
     */
    @Override
    public boolean isReady() {
        return rewardAd != null && rewardAd.isAdLoaded();
    }


    @Override
    public void load(Context context, GMAdSlotRewardVideo gmAdSlotRewardVideo, GMCustomServiceConfig gmCustomServiceConfig) {
            LogUtils.logLong(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread().getName() + 
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + gmCustomServiceConfig);
        // The cast fails with ClassCastException if the entry is some other type; a missing entry
        // leaves rewardAd null, which the fail branch below handles.
        rewardAd=(AdController)gmAdSlotRewardVideo.getTTRequestExtraParams().getExtraObject().get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdStatsHelper.reportAd(TAG, rewardAd);
          // Only a controller that has already finished loading counts as a fill.
          if (rewardAd != null && rewardAd.isAdLoaded()) {
            if (isClientBidding()) {
                // With client bidding the mediation layer receives the controller's own eCPM to
                // compare bids; otherwise success is reported without a price.
                double ecpm = rewardAd.getEcpm();
                LogUtils.logLong(TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
                callLoadSuccess(ecpm);
            } else {
                callLoadSuccess();

            }

        } else {
            // A null or unloaded controller is reported with error code -1.
            callLoadFail(new GMCustomAdError(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 显示
     */
    @Override
    public void showAd(Activity activity) {
        // With no controller, showAd returns silently without any callback to the mediation layer.
        if (rewardAd != null) {
            // The presenter's load, show and close callbacks are all empty, so those events are
            // not forwarded from here.
            rewardAd.onAdReady(activity, new AdPresenter() {
                @Override
                public void load() {

                }

                @Override
                public void show() {

                }

                @Override
                public void close() {
                }
            });

        }
    }
}
