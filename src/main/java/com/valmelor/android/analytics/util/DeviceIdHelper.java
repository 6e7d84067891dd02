/*
 * Supplies device identifiers for analytics: fetchOaid asks the Umeng common SDK for an OAID only
 * when DeviceUtils holds none yet, and its listener stores the answer back into DeviceUtils;
 * getUmid reads the Umeng tracker ID, writes it to the debug log and returns it unchanged.
 */
package com.valmelor.android.analytics.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valmelor.android.base_api_net.utils.DeviceUtils;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.ByteStringDecoder;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.socialize.tracker.TrackerManager;

public class DeviceIdHelper {

    public static void fetchOaid() {
        // A non-empty cached OAID ends the call here, so once the listener has stored a value,
        // later calls make no SDK request.
        if (!TextUtils.isEmpty(DeviceUtils.getOaId())) {
            return;
        }
        //尚无oaid时向友盟获取
        UMConfigure.getOaid(AppContext.getContext(), new OnGetOaidListener() {
            @Override
            public void onGetOaid(String id) {
                //已传回oaid
                DeviceUtils.setOaId(id);
            }
        });
    }

    public static String getUmid(Context context) {
        String umid = TrackerManager.getUMID(context);
        Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + umid);
        return umid;
    }
}
