/*
 * Loads a single native express ad through the GM unified native loader and shows it inside a
 * caller-supplied container. startAdLoad builds a slot for one ad, keeps the first result in
 * adData and sets adState loaded. onRenderedAd then renders that ad once and clears the flag.
 * Rendering wires the dislike, interaction and video listeners and then calls render. On render
 * success the express view is sized and placed inside a freshly inflated layout that is added to
 * the container. The callbacks share adData, nativeAd and adContainer, and clearRefs destroys and
 * nulls the first two.
 */
package com.valmelor.android.ad.fullscreen.gm;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.valmelor.android.ads.convert.AdConverter;
import com.valmelor.android.ad.fullscreen.topon.AdController;
import com.valmelor.android.ad.core.AdPresenter;
import com.valmelor.android.ad_api.R;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.common.DisplayUtils;
import com.valmelor.android.base_api_net.base_api_bean.NAdError;

import java.util.List;

public class NativeExpressAd extends AdController {
    /**
     * Loader created anew by each startAdLoad call; it is non-null from then until clearRefs.
     */
    private GMUnifiedNativeAd nativeAd;
    /**
     * The first ad from the latest load; callbacks read its show eCPM and skip reporting once
     * clearRefs has nulled it.
     */
    private GMNativeAd adData;
    /**
     * The native_view frame inside the layout inflated on the latest render success; it holds the
     * express view.
     */
    private FrameLayout adContainer;

    public NativeExpressAd(String placementId) {
        super(placementId);
    }

    @Override
    public void clearRefs() {
        super.clearRefs();
        // The ad is destroyed before its loader, and both fields are nulled so that isAdLoaded
        // returns false afterwards.
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * The context is cast to Activity whenever the ad supports dislike, so callers must pass an
     * Activity. The container is used without a null check once rendering succeeds.
     */
    private void renderExpressAd(Context context, GMNativeAd ad, ViewGroup container) {
        if (ad.hasDislike()) {
            ad.setDislikeCallback((Activity) context, new GMDislikeCallback() {
                @Override
                public void onSelected(int i, String s) {
                    // Dislike is only acted on while an ad is still held; the container is then
                    // hidden with GONE.
                    if (container != null && adData != null) {
                        container.removeView(adData.getExpressView());
                        container.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {
                }

                @Override
                public void onShow() {
                }
            });
        }
        ad.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdClick() {
                Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // After clearRefs adData is null, so late clicks are logged but not reported.
                if (adData != null) {
                    onAdClicked(AdConverter.fromGmEcpm(adData.getShowEcpm()));
                }
            }

            @Override
            public void onAdShow() {
                Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adData != null) {
                    onAdShown(AdConverter.fromGmEcpm(adData.getShowEcpm()));
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // A render failure is reported through the same onAdFailed path as a load failure,
                // with an empty third field.
                onAdFailed(new NAdError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);

                // The layout is inflated without a parent, so each render success gets a new
                // wrapper view.
                View adView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_native_express, null, false);

                adContainer = adView.findViewById(R.id.native_view);
                if (adContainer != null) {
                    View expressView = ad.getExpressView();
                    int viewWidth;
                    int viewHeight;
                    // -1 x -2 stands for full width and content height
                    if (width == -1.0F && height == -2.0F) {
                        viewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                        viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        // The view takes the full screen width and keeps the reported aspect
                        // ratio, e.g. 640x360 on a 1080px screen gives 1080*360/640 = 607.5,
                        // truncated to 607.
                        viewWidth = UIUtils.getScreenWidth(context);
                        viewHeight = (int) (viewWidth * height / width);
                    }
                    if (expressView != null) {
                        // The express view may still be attached to an earlier parent, and
                        // Android's addView throws IllegalStateException for a view that already
                        // has one.
                        removeFromParent(expressView);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth,
                                viewHeight);
                        // This drops any view left over from an earlier render so that only one ad
                        // sits in the frame.
                        adContainer.removeAllViews();
                        adContainer.addView(expressView, params);
                        // Removing adView before adding it keeps at most one copy of it in the
                        // container.
                        container.removeView(adView);
                        container.addView(adView);
                        container.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        ad.setVideoListener(new GMVideoListener() {

            @Override
            public void onVideoStart() {
                Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoResume() {
                Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoPause() {
                Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoCompleted() {
                Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoError(AdError adError) {
                Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onProgressUpdate(long l, long l1) {

            }
        });
        // All listeners are set before render, so render's success or failure callbacks reach
        // them.
        ad.render();

    }

    /**
     * Detaches the view only when its parent is a ViewGroup; otherwise it does nothing.
     */
    private void removeFromParent(View adView) {
        if (adView != null) {
            ViewParent parent = adView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(adView);
            }
        }
    }

    @Override
    public void onRenderedAd(Activity activity, ViewGroup view, AdPresenter presenter) {
        super.onRenderedAd(activity, view, presenter);
        // Rendering happens only while the loaded flag is set, and clearing the flag makes
        // repeated calls a no-op until the next successful load.
        if (isAdLoaded() && adData != null && adState != null) {
            renderExpressAd(activity, adData, view);
            adState.setLoaded(false);

        }
    }

    @Override
    public boolean isAdLoaded() {
        return nativeAd != null && adData != null && adState.isLoaded();
    }

    @Override
    protected void startAdLoad(Context context) {
        // Each load replaces the loader; the first ad it returns overwrites adData.
        nativeAd = new GMUnifiedNativeAd(context, getPlacementId());
        GMAdSlotNative gmAdSlotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())//admob
                .setAdStyleType(1)
                .setImageAdSize(UIUtils.px2dip(context, UIUtils.getScreenWidth(context.getApplicationContext()) - DisplayUtils.INSTANCE.dpToPx(12.0F) * 2), 0)
                .setAdCount(1).setBidNotify(true)
                .build();
        nativeAd.loadAd(gmAdSlotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                // Only one ad is requested, so only the first entry is kept; an empty list is
                // reported as a failure.
                if (list != null && list.size() > 0) {
                    adData = list.get(0);
                    Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The flag is set before reportLoadResult so that anything it calls sees
                    // isAdLoaded as true.
                    adState.setLoaded(true);
                    reportLoadResult();
                } else {
                    onAdFailed(new NAdError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "", ""));
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                onAdFailed(AdConverter.fromGmError(adError));
            }
        });
    }

    @Override
    protected int getType() {
        return 0;
    }

    @Override
    public boolean isAdExpired() {
        // Reports the ad as expired whatever its state.
        return true;
    }
}
