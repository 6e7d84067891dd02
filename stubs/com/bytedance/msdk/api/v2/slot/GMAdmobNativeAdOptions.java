// Stand-in for GroMore's com.bytedance.msdk.api.v2.slot.GMAdmobNativeAdOptions (AdMob native settings of a slot).
package com.bytedance.msdk.api.v2.slot;

public class GMAdmobNativeAdOptions {
}
