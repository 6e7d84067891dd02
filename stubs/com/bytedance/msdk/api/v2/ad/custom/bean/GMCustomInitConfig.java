// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig (what GroMore hands a custom network's init).
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomInitConfig {
}
