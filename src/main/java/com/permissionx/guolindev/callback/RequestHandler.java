package com.permissionx.guolindev.callback;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.special.PermissionCallback;

import java.util.List;

public interface RequestHandler {

    void handle(@NonNull PermissionCallback callback, @NonNull List<String> requestList);

}
