package com.valmelor.android.base_api_net.utils;

import com.valmelor.android.common.ByteStringDecoder;

import java.security.MessageDigest;

public class MD5Util {

    public static String getMD5code(String str) {
        String md5ofStr = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance(ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}));
            md5.update(str.getBytes());
            byte[] md5Str = md5.digest();
            StringBuffer md5ofstring = new StringBuffer("");
            for (int i = 0; i < md5Str.length; i++) {
                int a = md5Str[i];
                if (a < 0) {
                    a += 256;
                }
                if (a < 16) {
                    md5ofstring.append(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                md5ofstring.append(Integer.toHexString(a));
            }

            md5ofStr = md5ofstring.toString();

        } catch (Exception ex) {
            // on failure an empty string is returned
        }
        return md5ofStr;
    }


}
