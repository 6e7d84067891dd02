/*
 * Builds Umeng analytics events from the app's call sites. Most methods fill a fresh HashMap with
 * the device model and OS version from DeviceUtils, the app version name from AppUtils and one
 * caller-supplied value, then hand it to EventReporter.reportEventObject under a decoded event ID;
 * onEvent and logDefaultEvent pass a bare ID to EventReporter.onEvent instead. EventReporter reads
 * UmengManager.application, which UmengManager.preInit assigns, so that setup should run first.
 * Nothing is cached, and device values are read again on each call.
 */
package com.valmelor.android.analytics.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valmelor.android.base_api_net.utils.AppUtils;
import com.valmelor.android.base_api_net.utils.DeviceUtils;
import com.valmelor.android.base_api_net.utils.GsonUtils;
import com.valmelor.android.base_api_net.utils.MLog;
import com.valmelor.android.common.ByteStringDecoder;

import java.util.HashMap;
import java.util.Map;

public class EventLogger {
    public static final String TAG = "";

    /**
     * Pure delegate, so the empty-ID check in EventReporter.onEvent applies here too.
     */
    public static void onEvent(String eventId) {
        EventReporter.onEvent(eventId);
    }

    /**
     * The string goes in under a single decoded key; a null value is still stored, since HashMap
     * accepts null values.
     */
    public static void onEventAdRequest(String adInterfaceLog) {
        Map<String, Object> params = new HashMap<>();
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), adInterfaceLog);
        EventReporter.reportEventObject(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    public static void onEventAdShow(String adCache) {
        Map<String, Object> params = new HashMap<>();
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), adCache);
        EventReporter.reportEventObject(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * 记录设备信息
     */
    public static void logDeviceInfo(Context context, String desc) {

        // Four entries: model, OS version, version name, then the caller's description, each
        // stored even when null or empty.
        Map<String, Object> params = new HashMap<>();
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getSystemModel());
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getSystemVersion());
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionName(context));
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), desc);
        EventReporter.reportEventObject(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * 上报错误信息，errMsg 为空时不带该字段
     */
    public static void logError(Context context, String errMsg) {
        // The error-level log is written before the map is built, so it appears whatever happens
        // during reporting.
        MLog.e(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        Map<String, Object> params = new HashMap<>();
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getSystemModel());
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getSystemVersion());
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionName(context));
        // Unlike the other methods that add device info, an empty or null errMsg leaves its key
        // out entirely; for example logError(ctx, "") sends three entries, while logError(ctx,
        // "disk full") sends four.
        if (!TextUtils.isEmpty(errMsg)) params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), errMsg);
        // GsonUtils serializes the map only for the debug log; the same map object is then passed
        // to the reporter unchanged.
        Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + GsonUtils.toJson(params));
        EventReporter.reportEventObject(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Same shape as logDeviceInfo, but the JSON form of the parameters also goes to the debug log,
     * and debugLog is stored even when empty.
     */
    public static void logDebugInfo(Context context, String debugLog) {
        Map<String, Object> params = new HashMap<>();
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getSystemModel());
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getSystemVersion());
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionName(context));
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), debugLog);
        Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + GsonUtils.toJson(params));
        EventReporter.reportEventObject(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Reports one fixed decoded event ID with no parameters.
     */
    public static void logDefaultEvent() {

        EventReporter.onEvent(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

    }
    /**
     * Same body as logEventWithAppInfo, putting model, OS version, version name and the event
     * name, so the two can differ only in the decoded keys and event ID they pass on.
     */
    public static void logEventWithDevice(Context context, String eventName) {
        Map<String, Object> params = new HashMap<>();
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getSystemModel());
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getSystemVersion());
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionName(context));
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        EventReporter.reportEventObject(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    public static void logEventWithAppInfo(Context context,String eventName) {
        Map<String, Object> params = new HashMap<>();
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getSystemModel());
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getSystemVersion());
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionName(context));
        params.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        EventReporter.reportEventObject(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

}
