/*
 * An immutable value holding the app's error code and message beside the network's own code and
 * message, all as strings.
 */
package com.valmelor.android.base_api_net.base_api_bean;

/**
 * An ad load/show failure in one form for every ad network.
 */
public class NAdError {
    private final String code;
    private final String message;
    private final String platformCode;
    private final String platformMsg;

    public NAdError(String code, String message, String platformCode, String platformMsg) {
        this.code = code;
        this.message = message;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMsg() {
        return platformMsg;
    }

    @Override
    public String toString() {
        // For example, code 2001, message timeout, platform code 40020 and platform message no
        // fill print as 2001 timeout (40020 no fill); null parts print as null.
        return code + " " + message + " (" + platformCode + " " + platformMsg + ")";
    }
}
