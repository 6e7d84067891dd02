/*
 * Reports a call's result as a string on success, or its failure as an exception.
 */
package com.valmelor.android.base_api_net;

public interface MCallback {
    void onSuccess(String s);

    void onError(Exception e);
}
