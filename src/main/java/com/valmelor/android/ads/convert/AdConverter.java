/*
 * Static mappers that turn the ad info and error objects of the two ad SDKs into the shared
 * NATAdInfo and NAdError beans. Numeric fields become strings through concatenation with an empty
 * string.
 */
package com.valmelor.android.ads.convert;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.valmelor.android.base_api_net.base_api_bean.NATAdInfo;
import com.valmelor.android.base_api_net.base_api_bean.NAdError;

public class AdConverter {
    public static NATAdInfo fromGmEcpm(GMAdEcpmInfo res) {
        if (res != null) {
            // The pre-eCPM string is parsed as a double and divided by 100, so "1250" becomes 12.5
            // and is stored as "12.5". Text that is not numeric throws NumberFormatException. A
            // null input returns an empty NATAdInfo.
            return new NATAdInfo(res.getAdnName(), res.getAdNetworkRitId(), Double.parseDouble(res.getPreEcpm()) / 100 + "", res.getReqBiddingType());
        } else {
            return new NATAdInfo();
        }
    }


    /**
     * Unlike fromGmEcpm, this has no null branch, so res must be non-null.
     */
    public static NATAdInfo fromAtAdInfo(ATAdInfo res) {
        int sourceType = res.isHeaderBiddingAdsource();
        // bidding type 2 is reported as 0, all others unchanged
        if (2 == sourceType) {
            sourceType = 0;
        }

        return new NATAdInfo(res.getAdNetworkType(), res.getNetworkPlacementId(), res.getEcpm() + "", sourceType);
    }

    public static NAdError fromAtError(AdError error) {
        return new NAdError(error.getCode() + "", error.getDesc(), error.getPlatformCode(), error.getPlatformMSG());
    }

    public static NAdError fromGmError(com.bytedance.msdk.api.AdError error) {
        // The third-party code and message are concatenated with an empty string, so a null
        // message is stored as the text "null".
        return new NAdError(error.code + "", error.message,  error.thirdSdkErrorCode  + "",error.thirdSdkErrorMessage  + "");
    }
}
