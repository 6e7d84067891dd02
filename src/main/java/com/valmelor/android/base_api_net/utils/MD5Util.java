/*
 * Hashes a string's bytes with a MessageDigest whose algorithm name comes from ByteStringDecoder
 * and returns the digest as hex text; any exception, including one from a null input, yields an
 * empty string.
 */
package com.valmelor.android.base_api_net.utils;

import com.valmelor.android.common.ByteStringDecoder;

import java.security.MessageDigest;

public class MD5Util {

    public static String getMD5code(String str) {
        String md5ofStr = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance(ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently across platforms.
            md5.update(str.getBytes());
            byte[] digest = md5.digest();
            StringBuffer hex = new StringBuffer("");
            for (int i = 0; i < digest.length; i++) {
                // Java bytes are signed, so adding 256 maps a value such as -1 to 255 before it is
                // formatted.
                int a = digest[i];
                if (a < 0) {
                    a += 256;
                }
                // toHexString gives a single digit for 0 to 15, so a decoded prefix is appended
                // first to keep each byte the same width.
                if (a < 16) {
                    hex.append(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                hex.append(Integer.toHexString(a));
            }

            md5ofStr = hex.toString();

        } catch (Exception ex) {
            // on failure an empty string is returned
        }
        return md5ofStr;
    }


}
