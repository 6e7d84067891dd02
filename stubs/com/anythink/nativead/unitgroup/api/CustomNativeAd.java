// Stand-in for TopOn's com.anythink.nativead.unitgroup.api.CustomNativeAd: a placeholder self-rendered native ad (title "Ad", a coloured media box); subclass to change what it holds.
package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import adstubs.StubAds;

public class CustomNativeAd {
    public static class ExtraInfo {
        private View closeView;
        private List<View> customViewList;

        public static class Builder {
            private final ExtraInfo info = new ExtraInfo();

            public Builder setCloseView(View closeView) {
                info.closeView = closeView;
                return this;
            }

            public Builder setCustomViewList(List<View> views) {
                info.customViewList = views;
                return this;
            }

            public ExtraInfo build() {
                return info;
            }
        }
    }

    private ExtraInfo extraInfo;

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** The media view: a placeholder "Ad" box made in the given parent's context (args: parent ViewGroup, width). */
    public View getAdMediaView(Object... args) {
        if (args.length > 0 && args[0] instanceof ViewGroup) {
            return StubAds.label(((ViewGroup) args[0]).getContext(), null);
        }
        return null;
    }

    /** 1: download ad, else a browse ad. */
    public int getNativeAdInteractionType() {
        return 0;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return "";
    }

    public String getAdChoiceIconUrl() {
        return "";
    }

    public String getMainImageUrl() {
        return "";
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescriptionText() {
        return "";
    }

    public String getCallToActionText() {
        return "";
    }

    public String getAdFrom() {
        return "";
    }
}
