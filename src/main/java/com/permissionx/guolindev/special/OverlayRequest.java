/*
 * Runs the draw-over-other-apps step of a permission request chain. When both the device and the
 * target SDK are Marshmallow or later, it finishes if overlays are already allowed or no handler
 * is set. Otherwise it passes SYSTEM_ALERT_WINDOW to the before-request handler, or failing that
 * the request handler, through a dispatcher bound to this step. On older device or target
 * versions, the permission moves into the builder's normal permission set instead.
 */
package com.permissionx.guolindev.special;

import android.Manifest;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class OverlayRequest extends PermissionRequester {

    OverlayRequest(PermissionBuilder permissionBuilder) {
        super(permissionBuilder);
    }

    @Override
    public void request() {
        if (!permissionBuilder.isOverlayDeclared()) {
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissionBuilder.getTargetSdkVersion() >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(permissionBuilder.activity)) {
                finish();
            } else {
                String permission = Manifest.permission.SYSTEM_ALERT_WINDOW;
                if (permissionBuilder.requestHandler == null && permissionBuilder.beforeRequestHandler == null) {
                    finish();
                } else {
                    List<String> permissions = new ArrayList<>();
                    permissions.add(permission);
                    if (permissionBuilder.beforeRequestHandler != null) {
                        permissionBuilder.beforeRequestHandler.request(getDispatcher(), permissions, true);
                    } else {
                        permissionBuilder.requestHandler.handle(getDispatcher(), permissions);
                    }
                }
            }
        } else {
            // 低版本时作为普通权限处理
            permissionBuilder.normalPermissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
            // Removing it here means it does not also stay in the special set after joining the
            // normal set.
            permissionBuilder.specialPermissions.remove(Manifest.permission.SYSTEM_ALERT_WINDOW);
            finish();
        }
    }

    @Override
    public void handleResult(List<String> deniedList) {
        permissionBuilder.addOverlayRequest(this);
    }

}
