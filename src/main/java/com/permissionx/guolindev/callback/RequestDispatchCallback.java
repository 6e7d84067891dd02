/*
 * Callback handed a request dispatcher and the permissions it should request.
 */
package com.permissionx.guolindev.callback;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.special.RequestDispatcher;

import java.util.List;

public interface RequestDispatchCallback {

    void onRequest(@NonNull RequestDispatcher requestDispatcher, @NonNull List<String> permissions);

}
