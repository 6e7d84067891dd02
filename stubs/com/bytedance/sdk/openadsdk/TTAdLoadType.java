// Stand-in for Pangle's com.bytedance.sdk.openadsdk.TTAdLoadType (preload or real-time load).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
