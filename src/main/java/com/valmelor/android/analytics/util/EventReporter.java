/*
 * Sends analytics data by two routes. The event methods forward an ID, optionally with a label or
 * a parameter map, to MobclickAgent together with the Application stored in UmengManager.
 * uploadLog instead posts a signed parameter set through NetManager and only writes the outcome to
 * the debug log. None of the methods returns a result to the caller.
 */
package com.valmelor.android.analytics.util;

import android.text.TextUtils;
import android.util.Log;

import com.valmelor.android.base_api_net.BasicParamsTools;
import com.valmelor.android.base_api_net.NetManager;
import com.valmelor.android.base_api_net.utils.DeviceUtils;
import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.logging.DebugLogger;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class EventReporter {
    /**
     * 使用统计事件服务 上报一次点击事件，eventId 为空时不上报
     */
    public static void onEvent(String eventId) {
        if (TextUtils.isEmpty(eventId)) {
         return;
        }

        // UmengManager.application is a static set in UmengManager.preInit; a call made before
        // that passes null as the context.
        MobclickAgent.onEvent(UmengManager.application, eventId);
    }

    /**
     * 使用统计事件服务 上报广告请求事件
     * @param reportValue 上报值
     */
    public static void onEventAdRequest(String reportValue) {
        Map<String, Object> params = new HashMap<>();
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), reportValue);
        reportEventObject(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * 使用统计事件服务 上报广告展示事件
     * @param reportValue 上报值
     */
    public static void onEventAdShow(String reportValue) {
        Map<String, Object> params = new HashMap<>();
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), reportValue);
        reportEventObject(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * 使用统计事件服务 上报带分类标签的点击事件
     * @param eventId 事件id
     * @param label 分类标签
     */
    public static void reportEventWithLabel(String eventId, String label) {
        // Unlike onEvent, this has no empty check, so a null or empty eventId is passed straight
        // to MobclickAgent.
        MobclickAgent.onEvent(UmengManager.application, eventId, label);
    }

    /**
     * 上传日志
     * @param log 日志内容
     */
    public static void uploadLog(String log) {
        Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + log + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        // TreeMap keeps the entries in key order instead of insertion order, and that ordered map
        // is what buildSignedParams receives.
        Map<String, Object> params = new TreeMap<>();
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), log);
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DebugLogger.channel);
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getUUId());
        // normPost sends this signed map, not params.
        TreeMap signedParams = BasicParamsTools.buildSignedParams(params);
        // uploadLog is void, so the outcome reaches only the two callbacks below, and both of them
        // just log it.
        NetManager.getInstance().normPost(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), signedParams, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // An I/O failure is written to the debug log and nothing retries the upload.
                Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + call + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + e + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body into memory; the catch also covers a null
                    // body, so onResponse never propagates an exception from this read.
                    Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + call + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + response.body().string() + ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 使用统计事件服务 上报带参数的事件
     * @param eventId  事件id
     * @param params 参数map
     */
    public static void reportEventObject(String eventId, Map<String, Object> params) {
        // Every map-carrying event in this package ends here, and MobclickAgent gets the map as
        // built, including any null values.
        MobclickAgent.onEventObject(UmengManager.application, eventId, params);
    }
}
