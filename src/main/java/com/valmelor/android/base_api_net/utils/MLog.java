/*
 * Deprecated logging helpers whose e methods actually log at debug level through Log.d, with tag
 * text built from ByteStringDecoder output.
 */
package com.valmelor.android.base_api_net.utils;

import android.util.Log;

import com.valmelor.android.common.ByteStringDecoder;

@Deprecated()
public class MLog {
    public static final String TAG = ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    public static void e(String msg) {
        Log.d(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
    }

    public static void e(String tag, String msg) {
        // Concatenating with "" turns a null message into the text null.
        Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + tag, "" + msg);
    }
}
