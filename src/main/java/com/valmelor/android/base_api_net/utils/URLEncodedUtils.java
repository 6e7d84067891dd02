package com.valmelor.android.base_api_net.utils;

import android.text.TextUtils;

import com.valmelor.android.common.ByteStringDecoder;

import java.util.Map;

public class URLEncodedUtils {
    public static String DEFAULT_ENCODING =  ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Joins the parameters into a single string of key/value pairs, skipping entries with a null key.
     * Values are appended as they are, without encoding.
     *
     * @param parameters The parameters to include.
     * @param encoding Not used.
     */
    public static String format(final Map<String, String> parameters, final String encoding) {
        if(parameters == null || parameters.isEmpty()) {
            return  "";
        }
        TextUtils.isEmpty(encoding);
        final StringBuilder result = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            final String name = parameter.getKey();
            String value = parameter.getValue();

            if(name == null) {
                continue;
            }

            if(value == null) {
                value = "";
            }

            if(i > 0) {
                result.append(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            result.append(name);
            result.append(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            result.append(value);
            i++;
        }
        return result.toString();
    }

}
