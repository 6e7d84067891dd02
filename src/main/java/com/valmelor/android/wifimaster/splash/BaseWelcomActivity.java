/*
 * Base splash activity that registers routing targets with Router, can add a welcome fragment, and
 * manages a delayed background task. onCreate registers the dialog controller (only when
 * showView() is true) and the two main activity classes, inflates the subclass layout, runs
 * initView, then adds a WelcomeFragment into the subclass container. Permission results received
 * by the activity are passed on to that fragment, and onDestroy tears down whatever dialog
 * controller Router holds. BaseApplication.fromNet is scheduled 10 s after a pause and cancelled
 * on resume and on create, so it runs only if the activity stays out of the foreground that long.
 */
package com.valmelor.android.wifimaster.splash;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valmelor.android.base_api_keep.BaseApplication;
import com.valmelor.android.base_api_keep.DecodeHelper;
import com.valmelor.android.common.MainThreadUtils;
import com.valmelor.android.dialog.DialogController;
import com.valmelor.android.navigation.Router;
import com.valmelor.android.wifimaster.splash.ads.SplashNavFragment;
import com.valmelor.android.wifimaster.splash.ads.WelcomeFragment;

public abstract class BaseWelcomActivity extends AppCompatActivity {

    private static final String TAG = DecodeHelper.decode(new byte[]{}, new byte[]{});

    /**
     * Set only by showWelcomeFragment; it stays null when showView() is false, and then permission
     * results are not forwarded.
     */
    private SplashNavFragment welcomeFragment;

    protected abstract View getContentView();

    protected abstract int getContentViewId();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract boolean showView();

    protected abstract DialogController createPrivaceFragmentDialog();

    protected abstract Class<? extends AppCompatActivity> createMainActivity();

    protected abstract Class<? extends AppCompatActivity> createMainNormActivity();

    private void showWelcomeFragment() {
        welcomeFragment = new WelcomeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The fragment is added, not replaced, into the container whose id the subclass supplies;
        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // can then be lost on restore.
        transaction.add(getContentViewId(), welcomeFragment, DecodeHelper.decode(new byte[]{}, new byte[]{}));
        transaction.commitAllowingStateLoss();
        getContentView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drops any fromNet run still pending from an earlier onPause, so it cannot fire while
        // this screen starts.
        MainThreadUtils.cancel(BaseApplication.fromNet);
        if (showView()) {
            DialogController dialogController = createPrivaceFragmentDialog();
            Router.setDialogController(dialogController);
        }
        // Router entries are set before the layout and the welcome fragment exist, so the fragment
        // can read them when its view is created.
        Router.setHomeActivity(createMainActivity());
        Router.setMainActivity(createMainNormActivity());
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        initView();

        if (showView()) {
            showWelcomeFragment();
        }
    }

    @Override
    protected void onDestroy() {
        if (Router.getDialogController() != null) {
            // The controller is destroyed and cleared no matter who registered it, so no dialog
            // controller outlives this activity.
            Router.getDialogController().destroy();
            Router.setDialogController(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Schedules the fromNet task to run after 10 seconds in the background
        if (BaseApplication.Companion.isFromNetEnabled()) {
            MainThreadUtils.runDelayed(BaseApplication.fromNet, 10000L);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (welcomeFragment != null) {
            welcomeFragment.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause: coming back within 10000 ms means fromNet never runs.
        if (BaseApplication.Companion.isFromNetEnabled()) {
            MainThreadUtils.cancel(BaseApplication.fromNet);
        }
    }

}
