/*
 * Splash-ad fragment with no privacy step. Once its view exists it preloads an ad through
 * AdFacade, then, after the permission check, shows a splash ad into the layout's ad container via
 * SplashAdLoader. The loader callback goes to onAdFailed, which navigates, and loadAd shows the ad
 * again without rechecking permissions.
 */
package com.valmelor.android.wifimaster.splash.ads;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.valmelor.android.ad_api.AdFacade;
import com.valmelor.android.base_api_keep.DecodeHelper;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;
import com.valmelor.android.wifimaster.utils.PermissionUtils;

public class SplashAdFragment extends SplashNavFragment {
    private static final String LOG_TAG = DecodeHelper.decode(new byte[]{}, new byte[]{});
    private LayoutWelcomFragmentBinding binding;

    private void checkPermissionAndShow() {
        // Below API 23 there is no runtime permission request; from 23 up the ad is shown only if
        // requestAllPermissions returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showAd();
        } else {
            if (PermissionUtils.requestAllPermissions(getActivity())) {
                showAd();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_welcom_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Preloading starts before the permission check, whatever its outcome.
        AdFacade.preload(getActivity(), DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}));
        checkPermissionAndShow();
    }

    @Override
    public void loadAd() {
        showAd();
    }

    public void onAdFailed() {
        navigate();
    }

    public void showAd() {
        Log.d(LOG_TAG, DecodeHelper.decode(new byte[]{}, new byte[]{}));

        // No ad-list check is done first here, and binding must already be set by onCreateView.
        new SplashAdLoader().showSplash((AppCompatActivity) getActivity(), binding.adContenaer, () -> {
            SplashAdFragment.this.onAdFailed();
        });
    }

    @Override
    public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void navigate() {
        super.navigate();
    }
}
