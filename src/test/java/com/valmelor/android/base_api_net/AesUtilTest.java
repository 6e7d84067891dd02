/*
 * Checks AesUtil's encrypt and decrypt with the shared KEY from NetTestSupport: a round trip must
 * survive being stored in a JSON string, and an unusable key or unreadable input must not yield
 * the plain text.
 */
package com.valmelor.android.base_api_net;

import static com.valmelor.android.base_api_net.NetTestSupport.KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.valmelor.android.base_api_net.utils.AesUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AesUtilTest {

    @Test
    public void roundTripsThroughTextSafeInsideJson() throws Exception {
        // Non-ASCII text and quotes are included to show that encoding survives the round trip.
        String plain = "{\"msg\":\"天气 ok\"}";
        String sealed = AesUtil.encrypt(plain, KEY);
        // Encrypting the same text twice gives different output, so tests can only compare
        // decrypted results, never ciphertexts.
        assertNotEquals(sealed, AesUtil.encrypt(plain, KEY));
        // The output has no line breaks, so it fits in one JSON string value unchanged.
        assertFalse(sealed.contains("\n"));
        // The sealed text is written into a JSON object and parsed back out before decryption, as
        // it would be inside a server message.
        String carried = new JSONObject(new JSONObject().put("r", sealed).toString()).getString("r");
        assertEquals(plain, AesUtil.decrypt(carried, KEY));
    }

    @Test
    public void wrongOrEmptyKeyGivesNoPlainText() {
        String sealed = AesUtil.encrypt("x", KEY);
        // A key other than KEY must not recover "x"; this check accepts either null or unreadable
        // output.
        assertNotEquals("x", AesUtil.decrypt(sealed, "ffffffffffffffff0123456789ABCDEF"));
        // encrypt gives null for this key instead of throwing.
        assertNull(AesUtil.encrypt("x", ""));
        // Input that is not valid Base64 makes decrypt return null.
        assertNull(AesUtil.decrypt("not base64 !", KEY));
    }
}
