// Stand-in for GroMore's com.bytedance.msdk.api.v2.GMPrivacyConfig (privacy answers the app overrides).
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public String getMacAddress() {
        return null;
    }
}
