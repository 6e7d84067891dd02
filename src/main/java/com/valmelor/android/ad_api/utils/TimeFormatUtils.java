/*
 * Time helpers over millisecond timestamps.
 */
package com.valmelor.android.ad_api.utils;

import com.valmelor.android.ad_api.StringDecoder;

import java.text.SimpleDateFormat;

public class TimeFormatUtils {
    public static String elapsedSeconds(long start, long end) {
        // Integer division drops the remainder: 1999 ms gives 1, and an end before the start gives
        // a negative count.
        return (end - start) / 1000 + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String formatDate(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(timestamp);
    }

}
