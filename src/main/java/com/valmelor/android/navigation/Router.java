/*
 * Static registry of navigation targets: activity classes for the login, home, settings and main
 * screens, plus a DialogController, a FragmentTarget and a tab index. Callers must store each
 * value with its setter before reading it, because the references stay null and tabIndex stays 0
 * until set. All fields are static, so the last setter call wins for the whole process.
 */
package com.valmelor.android.navigation;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.dialog.DialogController;
import com.valmelor.android.dialog.FragmentTarget;

public class Router {

    /**
     * No setter checks for null, so passing null clears a stored class.
     */
    private static Class<? extends AppCompatActivity> loginActivity;

    private static Class<? extends AppCompatActivity> homeActivity;

    private static Class<? extends AppCompatActivity> settingsActivity;

    private static Class<? extends AppCompatActivity> mainActivity;

    private static DialogController dialogController;

    private static FragmentTarget routeTarget;

    /**
     * Stored as given with no range check; for example, setTabIndex(-1) makes getTabIndex return
     * -1.
     */
    private static int tabIndex;

    public static void setRouteTarget(FragmentTarget routeTarget) {
        Router.routeTarget = routeTarget;
    }

    public static Class<? extends AppCompatActivity> getMainActivity() {
        return mainActivity;
    }

    public static int getTabIndex() {
        return tabIndex;
    }

    public static Class<? extends AppCompatActivity> getSettingsActivity() {
        return settingsActivity;
    }

    public static void setTabIndex(int tabIndex) {
        Router.tabIndex = tabIndex;
    }

    public static FragmentTarget getRouteTarget() {
        return routeTarget;
    }

    public static void setLoginActivity(Class<? extends AppCompatActivity> loginActivity) {
        Router.loginActivity = loginActivity;
    }

    public static void setHomeActivity(Class<? extends AppCompatActivity> homeActivity) {
        Router.homeActivity = homeActivity;
    }

    public static Class<? extends AppCompatActivity> getHomeActivity() {
        return homeActivity;
    }

    public static Class<? extends AppCompatActivity> getLoginActivity() {
        return loginActivity;
    }

    public static void setSettingsActivity(Class<? extends AppCompatActivity> settingsActivity) {
        Router.settingsActivity = settingsActivity;
    }

    /**
     * Replaces any earlier controller; getDialogController returns whichever was set last, or null
     * if none was set.
     */
    public static void setDialogController(DialogController dialogController) {
        Router.dialogController = dialogController;
    }

    public static void setMainActivity(Class<? extends AppCompatActivity> mainActivity) {
        Router.mainActivity = mainActivity;
    }

    public static DialogController getDialogController() {
        return Router.dialogController;
    }
}
