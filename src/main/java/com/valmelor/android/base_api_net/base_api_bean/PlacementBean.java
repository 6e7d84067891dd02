/*
 * One ad placement from the ad_key list: a scene key, an enable flag, and its ad entries read from
 * ad_list_beans. toString joins decoded labels with the field values, printing null fields as
 * null.
 */
package com.valmelor.android.base_api_net.base_api_bean;

import com.google.gson.annotations.SerializedName;
import com.valmelor.android.common.ByteStringDecoder;

import java.util.List;

public class PlacementBean {
    public String scene_key;
    public boolean enable;
    @SerializedName("ad_list_beans")
    public List<AdListBean> adListBeans;

    @Override
    public String toString() {
        return ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + scene_key + '\'' +
                ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + enable +
                ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + adListBeans + '}';
    }
}
