/*
 * Sends JSON and GET requests through one OkHttp client per instance, picking the server host from
 * AppSettings.useTestServer at the moment each request is built. Most POST methods first fill a
 * sorted map through BasicParamsTools, turn it into a JSON body and enqueue the call, so every
 * result arrives later on an OkHttp callback thread rather than the caller's. doPost and reqPolicy
 * read the reply as a NetBaseBean envelope and, on code 0, AES-decrypt data.response into a
 * JSONObject for NetCallback. The other methods hand back the raw JSON or pass the OkHttp Callback
 * straight through. Two shared instances exist: a plain one created by Holder and one whose client
 * carries a RequestInterceptor.
 */
package com.valmelor.android.base_api_net;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valmelor.android.base_api_net.utils.AesUtil;
import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.config.AppSettings;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetManager {
    /**
     * Log tag read only by getHost and getReportHost; every other log call in this class builds
     * its tag inline.
     */
    private static final String TAG = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on first use by getInstanceWithInterceptor and kept apart from Holder.holder, so the
     * two accessors return different objects with different clients.
     */
    private static NetManager instanceWithInterceptor = null;
    /**
     * Every request of this instance shares this client, built once in a constructor and never
     * replaced.
     */
    private final OkHttpClient client;
    /**
     * HOST_DEBUG and HOST_RELEASE are read only by getReportHost, so only doReportPost uses them;
     * mServerHost and mServerHostTest serve every host-relative request through getHost.
     */
    private String HOST_DEBUG;
    private String HOST_RELEASE;
    private String mServerHost;
    private String mServerHostTest;

    /**
     * Sets the four hosts exactly as the interceptor constructor does; the only difference is that
     * this client has no interceptor.
     */
    public NetManager() {
        this.mServerHostTest = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        this.mServerHost = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        this.HOST_RELEASE = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        this.HOST_DEBUG = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        // Both limits are 5 seconds; callTimeout bounds the whole call, including reading the
        // response, so a slow server ends in onFailure instead of waiting indefinitely.
        this.client = new OkHttpClient.Builder().connectTimeout(5L, TimeUnit.SECONDS).callTimeout(5L, TimeUnit.SECONDS).build();
    }

    // The debug switch selects the test server instead of the production one.
    private String getHost() {
        // The flag is read on each call, so changing AppSettings.useTestServer at runtime
        // redirects the next request without rebuilding the client.
        Log.d(NetManager.TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + AppSettings.useTestServer);
        if (AppSettings.useTestServer) {
            return this.mServerHostTest;
        }
        return this.mServerHost;
    }

    /**
     * The JVM initializes Holder on first access, so the plain instance is created once, lazily,
     * and without an explicit lock.
     */
    public static NetManager getInstance() {
        return Holder.holder;
    }

    /**
     * synchronized stops two threads from both seeing null and each building an intercepted
     * client.
     */
    public static synchronized NetManager getInstanceWithInterceptor() {
        if (NetManager.instanceWithInterceptor == null) {
            NetManager.instanceWithInterceptor = new NetManager(new RequestInterceptor());
        }
        return NetManager.instanceWithInterceptor;
    }

    /**
     * Uses the same switch as getHost but returns the report hosts.
     */
    private String getReportHost() {
        Log.d(NetManager.TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + AppSettings.useTestServer);
        if (AppSettings.useTestServer) {
            return this.HOST_DEBUG;
        }
        return this.HOST_RELEASE;
    }

    /**
     * The raw OkHttp callback receives the response unparsed, so the caller reads the body and
     * checks any status itself.
     */
    public void doAdPost(final Context context, final String path, final Map<String, Object> map, final Callback callback) {
        // A fresh TreeMap per call keeps the built parameters sorted by key and rejects null keys.
        final TreeMap<String, String> treeMap = new TreeMap<>();
        new BasicParamsTools().buildADParams(context, treeMap, map);
        final JSONObject jsonObject = new JSONObject(treeMap);
        final MediaType mediaType = MediaType.parse(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        // path is appended to the host by plain concatenation, with no separator added or checked;
        // two headers are set around the JSON body.
        this.client.newCall(new Request.Builder().addHeader(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{})).url(this.getHost() + path).post(RequestBody.create(mediaType, jsonObject.toString())).addHeader(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{})).build()).enqueue(callback);
    }

    /**
     * Result is only logged: on status 0 a string nested in the reply is decrypted and logged, and
     * nothing reaches the caller in any case.
     */
    public void doGet(final String path, final String suffix) {
        this.client.newCall(new Request.Builder().url(this.getHost() + path + suffix).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException ex) {
                Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // string() reads the whole body into memory and closes it.
                final String body = response.body().string();
                try {
                    final JSONObject jsonObject = new JSONObject(body);
                    // A non-zero status skips decryption without any report; a missing field makes
                    // getInt throw JSONException, which the catch only prints.
                    if (jsonObject.getInt(ByteStringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                        final String decrypt = AesUtil.decrypt(jsonObject.getJSONObject(ByteStringDecoder.decode(new byte[]{}, new byte[]{})).getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + decrypt);
                    }
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * url is used exactly as given, with no host prefix; transport errors reach netCallback as
     * code 100 and bodies that are not a JSON object as -2.
     */
    public void doGetFor(final String url, final NetCallback netCallback) {
        this.client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException ex) {
                Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                netCallback.onFailure(100, ex);
            }
            
            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String body = response.body().string();
                try {
                    // Any JSON object is passed on as is, with no status check and no decryption.
                    netCallback.onSuccess(new JSONObject(body));
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                    netCallback.onFailure(-2, ex);
                }
            }
        });
    }

    /**
     * Posts the live parameter set, built with the application context rather than a caller's, to
     * a fixed path on the selected host.
     */
    public void doLivePost(final Map<String, Object> map, final MCallback mCallback) {
        final TreeMap<String, String> treeMap = new TreeMap<>();
        new BasicParamsTools().buildLiveParams(AppContext.getApplication(), treeMap, map);
        final JSONObject jsonObject = new JSONObject(treeMap);
        final MediaType mediaType = MediaType.parse(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        this.client.newCall(new Request.Builder().url(this.getHost() + ByteStringDecoder.decode(new byte[]{}, new byte[]{})).addHeader(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{})).post(RequestBody.create(mediaType, jsonObject.toString())).addHeader(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{})).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException ex) {
                // A null mCallback is allowed: the request is still sent and its outcome is
                // dropped.
                if (mCallback != null) {
                    mCallback.onError(ex);
                }
            }
            
            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body is read before the null check, so the response is consumed and closed
                // even when no listener exists.
                final String body = response.body().string();
                if (mCallback != null) {
                    try {
                        final JSONObject jsonObject = new JSONObject(body);
                        // Status 0 delivers one string field of the reply; any other status
                        // delivers the whole body as the Exception message, so the caller can
                        // inspect the server's error fields.
                        if (jsonObject.getInt(ByteStringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                            mCallback.onSuccess(jsonObject.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        else {
                            mCallback.onError(new Exception(body));
                        }
                    }
                    catch (JSONException ex) {
                        ex.printStackTrace();
                        mCallback.onError(ex);
                    }
                }
            }
        });
    }

    /**
     * treeMap is supplied by the caller and filled in place, so entries it already holds are sent
     * too unless a builder overwrites them.
     */
    public void doPost(final Context context, final String path, final Map<String, Object> map, final String requestType, final TreeMap<String, String> treeMap, final NetCallback callback) {
        final BasicParamsTools basicParamsTools = new BasicParamsTools();
        // Calling equals on the decoded constant keeps a null requestType valid; null and every
        // non-matching value take the default buildParams branch.
        if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(requestType)) {
            basicParamsTools.buildSelfStartParams(context, treeMap, map);
        }
        else {
            basicParamsTools.buildParams(context, treeMap, map);
        }
        final JSONObject jsonObject = new JSONObject(treeMap);
        final MediaType mediaType = MediaType.parse(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        this.client.newCall(new Request.Builder().url(this.getHost() + path).addHeader(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{})).post(RequestBody.create(mediaType, jsonObject.toString())).addHeader(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{})).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException ex) {
                if (callback != null) {
                    // Failure codes here: -1 for transport errors, missing bodies, a missing data
                    // block and non-zero status; -2 for anything thrown while handling the reply;
                    // 0 for decrypted text that is not a JSON object.
                    callback.onFailure(-1, ex);
                }
                Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + ex.toString());
            }
            
            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // A missing body is reported before Gson is created or any parsing starts.
                if (response.body() == null) {
                    if (callback != null) {
                        callback.onFailure(-1, new Exception(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return;
                }
                final Gson gson = new Gson();
                final String body = response.body().string();
                Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + body);
                try {
                    // For an empty body Gson returns null, so the toString call below throws and
                    // the catch reports -2 instead of crashing the callback thread.
                    final NetBaseBean netBaseBean = gson.fromJson(body, NetBaseBean.class);
                    Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + netBaseBean.toString());
                    // Example: a reply with code 0 and data.response holding ciphertext is
                    // decrypted and parsed; a reply with code 3 ends in onFailure(-1) with 3
                    // appended to the message.
                    if (netBaseBean.code == 0) {
                        if (netBaseBean.data != null) {
                            final String decrypt = AesUtil.decrypt(netBaseBean.data.response);
                            Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + decrypt);
                            JSONObject jsonObject = null;
                            try {
                                // Decrypted text that is not a JSON object is reported with code 0
                                // and the text itself as the message, keeping it apart from
                                // envelope errors.
                                jsonObject = new JSONObject(decrypt);
                            }
                            catch (JSONException cause) {
                                if (callback != null) {
                                    callback.onFailure(0, new Exception(decrypt, cause));
                                }
                                cause.printStackTrace();
                                return;
                            }
                            callback.onSuccess(jsonObject);
                        }
                        else {
                            callback.onFailure(-1, new Exception(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }
                    else if (callback != null) {
                        callback.onFailure(-1, new Exception(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + netBaseBean.code));
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(-2, new Exception(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * The map is sent as is, with no BasicParamsTools parameters and no headers, to the report
     * host chosen by getReportHost.
     */
    public void doReportPost(final Context context, final String path, final Map<String, Object> map, final NetCallback callback) {
        final JSONObject jsonObject = new JSONObject(map);
        final MediaType mediaType = MediaType.parse(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        final String json = jsonObject.toString();
        Log.e(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        this.client.newCall(new Request.Builder().url(this.getReportHost() + path).post(RequestBody.create(mediaType, json)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException ex) {
                if (callback != null) {
                    callback.onFailure(-1, ex);
                }
                Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + ex.toString());
            }
            
            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (response.body() == null) {
                    if (callback != null) {
                        callback.onFailure(-1, new Exception(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return;
                }
                final String body = response.body().string();
                try {
                    if (callback != null) {
                        // The reply is delivered as a JSONObject without a status check or
                        // decryption; text that is not a JSON object yields -2.
                        callback.onSuccess(new JSONObject(body));
                    }
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(-2, ex);
                    }
                }
            }
        });
    }

    /**
     * Posts a caller-built map with no added parameters but the same two headers as the other JSON
     * posts, and passes the unparsed response to the OkHttp callback.
     */
    public void normPost(final String path, final TreeMap treeMap, final Callback callback) {
        final JSONObject jsonObject = new JSONObject(treeMap);
        final MediaType mediaType = MediaType.parse(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        this.client.newCall(new Request.Builder().url(this.getHost() + path).addHeader(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{})).post(RequestBody.create(mediaType, jsonObject.toString())).addHeader(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{})).build()).enqueue(callback);
    }

    /**
     * Request building and reply handling match doPost, including the -1, -2 and 0 failure codes;
     * only the parameters differ, coming from buildSHParams into the caller's treeMap.
     */
    public void reqPolicy(final Context context, final String path, final Map<String, Object> map, final TreeMap<String, String> treeMap, final NetCallback callback) {
        new BasicParamsTools().buildSHParams(context, treeMap, map);
        final JSONObject jsonObject = new JSONObject(treeMap);
        final MediaType mediaType = MediaType.parse(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        this.client.newCall(new Request.Builder().url(this.getHost() + path).addHeader(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{})).post(RequestBody.create(mediaType, jsonObject.toString())).addHeader(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{})).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException ex) {
                if (callback != null) {
                    callback.onFailure(-1, ex);
                }
                Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + ex.toString());
            }
            
            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (response.body() == null) {
                    if (callback != null) {
                        callback.onFailure(-1, new Exception(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return;
                }
                final Gson gson = new Gson();
                final String body = response.body().string();
                Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + body);
                try {
                    final NetBaseBean netBaseBean = gson.fromJson(body, NetBaseBean.class);
                    Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + netBaseBean.toString());
                    if (netBaseBean.code == 0) {
                        if (netBaseBean.data != null) {
                            final String decrypt = AesUtil.decrypt(netBaseBean.data.response);
                            Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + decrypt);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(decrypt);
                            }
                            catch (JSONException cause) {
                                if (callback != null) {
                                    callback.onFailure(0, new Exception(decrypt, cause));
                                }
                                cause.printStackTrace();
                                return;
                            }
                            callback.onSuccess(jsonObject);
                        }
                        else {
                            callback.onFailure(-1, new Exception(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }
                    else if (callback != null) {
                        callback.onFailure(-1, new Exception(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + netBaseBean.code));
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(-2, new Exception(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * The interceptor is attached to this instance's client, so it sees every call sent by any
     * method here; getInstanceWithInterceptor passes a RequestInterceptor.
     */
    public NetManager(Interceptor interceptor) {
        this.mServerHostTest = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        this.mServerHost = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        this.HOST_RELEASE = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        this.HOST_DEBUG = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        this.client = new OkHttpClient.Builder().connectTimeout(5L, TimeUnit.SECONDS).callTimeout(5L, TimeUnit.SECONDS).addInterceptor(interceptor).build();
    }
    
    public void reqPolicyByTime() {
    }
    
    /**
     * Holds the plain shared instance; class initialization runs the static block once, even when
     * several threads make the first getInstance call together.
     */
    public static class Holder
    {
        public static NetManager holder;
        
        static {
            Holder.holder = new NetManager();
        }
    }
}
