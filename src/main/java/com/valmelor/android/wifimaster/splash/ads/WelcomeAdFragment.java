/*
 * Splash fragment that shows a privacy prompt when one is pending, then navigates on or shows a
 * splash ad. Its flow matches LoggingWelcomeFragment, except that confirming records only the
 * privacy event and ad failure goes through tryShowAd(true) instead of calling navigate directly.
 * That call sets loadOnResume to true, so after a failure both that path and any later loadAd lead
 * to navigate once permissions allow. showAd falls back to onAdFailed when the NAdConfig ad list
 * is null, empty or throws.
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

import com.valmelor.android.ad_api_new.adconfig.NAdConfig;
import com.valmelor.android.base_api_keep.DecodeHelper;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.AppPrefs;
import com.valmelor.android.dialog.DialogController;
import com.valmelor.android.navigation.Router;
import com.valmelor.android.wifimaster.policy.EventTracker;
import com.valmelor.android.wifimaster.utils.PermissionUtils;

public class WelcomeAdFragment extends SplashNavFragment {
    private static final String LOG_TAG = DecodeHelper.decode(new byte[]{}, new byte[]{});
    private LayoutWelcomFragmentBinding binding;
    private DialogController privacyDialog;
    /**
     * True sends loadAd to navigate, false to showAd; only tryShowAd writes it.
     */
    private boolean loadOnResume = true;

    private void tryShowAd(boolean onResume) {
        loadOnResume = onResume;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            handleShowAd(onResume);
        } else {
            // When requestAllPermissions returns false nothing happens here, but loadOnResume is
            // already updated, so a later loadAd follows the recorded mode.
            if (PermissionUtils.requestAllPermissions(getActivity())) {
                handleShowAd(onResume);
            }
        }
    }

    private void handleShowAd(boolean onResume) {
        if (onResume) {
            navigate();
        } else {
            showAd();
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
        if (AppPrefs.getInstance().isPrivacyPending()) {
            privacyDialog = Router.getDialogController();
            // With no controller in Router no prompt can be shown, so it navigates directly.
            if (privacyDialog == null) {
                navigate();
                return;
            }
            privacyDialog.show(getChildFragmentManager(), DecodeHelper.decode(new byte[]{}, new byte[]{}), new DialogController.ButtonCallback() {
                @Override
                public void onConfirm() {
                    EventTracker.onPrivacyAgreed(AppContext.getApplication());
                    privacyDialog.diss();
                    // Clearing the flag before onReady means the next launch skips the prompt.
                    AppPrefs.getInstance().unsetPrivacyPending();
                    onReady();
                }

                @Override
                public void onCancel() {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        } else {
            onReady();
        }
    }

    @Override
    public void loadAd() {
        handleShowAd(loadOnResume);
    }

    public void onAdFailed() {
        // Trace: a failure sets loadOnResume to true; below API 23 it navigates at once, otherwise
        // only when requestAllPermissions returns true.
        tryShowAd(true);
    }

    @Override
    public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void navigate() {
        super.navigate();
    }


    public void onReady() {

    }

    public void showAd() {
        Log.d(LOG_TAG, DecodeHelper.decode(new byte[]{}, new byte[]{}));

        try {
            if (NAdConfig.getInstance().getAdList() == null
                    || NAdConfig.getInstance().getAdList().size() == 0) {
                onAdFailed();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onAdFailed();
            return;
        }

        // Needs binding from onCreateView; the loader callback re-enters onAdFailed.
        new SplashAdLoader().showSplash((AppCompatActivity) getActivity(), binding.adContenaer, () -> {
            WelcomeAdFragment.this.onAdFailed();
        });
    }
}
