package com.valmelor.android.dialog;

import android.app.Activity;
import android.content.Intent;

/**
 * Where the app's routes go: scenes, navigation keys and remote config, set through
 * {@link com.valmelor.android.navigation.Router#setRouteTarget}.
 */
public interface FragmentTarget {

    void showScene(Activity activity, String scene);

    void navigate(String key);

    void navigate(String key, Intent intent);

    void dispatch(String key, Intent intent);

    void applyConfig(String config);
}
