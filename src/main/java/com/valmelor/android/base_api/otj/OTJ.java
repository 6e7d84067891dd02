/*
 * Builds event maps for click, request and show reports and posts each one through NetManager,
 * logging either the failure message or the response body. The three public report methods differ
 * only in the third map entry: onClick and onShow append the label to a fixed prefix, and onReq
 * stores a fixed value. Every report goes through netReq, which drops the event when
 * ReportConfig.enabled is false.
 */
package com.valmelor.android.base_api.otj;

import android.util.Log;

import com.valmelor.android.base_api_net.NetManager;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.config.ReportConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OTJ {
    private static final String TAG = ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared sender for all three report methods. Results come back only through the OkHttp
     * callback passed here, and nothing is returned to the caller.
     */
    private static void netReq(Map<String, Object> map) {
        // Nothing is sent while reporting is switched off
        if (!ReportConfig.enabled) {
            return;
        }
        NetManager.getInstance().doAdPost(AppContext.getApplication(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                map,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // In OkHttp, body().string() reads the whole body and closes it, so it can
                        // be called only once per response. An IOException thrown while reading
                        // passes up to OkHttp.
                        String string = response.body().string();
                        Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + string);
                    }
                });
    }

    /**
     * Each call builds a new HashMap, so separate reports never share state. The label is appended
     * to a prefix by string concatenation, so a null label is sent as the text null after that
     * prefix.
     */
    public static void onClick(String actName, String eventName, String label) {
        Log.d(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + actName + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

        Map<String, Object> map = new HashMap<>();
        map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), actName);
        map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + label);
        netReq(map);
    }

    /**
     * Same three keys as onClick, but there is no label, and the third entry always holds the same
     * fixed value.
     */
    public static void onReq(String actName, String eventName) {
        Log.d(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + actName + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

        Map<String, Object> map = new HashMap<>();
        map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), actName);
        map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        netReq(map);
    }

    /**
     * JEventTj.onCreateTj calls this for every accepted event. Unlike onClick, it also writes the
     * label into the debug log.
     */
    public static void onShow(String actName, String eventName, String label) {
        Log.d(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + actName + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + label + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

        Map<String, Object> map = new HashMap<>();
        map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), actName);
        map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + label);
        netReq(map);
    }

    /**
     * Public constants, decoded once when the class initializes.
     */
    public static final String CLICK_LOCKNEWS = ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CLICK_PAGESTORY_JUMP = ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CLICK_PAGESTORY_CLOSE = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
}
