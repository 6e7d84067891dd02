package com.valmelor.android.ad_api_new.adn.topon_adapter;

import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.common.LogUtils;
import com.valmelor.android.common.config.AppSettings;
import com.valmelor.android.ad.fullscreen.topon.AdController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计助手
 */
public class AdStatsHelper {


    /**
     * 输出广告调试信息
     */
    public static void reportAd(String TAG, AdController adController) {
        // When debugMode is off, no JSON is built and nothing is logged.
        if (AppSettings.debugMode) {
            JSONObject jsonObject = new JSONObject();
            try {
                // A null controller still reaches the log call, so an empty JSON object is logged.
                if (adController != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adController.getEcpm());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adController.getClass().getSimpleName());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adController.getPlacementId());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adController.getRequestId());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adController.isAdLoaded());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adController.isBiddingAd());


                }
                LogUtils.logJson(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                // logJson sits inside the same try, so a failed put (for example a NaN or infinite
                // eCPM, which JSONObject rejects) skips logging entirely rather than logging a
                // partial object.
                e.printStackTrace();
            }

        }
    }

    /**
     * Integer, Float and Double are unboxed and widened; a String is parsed. Anything else,
     * including null or a Long, yields 0.0, as does an unparseable string: "3.5" gives 3.5, while
     * "abc" gives 0.0.
     */
    public static double toDouble(Object o) {
        if (o instanceof Integer) {
            return (Integer) o;

        }
        if (o instanceof Float) {
            return (Float) o;

        }
        if (o instanceof Double) {
            return (Double) o;

        }

        try {
            if (o instanceof String) {
                return Double.valueOf((String) o);
            }
        } catch (Exception ignored) {
        }
        return 0.0;
    }


}
