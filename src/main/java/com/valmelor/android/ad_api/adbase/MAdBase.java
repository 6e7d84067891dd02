package com.valmelor.android.ad_api.adbase;

/**
 * 由广告配置创建出的广告
 */
public abstract class MAdBase {
}
