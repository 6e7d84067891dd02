/*
 * Runs the all-files storage step of a permission request chain. It finishes at once when the
 * permission was not declared, the device is below Android R, storage access is already granted,
 * or neither handler is set. Otherwise it wraps the single permission in a list and hands it, with
 * a dispatcher bound to this step, to one of the builder's handlers.
 */
package com.permissionx.guolindev.special;

import android.Manifest;
import android.os.Build;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

public class AllFilesRequest extends PermissionRequester {

    public static final String ALL_FILES_PERMISSION = Manifest.permission.MANAGE_EXTERNAL_STORAGE;

    AllFilesRequest(PermissionBuilder permissionBuilder) {
        super(permissionBuilder);
    }

    @Override
    public void request() {
        if (!permissionBuilder.isAllFilesDeclared() || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            finish();
            return;
        }
        if (Environment.isExternalStorageManager()) {
            finish();
        } else {
            if (permissionBuilder.requestHandler == null && permissionBuilder.beforeRequestHandler == null) {
                finish();
            } else {
                List<String> permissions = new ArrayList<>();
                permissions.add(ALL_FILES_PERMISSION);
                if (permissionBuilder.beforeRequestHandler != null) {
                    // The before-request handler wins when both handlers are set; the trailing
                    // true is passed here and in the overlay step.
                    permissionBuilder.beforeRequestHandler.request(getDispatcher(), permissions, true);
                } else {
                    permissionBuilder.requestHandler.handle(getDispatcher(), permissions);
                }
            }

        }
    }

    @Override
    public void handleResult(List<String> deniedList) {
        permissionBuilder.addAllFilesRequest(this);
    }

}
