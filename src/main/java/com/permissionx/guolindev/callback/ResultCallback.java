package com.permissionx.guolindev.callback;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 权限结果回调
 */
public interface ResultCallback {

    // 结果回调函数有三个参数：allGranted，表示是否所有申请的权限都已经被授权；grantedList，表示所有已授权的权限；deniedList 表示所有已拒绝的权限
    void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList);

}
