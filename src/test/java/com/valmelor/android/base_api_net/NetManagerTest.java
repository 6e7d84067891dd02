/*
 * Checks how NetManager and its helpers build, encrypt and sign request parameters, and how each
 * request kind turns an okhttp answer into NetCallback or MCallback calls. Both callbacks write
 * "ok ...", "fail <code>" or "error" into the calls list, so a test checks a whole sequence of
 * outcomes at once. callbackOf from NetTestSupport gets the okhttp Callback a named NetManager
 * method would use, and the tests feed it responses directly instead of making requests.
 * AesUtil.sSecretKey is static: setUp saves it and tearDown restores it, because several tests set
 * KEY.
 */
package com.valmelor.android.base_api_net;

import static com.valmelor.android.base_api_net.NetTestSupport.KEY;
import static com.valmelor.android.base_api_net.NetTestSupport.callbackOf;
import static com.valmelor.android.base_api_net.NetTestSupport.response;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.valmelor.android.base_api_net.utils.AesUtil;
import com.valmelor.android.base_api_net.utils.BaseWifiUtils;
import com.valmelor.android.base_api_net.utils.DeviceUtils;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.logging.DebugLogger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetManagerTest {
    private final List<String> calls = new ArrayList<>();
    private Application app;
    private String appKey;

    /**
     * Records successes with the parsed JSON and failures with their numeric code, so each outcome
     * can be matched exactly.
     */
    private final NetCallback netCallback = new NetCallback() {
        @Override
        public void onSuccess(JSONObject json) {
            calls.add("ok " + json);
        }

        @Override
        public void onFailure(int code, Exception e) {
            calls.add("fail " + code);
        }
    };

    /**
     * Records successes with the raw string, and every error as a plain "error" without its cause.
     */
    private final MCallback mCallback = new MCallback() {
        @Override
        public void onSuccess(String s) {
            calls.add("ok " + s);
        }

        @Override
        public void onError(Exception e) {
            calls.add("error");
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        appKey = AesUtil.sSecretKey;
    }

    @After
    public void tearDown() {
        AesUtil.sSecretKey = appKey;
    }

    @Test
    public void adParamsTakeTheDeviceFieldsAndStopAtTheHiddenKey() {
        // The channel is set first so it can be found in the extra map after the build throws.
        DebugLogger.setChannel("7");
        Map<String, Object> extra = new HashMap<>();
        TreeMap<String, String> params = new TreeMap<>();
        // the key is hidden (""): encryption gives null, then its last 16 characters cannot be taken
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> new BasicParamsTools().buildADParams(app, params, extra));
        // every field name is hidden too, so the one key holds what was put last: the channel, and no data
        assertEquals(Collections.singletonMap("", "7"), extra);
        // No encrypted data is stored in params, because the build throws before getting that far.
        assertNull(params.get(""));
    }

    @Test
    public void withAKeyTheDataIsEncryptedAndTheSignIsLeftEmpty() {
        AesUtil.sSecretKey = KEY;
        // A TreeMap gives a fixed key order, so the JSON that gets encrypted can be compared
        // exactly.
        Map<String, Object> extra = new TreeMap<>();
        extra.put("city", "北京 \"x\"");
        // getCryptedParams writes the map as JSON, escaping the quotes, and encrypts it; the
        // one-argument decrypt uses sSecretKey, which is KEY here.
        assertEquals("{\"city\":\"北京 \\\"x\\\"\"}", AesUtil.decrypt(BasicParamsTools.getCryptedParams(extra)));
        // the digest name is hidden: MD5Util answers "" and the sign, put last under the hidden name, is ""
        assertEquals(Collections.singletonMap("", ""), BasicParamsTools.buildSignedParams(extra));
        // the requests then stop where OkHttp meets the hidden host
        assertThrows(IllegalArgumentException.class, () -> NetManager.getInstance().doLivePost(new HashMap<>(), mCallback));
        assertThrows(IllegalArgumentException.class,
                () -> NetManager.getInstance().reqPolicy(app, NetMethod.CONFIG, new HashMap<>(), new TreeMap<>(), netCallback));
    }

    @Test
    public void interceptorStopsAtTheHiddenCharsetBeforeAnythingIsSent() {
        AtomicReference<Request> sent = new AtomicReference<>();
        // Interceptors run in the order they are added, so RequestInterceptor runs before the
        // capturing one, which returns a ready-made response instead of calling the network.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RequestInterceptor())
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return response("{}");
                }).build();
        // The body is created with no media type.
        Request request = new Request.Builder().url("http://localhost/").post(RequestBody.create(null, "{}")).build();
        assertThrows(IllegalCharsetNameException.class, () -> client.newCall(request).execute());
        // The capturing interceptor never ran, which shows the exception happens inside
        // RequestInterceptor before anything is sent.
        assertNull(sent.get());
    }

    @Test
    public void policyAndPostResponsesAreDecryptedForTheNetCallback() throws Exception {
        AesUtil.sSecretKey = KEY;
        // reqPolicy and doPost share the same answer handling, so one list of answers is fed to
        // both.
        for (String method : List.of("reqPolicy", "doPost")) {
            calls.clear();
            Callback cb = callbackOf(NetManager.getInstance(), method, netCallback);
            cb.onResponse(null, response("{\"code\":0,\"data\":{\"response\":\"" + AesUtil.encrypt("{\"a\":1}") + "\"}}"));
            cb.onResponse(null, response("{\"code\":3}"));
            cb.onResponse(null, response("<html>"));
            cb.onResponse(null, response("{\"code\":0,\"data\":{\"response\":\"" + AesUtil.encrypt("not json") + "\"}}"));
            cb.onFailure(null, new IOException("down"));
            // Worked mapping: code 0 with encrypted JSON data gives ok with the decrypted object;
            // code 3 gives -1; "<html>" cannot be parsed and gives -2; code 0 whose decrypted data
            // is not JSON gives 0; a network failure gives -1.
            assertEquals(method, List.of("ok {\"a\":1}", "fail -1", "fail -2", "fail 0", "fail -1"), calls);
        }
    }

    @Test
    public void unreadableGetAndReportAnswersReachTheNetCallbackAsFailures() throws Exception {
        // GET and report answers are read as plain JSON without decryption, and a body that cannot
        // be parsed gives failure -2.
        for (String method : List.of("doGetFor", "doReportPost")) {
            Callback cb = callbackOf(NetManager.getInstance(), method, netCallback);
            cb.onResponse(null, response("{\"a\":1}"));
            cb.onResponse(null, response("<html>"));
        }
        // Each method adds one ok and one failure, in the order the two answers were fed.
        assertEquals(List.of("ok {\"a\":1}", "fail -2", "ok {\"a\":1}", "fail -2"), calls);
    }

    @Test
    public void liveResponseReachesTheMCallbackAsSuccessOnlyOnCodeZero() throws Exception {
        Callback cb = callbackOf(NetManager.getInstance(), "doLivePost", mCallback);
        // the code and data field names are hidden (""): the server's answer stands under that name
        cb.onResponse(null, response("{\"\":0}"));
        cb.onResponse(null, response("{\"\":2}"));
        cb.onResponse(null, response("bad"));
        cb.onFailure(null, new IOException("down"));
        // Only code 0 reaches onSuccess, and it passes the value "0" on as a string; other codes,
        // unreadable bodies and network failures all become onError.
        assertEquals(List.of("ok 0", "error", "error", "error"), calls);
        // without a callback the answer is still read, so its connection is released
        Response answer = response("{\"\":0}");
        callbackOf(NetManager.getInstance(), "doLivePost", null).onResponse(null, answer);
        assertTrue(answer.body().source().exhausted());
    }

    @Test
    public void channelNamesFallBackWhenTheMetaDataLacksThem() {
        // the application declares no meta-data
        assertEquals("", DeviceUtils.getAppChannelName(app));
        // Gives the package's application info an empty meta-data Bundle, so the next lookup finds
        // meta-data without the channel entry.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = new Bundle();
        // the channel key and the default channel are hidden (""): the default stands, not the text "null"
        assertEquals("", DeviceUtils.getChannelName(app));
    }

    @Test
    public void ssidAboveAndroid9IsReadFromTheWifiManager() {
        // the service name is hidden (""): no WifiManager comes back, so the read stops there
        assertThrows(NullPointerException.class, () -> BaseWifiUtils.getWIFISSID(app));
    }
}
