/*
 * Callback that receives a dispatcher and the pending permission list, so the caller decides how
 * to request them.
 */
package com.permissionx.guolindev.callback;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.special.RequestDispatcher;

import java.util.List;

public interface RequestHandler {

    void handle(@NonNull RequestDispatcher dispatcher, @NonNull List<String> requestList);

}
