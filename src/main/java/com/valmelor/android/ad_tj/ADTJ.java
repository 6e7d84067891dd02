/*
 * Turns ad lifecycle events (request, fill, show, click, close, request failure and a separate
 * click kind) into a map of string fields and posts it through the shared NetManager. Each public
 * method builds a map holding one event-type constant, the placement id, the caller's key, and
 * sometimes a timestamp and a JSON-serialized info object. It then calls doReq, which logs the map
 * and posts it asynchronously. Every builder except onAdShow is gated by its own DebugLogger flag.
 * onAdReq and onAdShow also fire EventReporter counters for non-empty placement ids, whatever the
 * flags say. When a post succeeds, the response body is logged and reported back as an analytics
 * event on the main thread.
 */
package com.valmelor.android.ad_tj;

import android.text.TextUtils;
import android.util.Log;

import com.valmelor.android.analytics.util.EventReporter;
import com.valmelor.android.base_api_net.NetManager;
import com.valmelor.android.base_api_net.base_api_bean.NATAdInfo;
import com.valmelor.android.base_api_net.utils.GsonUtils;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.LogUtils;
import com.valmelor.android.common.MainThreadUtils;
import com.valmelor.android.common.logging.DebugLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//广告相关的统计上传
public class ADTJ {
    private final static String TAG = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Event-type values; each builder puts exactly one of these as the first entry of its map.
     */
    private final static String AD_REQUEST = ByteStringDecoder.decode(new byte[]{}, new byte[]{});//请求
    private final static String AD_FULL = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String AD_SHOW = ByteStringDecoder.decode(new byte[]{}, new byte[]{});//展示
    private final static String AD_CLOSE = ByteStringDecoder.decode(new byte[]{}, new byte[]{});//关闭
    private final static String AD_CLICK = ByteStringDecoder.decode(new byte[]{}, new byte[]{});//点击
    private final static String AD_REQUEST_FAILED = ByteStringDecoder.decode(new byte[]{}, new byte[]{});//广告请求失败
    private final static String AD_DOUYIN = ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static singleton shared by every call; it is public and non-final, so any caller can replace
     * it for all later posts.
     */
    public static NetManager netManager=NetManager.getInstance();

    /**
     * 抖音点击
     */
    public static void callDouYinClick(String key,String placementId) {

        // When the flag is off, the method builds nothing and sends nothing.
        if(DebugLogger.reportDouyinClick){
            // Raw HashMap; across the builders the values are the event constant, the two string
            // arguments and, in some builders, a timestamp string and GsonUtils JSON.
            Map map=new HashMap();
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),AD_DOUYIN);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),placementId);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),key);
            doReq(placementId,map);
        }
    }

    private static void doReq(String placementId,Map map){
        // The whole map is logged before sending, including the serialized info where present.
        LogUtils.logLong(TAG,ByteStringDecoder.decode(new byte[]{}, new byte[]{})+map.toString());
        // doAdPost takes an OkHttp Callback, so the handlers below run later, off the caller's
        // thread.
        netManager.doAdPost(AppContext.getApplication(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}),map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; there is no retry and the caller is not
                // notified.
                Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),ByteStringDecoder.decode(new byte[]{}, new byte[]{})+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full into a string; an OkHttp body can only be consumed
                // once.
                String ret= response.body().string();
                Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),ByteStringDecoder.decode(new byte[]{}, new byte[]{})+ret);
                // The raw response text is reported as an analytics event, posted to the main
                // thread through MainThreadUtils.
                MainThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Exceptions from reporting are caught and printed, so a reporting error
                        // does not propagate out of the posted Runnable.
                        try {
                            Map m=new HashMap();
                            m.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),ret);
                            EventReporter.reportEventObject(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),m);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });
    }

    /**
     * 广告点击
     */
    public static void onAdClick(String key,String placementId,NATAdInfo info) {
        if(DebugLogger.reportAdClick){
            Map map=new HashMap();
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),AD_CLICK);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),placementId);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),key);
            // info is optional; when null, its field is omitted from the map instead of being sent
            // as null.
            if(info!=null){
                map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),GsonUtils.toJson(info));
            }

            doReq(placementId,map);
        }
    }

    /**
     * 广告关闭
     */
    public static void onAdClose(String key,String placementId,NATAdInfo info) {
        if(DebugLogger.reportAdClose){
            Map map=new HashMap();
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),AD_CLOSE);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),placementId);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),key);
            if(info!=null){
                map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),GsonUtils.toJson(info));
            }
            doReq(placementId,map);
        }
    }

    /**
     * 广告请求失败
     */
    public static void onAdFail(String key,String placementId,AdReportInfo info) {
        // Shares the map layout of onAdClick and onAdClose, with its own flag and event constant,
        // but takes an AdReportInfo.
        if(DebugLogger.reportAdFailed){
            Map map=new HashMap();
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),AD_REQUEST_FAILED);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),placementId);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),key);
            if(info!=null){
                map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),GsonUtils.toJson(info));
            }
            doReq(placementId,map);
        }
    }

    public static void onAdFull(String key,String placementId,AdReportInfo info) {
        if(DebugLogger.reportAdFull){
            Map map=new HashMap();
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),AD_FULL);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),placementId);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),key);
            // Fill and request events also carry the send time as a decimal string of epoch
            // milliseconds; a value of 1234 would be sent as "1234".
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),System.currentTimeMillis()+"");
            if(info!=null){
                map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),GsonUtils.toJson(info));
            }
            doReq(placementId,map);
        }
    }

    /**
     * 广告请求
     */
    public static void onAdReq(String key,String placementId,AdReportInfo info) {
        // TextUtils.isEmpty treats both null and "" as empty, so no request counter fires for
        // them. This counter does not depend on reportAdRequest, and its exceptions are swallowed
        // so the upload below still runs.
        if(!TextUtils.isEmpty(placementId)){
            try {
                EventReporter.onEventAdRequest(placementId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(DebugLogger.reportAdRequest){
            Map map=new HashMap();
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),AD_REQUEST);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),placementId);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),key);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),System.currentTimeMillis()+"");
            if(info!=null){
                map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),GsonUtils.toJson(info));
            }
            doReq(placementId,map);
        }
    }

    /**
     * 广告展示
     */
    public static void onAdShow(String key,String placementId,NATAdInfo info) {

            // Unlike the other builders, show events are posted on every call with no DebugLogger
            // flag.
            Map map=new HashMap();
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),AD_SHOW);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),placementId);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),key);
            map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),System.currentTimeMillis()+"");
            if(info!=null){
                map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),GsonUtils.toJson(info));
            }
            doReq(placementId,map);

        // The show counter fires after the post is queued, under the same non-empty rule as
        // onAdReq.
        if(!TextUtils.isEmpty(placementId)){
            try {
                EventReporter.onEventAdShow(placementId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }





}
