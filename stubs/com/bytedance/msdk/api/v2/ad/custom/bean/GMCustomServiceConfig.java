// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig (the network slot a custom adapter loads).
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomServiceConfig {
    private final String adnNetworkSlotId;

    public GMCustomServiceConfig(String adnNetworkSlotId) {
        this.adnNetworkSlotId = adnNetworkSlotId;
    }

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }

    @Override
    public String toString() {
        return "GMCustomServiceConfig{slot=" + adnNetworkSlotId + "}";
    }
}
