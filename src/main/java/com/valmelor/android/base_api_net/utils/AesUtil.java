/*
 * Encrypts and decrypts strings with AES in CBC mode. encrypt draws a fresh random IV, puts it in
 * front of the cipher text and Base64-encodes the whole; decrypt splits the first 16 bytes back
 * off as the IV. The one-argument overloads pass the shared static key. The key string's UTF-8
 * bytes are used as the raw key, so they must be 16, 24 or 32 bytes long; otherwise cipher init
 * throws and the call returns null.
 */
package com.valmelor.android.base_api_net.utils;

import android.util.Base64;

import com.valmelor.android.common.ByteStringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding, random IV ahead of the cipher text) for request data and the config response.
 * Output is Base64 without line breaks, so it can stand inside JSON. Any failure gives null.
 */
public class AesUtil {
    /**
     * Public and not final, and the one-argument overloads read it afresh on every call.
     */
    public static String sSecretKey = ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    public static String encrypt(String text) {
        return encrypt(text, sSecretKey);
    }

    public static String decrypt(String text) {
        return decrypt(text, sSecretKey);
    }

    public static String encrypt(String text, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // Layout is IV, then body. For a 5-byte text, PKCS5 pads the body to 16 bytes, so out
            // is 32 bytes and the Base64 string is 44 characters.
            byte[] out = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String text, String key) {
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Input that decodes to fewer than 16 bytes makes the IV spec or the length arithmetic
            // throw, and the catch turns that into null.
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static SecretKeySpec keySpec(String key) {
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
