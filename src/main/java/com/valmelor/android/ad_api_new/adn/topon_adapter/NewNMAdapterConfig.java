/*
 * Registers a custom ad network with the mediation SDK. Both version getters return decoded
 * strings. initializeADN does no setup of its own: it logs the context, init config and map it
 * receives, then reports success at once, so the mediation layer treats the network as ready as
 * soon as initialization is requested.
 */
package com.valmelor.android.ad_api_new.adn.topon_adapter;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.common.LogUtils;

import java.util.Map;

public class NewNMAdapterConfig extends GMCustomAdapterConfiguration {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + NewNMAdapterConfig.class.getSimpleName();

    @Override
    public String getAdapterSdkVersion() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getNetworkSdkVersion() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    @Override
    public void initializeADN(Context activity, GMCustomInitConfig bridgeInit, Map<String, Object> bridgeMap) {
        LogUtils.logLong(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + bridgeInit + StringDecoder.decode(new byte[]{}, new byte[]{}) + bridgeMap + StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        callInitSuccess();
    }
}
