/*
 * Holds one special-permission request's state and carries out its user-facing steps for a
 * PermissionRequester task. The task asks isGranted about each permission. For the overlay and
 * all-files permissions it calls the add…Request methods, which open the matching system settings
 * page and call the task's request() again once the user comes back. Rationale dialogs, whether
 * supplied or built from texts, are shown with their buttons wired so that confirming passes the
 * dialog's permissions to handleResult and cancelling finishes the task. The callback fields are
 * public and read later, for example resultCallback by the task's finish.
 */
package com.permissionx.guolindev.special;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.callback.BeforeRequestHandler;
import com.permissionx.guolindev.callback.RequestHandler;
import com.permissionx.guolindev.callback.ResultCallback;
import com.permissionx.guolindev.dialog.DefaultDialog;
import com.permissionx.guolindev.dialog.RationaleDialog;
import com.permissionx.guolindev.dialog.RationaleDialogFragment;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 特殊权限申请的配置：申请的权限、说明回调、结果回调，以及说明弹窗与设置页跳转
 */
public class PermissionBuilder {

    public final FragmentActivity activity;
    public final Set<String> normalPermissions = new LinkedHashSet<>();
    /**
     * Insertion-ordered and duplicate-free; finish reports its granted and denied lists in this
     * order.
     */
    public final Set<String> specialPermissions = new LinkedHashSet<>();
    public RequestHandler requestHandler;
    public BeforeRequestHandler beforeRequestHandler;
    public ResultCallback resultCallback;

    /**
     * The given set is added into this builder's own set, so later changes to the caller's set
     * don't reach it.
     */
    public PermissionBuilder(FragmentActivity activity, Set<String> specialPermissions) {
        this.activity = activity;
        this.specialPermissions.addAll(specialPermissions);
    }

    public boolean isOverlayDeclared() {
        return specialPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    public boolean isAllFilesDeclared() {
        return specialPermissions.contains(AllFilesRequest.ALL_FILES_PERMISSION);
    }

    /**
     * Read from the application's info, not from the platform version the app runs on.
     */
    public int getTargetSdkVersion() {
        return activity.getApplicationInfo().targetSdkVersion;
    }

    /**
     * Overlay is checked with canDrawOverlays, and all-files access only from Android 11 (R) on,
     * counting as not granted below it; every other name goes through the normal
     * runtime-permission check.
     */
    boolean isGranted(String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(activity);
        }
        if (AllFilesRequest.ALL_FILES_PERMISSION.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    void addOverlayRequest(PermissionRequester task) {
        openSettings(task, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }

    void addAllFilesRequest(PermissionRequester task) {
        openSettings(task, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
    }

    // 打开设置页，返回后重新执行任务（已授权则结束，否则再次说明）
    private void openSettings(PermissionRequester task, String action) {
        // One-element array so the result lambda can reach its own launcher and unregister it; a
        // plain local could not be assigned after the lambda captures it.
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        // Registered with the action string as key; the callback ignores the result code and
        // reruns the task, which checks the grant again itself.
        launcher[0] = activity.getActivityResultRegistry().register(action, new ActivityResultContracts.StartActivityForResult(), result -> {
            launcher[0].unregister();
            task.request();
        });
        // The package: URI opens the settings page for this app.
        launcher[0].launch(new Intent(action, Uri.parse("package:" + activity.getPackageName())));
    }

    void requestWithDialogFragment(PermissionRequester task, boolean showReason, RationaleDialogFragment dialog) {
        // showNow commits the fragment at once rather than later, which bindButtons relies on to
        // fetch the buttons right after.
        dialog.showNow(activity.getSupportFragmentManager(), null);
        bindButtons(task, dialog.getPositiveButton(), dialog.getNegativeButton(), dialog.getPermissionsToRequest(), dialog::dismiss);
    }

    void requestWithDialog(PermissionRequester task, boolean showReason, RationaleDialog dialog) {
        dialog.show();
        bindButtons(task, dialog.getPositiveButton(), dialog.getNegativeButton(), dialog.getPermissionsToRequest(), dialog::dismiss);
    }

    void requestWithTextsAndNote(PermissionRequester task, boolean showReason, List<String> permissions,
                                 String title, String confirmContent, String noteContent) {
        // Builds a DefaultDialog from the texts and then takes the same path as a supplied dialog.
        requestWithDialog(task, showReason, new DefaultDialog(activity, permissions, title, confirmContent, noteContent, -1, -1));
    }

    // 确认：再次申请；取消：结束任务
    private void bindButtons(PermissionRequester task, View positive, View negative, List<String> permissions, Runnable dismiss) {
        positive.setOnClickListener(v -> {
            dismiss.run();
            task.handleResult(permissions);
        });
        if (negative != null) {
            negative.setOnClickListener(v -> {
                dismiss.run();
                task.finish();
            });
        }
    }
}
