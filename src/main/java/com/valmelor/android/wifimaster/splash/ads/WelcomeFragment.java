package com.valmelor.android.wifimaster.splash.ads;

import com.valmelor.android.wifimaster.utils.PermissionUtils;

/**
 * The welcome screen's fragment: once the privacy step is done it asks for the app's
 * permissions and goes on to the splash ad.
 */
public class WelcomeFragment extends WelcomeAdFragment {

    @Override
    public void onReady() {
        if (PermissionUtils.requestAllPermissions(getActivity())) {
            showAd();
        }
    }
}
