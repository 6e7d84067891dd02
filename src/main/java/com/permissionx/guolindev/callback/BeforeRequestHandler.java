/*
 * Callback run before a special-permission request, given the dispatcher and the permissions to
 * explain.
 */
package com.permissionx.guolindev.callback;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.special.RequestDispatcher;

import java.util.List;

/**
 * 申请前说明回调，beforeRequest 表示是否在首次申请之前
 */
public interface BeforeRequestHandler {

    void request(@NonNull RequestDispatcher dispatcher, @NonNull List<String> requestList, boolean beforeRequest);

}
