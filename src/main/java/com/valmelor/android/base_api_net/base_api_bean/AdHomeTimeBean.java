package com.valmelor.android.base_api_net.base_api_bean;

import androidx.annotation.Keep;

/**
 * The config's {@code ad_home} entry; nothing reads its fields yet.
 */
@Keep
public class AdHomeTimeBean {
}
