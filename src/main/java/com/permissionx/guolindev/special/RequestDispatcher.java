package com.permissionx.guolindev.special;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.dialog.RationaleDialogFragment;
import com.permissionx.guolindev.dialog.RationaleDialog;

import java.util.List;

public class RequestDispatcher {

    private PermissionBuilder builder;

    private PermissionRequester callback;

    RequestDispatcher(PermissionBuilder permissionBuilder, PermissionRequester fragment) {
        this.builder = permissionBuilder;
        this.callback = fragment;
    }

    public void requestWithCallback(@NonNull RationaleDialogFragment callback) {
        builder.requestWithCallback(this.callback, false, callback);
    }

    public void requestWithDialog(@NonNull RationaleDialog dialog) {
        builder.requestWithDialog(callback, false, dialog);
    }

    public void requestWithTexts(List<String> permissions, String title, String confirmContent) {
        requestWithTextsAndNote(permissions, title, confirmContent, null);
    }

    public void requestWithTextsAndNote(List<String> permissions, String title, String confirmContent, String noteContent) {
        builder.requestWithTextsAndNote(callback, false, permissions,
                title, confirmContent, noteContent);
    }

}
