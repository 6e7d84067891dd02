/*
 * Renders an ATSDK native ad into one inflated layout that is reused across ads. createView
 * inflates the layout once, records the network type and detaches the view from any old parent.
 * renderAdView then fills that view from a CustomNativeAd. Express ads get only the SDK media
 * view, with the text, icon, logo and close views hidden. Other ads get title, description,
 * call-to-action, source, icon and media filled in. Views meant to react to clicks are collected
 * into clickViews or altClickViews, which callers read through the getters after renderAdView.
 */
package com.valmelor.android.ad_api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdRender implements ATNativeAdRenderer<CustomNativeAd> {

    Context context;
    View adView;
    /**
     * May stay null; the visibility toggles in renderAdView check for that.
     */
    View closeView;
    boolean closeEnabled;
    List<View> clickViews = new ArrayList();
    List<View> altClickViews = new ArrayList();
    /**
     * Network type from the last createView call; renderAdView uses it to pick the list that gets
     * the call-to-action view.
     */
    int styleType;

    public NativeAdRender(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context, int networkType) {
        //you can return your customized Native Ad View.
        if (adView == null) {
            // Inflated without a parent so the same instance can be handed out again; later calls
            // reuse it, and their context argument is not used for inflating.
            adView = LayoutInflater.from(context).inflate(R.layout.layout_native_ad_item, null);
        }
        this.styleType    = networkType;

        // Detached first because a view can have only one parent, and the caller adds the returned
        // view again.
        if (adView.getParent()!=null){
            ((ViewGroup)adView.getParent()).removeView(adView);
        }

        return adView;
    }

    public List<View> getAltClickViews() {
        return altClickViews;
    }

    public void setCloseEnabled(boolean closeEnabled) {
        this.closeEnabled = closeEnabled;
    }

    public List<View> getClickViews() {
        return clickViews;
    }
    @Override
    public void renderAdView(View view, final CustomNativeAd customNativeAd) {
        // Holds only the call-to-action view, which goes to the SDK as the custom click list
        // through ExtraInfo.
        List<View> list = new ArrayList<>();
        // clickViews is cleared in place, so a list from getClickViews stays current.
        // altClickViews is replaced with a new list below, so a reference taken earlier no longer
        // changes.
        clickViews.clear();

        TextView titleView = view.findViewById(R.id.native_ad_title);
        TextView descView = view.findViewById(R.id.native_ad_desc);
        TextView ctaView = view.findViewById(R.id.native_ad_install_btn);
        TextView adFromView = view.findViewById(R.id.native_ad_from);
        FrameLayout mediaViewLayout = view.findViewById(R.id.native_ad_content_image_area);
        FrameLayout iconView = view.findViewById(R.id.native_ad_image);
        ATNativeImageView logoView = view.findViewById(R.id.native_ad_logo);

        list.add(ctaView);
        CustomNativeAd.ExtraInfo.Builder builder = new CustomNativeAd.ExtraInfo.Builder().setCloseView(closeView);
        builder.setCustomViewList(list);

        customNativeAd.setExtraInfo(builder.build());

        altClickViews = new ArrayList<>();
        // Network types 8 and 22 put the call-to-action in altClickViews; every other type puts it
        // in clickViews.
        if (this.styleType == 8 || this.styleType == 22) {
            altClickViews.add(ctaView);
        } else {
            clickViews.add(ctaView);
        }

        // Old text, child views and logo are cleared first because the same view is reused for
        // each ad.
        titleView.setText("");
        descView.setText("");
        ctaView.setText("");
        adFromView.setText("");
        titleView.setText("");

        mediaViewLayout.removeAllViews();
        iconView.removeAllViews();
        logoView.setImageDrawable(null);
        // Requested before the express check, using the container's current width, which is 0 if
        // it has not been laid out yet.
        View mediaView = customNativeAd.getAdMediaView(mediaViewLayout, mediaViewLayout.getWidth());

        Log.i(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + (customNativeAd.getNativeAdInteractionType()== 1? StringDecoder.decode(new byte[]{},new byte[]{}):StringDecoder.decode(new byte[]{},new byte[]{})));
        // For express ads only the SDK media view is shown, added with wrapped height; the other
        // path fills the area.
        if (customNativeAd.isNativeExpress()) {
            titleView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            ctaView.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            if (closeView != null) {
                closeView.setVisibility(View.GONE);
            }
            // Detached from any earlier parent before adding, as createView does for the layout.
            if (mediaView.getParent()!=null) {
                ((ViewGroup)mediaView.getParent()).removeView(mediaView);
            }
            view.findViewById(R.id.native_ad_version_area).setVisibility(View.GONE);
            mediaViewLayout.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            ctaView.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.native_ad_version_area).setVisibility(View.VISIBLE);
            if (closeView != null) {
                closeView.setVisibility(View.VISIBLE);
            }
            View adIconView = customNativeAd.getAdIconView();

            ATNativeImageView dyIconImg = new ATNativeImageView(context);

            // Without an SDK icon view, an image view loads the icon URL and is added to
            // clickViews; an SDK icon view is not.
            if (adIconView == null) {
                iconView.addView(dyIconImg);
                dyIconImg.setImage(customNativeAd.getIconImageUrl());
                clickViews.add(dyIconImg);
            } else {

                iconView.addView(adIconView);
            }
            // The ad-choice logo is set only when a URL exists; otherwise it stays cleared from
            // above.
            if (!TextUtils.isEmpty(customNativeAd.getAdChoiceIconUrl())) {
                logoView.setImage(customNativeAd.getAdChoiceIconUrl());
            }
            // Without a media view, the main image URL is shown in a new image view that fills the
            // area and joins clickViews.
            if (mediaView != null) {

                if (mediaView.getParent()!=null){
                    ((ViewGroup)mediaView.getParent()).removeView(mediaView);
                }

                mediaViewLayout.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                ATNativeImageView dymMainImg = new ATNativeImageView(context);
                dymMainImg.setImage(customNativeAd.getMainImageUrl());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                dymMainImg.setLayoutParams(layoutParams);
                mediaViewLayout.addView(dymMainImg, layoutParams);
                clickViews.add(dymMainImg);
            }
            titleView.setText(customNativeAd.getTitle());
            descView.setText(customNativeAd.getDescriptionText());

            // An empty call-to-action text hides the button again, overriding the VISIBLE set
            // above.
            if (!TextUtils.isEmpty(customNativeAd.getCallToActionText())) {
                ctaView.setVisibility(View.VISIBLE);
                ctaView.setText(customNativeAd.getCallToActionText());
            } else {
                ctaView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(customNativeAd.getAdFrom())) {
                adFromView.setText(customNativeAd.getAdFrom() != null ? customNativeAd.getAdFrom() : "");
                adFromView.setVisibility(View.VISIBLE);
            } else {
                adFromView.setVisibility(View.GONE);
            }

            // Title and description become clickable only here, so express ads leave clickViews
            // with at most the call-to-action.
            clickViews.add(titleView);
            clickViews.add(descView);
        }
    }

    /**
     * Has to be called before renderAdView, since the close view is read while rendering.
     */
    public void setCloseView(ImageView closeView) {
        this.closeView = closeView;
    }
}
