/*
 * Reports a call's result as a JSONObject, or a failure as an int code with an exception.
 */
package com.valmelor.android.base_api_net;

import org.json.JSONObject;

public interface NetCallback {
    void onSuccess(JSONObject jsonObject);

    void onFailure(int code, Exception e);
}
