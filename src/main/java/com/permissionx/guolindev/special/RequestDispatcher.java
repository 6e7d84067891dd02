/*
 * Ties one builder to one pending step so that a handler can pick how the rationale is shown: a
 * dialog fragment, a dialog, or plain texts with an optional note. Each choice is forwarded to the
 * builder together with that step and a false flag.
 */
package com.permissionx.guolindev.special;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.dialog.RationaleDialogFragment;
import com.permissionx.guolindev.dialog.RationaleDialog;

import java.util.List;

public class RequestDispatcher {

    private PermissionBuilder builder;

    private PermissionRequester task;

    RequestDispatcher(PermissionBuilder permissionBuilder, PermissionRequester task) {
        this.builder = permissionBuilder;
        this.task = task;
    }

    public void requestWithDialogFragment(@NonNull RationaleDialogFragment dialogFragment) {
        builder.requestWithDialogFragment(task, false, dialogFragment);
    }

    public void requestWithDialog(@NonNull RationaleDialog dialog) {
        builder.requestWithDialog(task, false, dialog);
    }

    public void requestWithTexts(List<String> permissions, String title, String confirmContent) {
        // Delegates with a null note so that both text forms share one path.
        requestWithTextsAndNote(permissions, title, confirmContent, null);
    }

    public void requestWithTextsAndNote(List<String> permissions, String title, String confirmContent, String noteContent) {
        builder.requestWithTextsAndNote(task, false, permissions,
                title, confirmContent, noteContent);
    }

}
