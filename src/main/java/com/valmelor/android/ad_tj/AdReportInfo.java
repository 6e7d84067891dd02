/*
 * A plain bean for an ad report: seven string fields, each null until its setter runs, with
 * getters and setters and a toString for display.
 */
package com.valmelor.android.ad_tj;

import com.valmelor.android.common.ByteStringDecoder;

public class AdReportInfo {
    /**
     * No setter checks its value, so null and empty strings are stored as given.
     */
    private String type;
    private String placement;
    private String code;
    private String message;
    private String adSourceId;
    private String networkPlacementId;
    private String mNetworkFirmId;

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public String getPlacement() {
        return placement;
    }

    public String getType() {
        return type;
    }

    /**
     * The accessor names keep the field's m prefix, as getmNetworkFirmId and setmNetworkFirmId.
     */
    public String getmNetworkFirmId() {
        return mNetworkFirmId;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNetworkPlacementId(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setmNetworkFirmId(String mNetworkFirmId) {
        this.mNetworkFirmId = mNetworkFirmId;
    }

    @Override
    public String toString() {
        // Each value follows a ByteStringDecoder result and is closed by a single quote, with a
        // closing brace at the end. A null field prints as null, since string concatenation turns
        // null into that word.
        return ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\'' +
                ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + placement + '\'' +
                ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + code + '\'' +
                ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + message + '\'' +
                ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceId + '\'' +
                ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + networkPlacementId + '\'' +
                ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + mNetworkFirmId + '\'' +
                '}';
    }
}
