/*
 * Base fragment for splash steps, such as asking for permissions or loading an ad. A subclass
 * supplies loadAd(), which runs after a permission result only while a host activity is known.
 * navigate() picks the next screen: a registered activity named by a prefixed string extra on the
 * host's intent, or else Router's home activity. If the plugin flow is not done, Router's main
 * activity is first set as home. When the fragment is added, the launch goes through the fragment
 * and the host is finished; otherwise the application context starts a new task.
 */
package com.valmelor.android.wifimaster.splash.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valmelor.android.base_api_keep.DecodeHelper;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.navigation.Router;
import com.valmelor.android.wifimaster.cache.ActivityNavigator;
import com.valmelor.android.wifimaster.policy.SplashFlow;

/**
 * 1. 请求权限的 fragment
 * 2. 加载广告的 fragment
 */

public abstract class SplashNavFragment extends Fragment {

    private static final String logTag = DecodeHelper.decode(new byte[]{}, new byte[]{});
    /**
     * Set in onAttach and never cleared, so it can still be non-null after detach; this is why
     * navigate also checks isAdded().
     */
    private AppCompatActivity hostActivity;

    /**
     * The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed for
     * startActivity to succeed.
     */
    private void launchWithFlags(Class target) {
        Intent intent = new Intent(AppContext.getApplication(), target);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(intent);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        hostActivity = (AppCompatActivity) context;
    }

    /**
     * The request code, permissions and grant results are ignored; the ad loads whatever was
     * granted, as long as the fragment has been attached.
     */
    public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (hostActivity == null) {
            return;
        }
        loadAd();
    }

    protected abstract void loadAd();

    public void navigate() {

        Log.d(logTag, DecodeHelper.decode(new byte[]{}, new byte[]{}));
        // Makes the main activity the home target until the plugin flow reports done; the home
        // activity Router already has is kept if there is no main activity.
        if (!SplashFlow.isPluginDone()) {
            if (Router.getMainActivity() != null) {
                Router.setHomeActivity(Router.getMainActivity());
            }
        }
        Activity activity = hostActivity;
        if (activity == null) {
            //fragment 未依附 activity, 则启动
            Intent intent = new Intent(AppContext.getApplication(), Router.getHomeActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getApplication().startActivity(intent);
            return;
        }
        Intent intent = activity.getIntent();
        if (intent != null) {
            String target = intent.getStringExtra(DecodeHelper.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(target)) {
                //是否包含前缀
                if (target.startsWith(DecodeHelper.decode(new byte[]{}, new byte[]{}))) {
                    // split treats its argument as a regular expression, and the key is the second
                    // segment. For example, a target split into three parts P, K and x uses K.
                    String[] split = target.split(DecodeHelper.decode(new byte[]{}, new byte[]{}));
                    if (split.length > 1) {
                        String key = split[1];
                        if (!TextUtils.isEmpty(key)) {
                            //包含 key, 尝试取出 cls
                            Class cls = ActivityNavigator.INSTANCE.getActivityMap().get(key);
                            if (cls != null) {
                                // While added, the fragment's own startActivity can be used and
                                // the splash host is finished so it leaves the back stack.
                                if (isAdded()) { //优先通过 context 启动
                                    startActivity(new Intent(hostActivity, cls));
                                    hostActivity.finish();
                                    return;
                                }
                                launchWithFlags(cls);
                                return;
                            }
                            Log.d(logTag, DecodeHelper.decode(new byte[]{}, new byte[]{}));

                        }
                        // These logs do not return, so any failed step in parsing the target ends
                        // in the home launch below.
                        Log.d(logTag, DecodeHelper.decode(new byte[]{}, new byte[]{}));
                    }
                    Log.d(logTag, DecodeHelper.decode(new byte[]{}, new byte[]{}));
                }
                Log.d(logTag, DecodeHelper.decode(new byte[]{}, new byte[]{}));

            }
        }
        // The same two-way launch as above, now aimed at the home activity resolved earlier.
        if (isAdded()) {
            startActivity(new Intent(hostActivity, Router.getHomeActivity()));
            hostActivity.finish();
        } else {
            Intent launchIntent = new Intent(AppContext.getApplication(), Router.getHomeActivity());
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getApplication().startActivity(launchIntent);
        }
    }
}
