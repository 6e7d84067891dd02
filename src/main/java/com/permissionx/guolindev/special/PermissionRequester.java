/*
 * Base of a special-permission task: subclasses define request and handleResult, and the shared
 * PermissionBuilder holds the permissions and callbacks. finish reads the current grants and
 * reports them through the builder's result callback.
 */
package com.permissionx.guolindev.special;

import com.permissionx.guolindev.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊权限申请任务的基类
 */
public abstract class PermissionRequester {

    protected final PermissionBuilder permissionBuilder;

    protected PermissionRequester(PermissionBuilder permissionBuilder) {
        this.permissionBuilder = permissionBuilder;
    }

    public abstract void request();

    // 用户同意说明后，再次申请 deniedList
    public abstract void handleResult(List<String> deniedList);

    /**
     * A new dispatcher on each call, tied to this task and its builder.
     */
    public RequestDispatcher getDispatcher() {
        return new RequestDispatcher(permissionBuilder, this);
    }

    // 任务结束：按特殊权限当前的授权状态回调结果
    public void finish() {
        ResultCallback callback = permissionBuilder.resultCallback;
        // Without a callback, nothing is computed or reported.
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissionBuilder.specialPermissions) {
            (permissionBuilder.isGranted(permission) ? granted : denied).add(permission);
        }
        // All granted exactly when none is denied, so an empty permission set reports true with
        // two empty lists.
        callback.onResult(denied.isEmpty(), granted, denied);
    }
}
