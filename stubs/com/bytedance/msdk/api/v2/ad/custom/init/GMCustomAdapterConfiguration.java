// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration (a custom network's init; GMCustomAdapterLoader.init drives it).
package com.bytedance.msdk.api.v2.ad.custom.init;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;

import java.util.Map;

public abstract class GMCustomAdapterConfiguration {
    private volatile boolean initSuccess;

    public abstract String getAdapterSdkVersion();

    public abstract String getNetworkSdkVersion();

    public abstract void initializeADN(Context context, GMCustomInitConfig initConfig, Map<String, Object> localExtra);

    public final void callInitSuccess() {
        initSuccess = true;
    }

    /** GroMore's side: whether the network reported its init. */
    public boolean isInitSuccess() {
        return initSuccess;
    }
}
