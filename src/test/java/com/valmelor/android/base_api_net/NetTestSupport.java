/*
 * Lets a test drive NetManager's response handling without a network: callbackOf builds the OkHttp
 * callback that NetManager creates inside a named method, wired to a given manager and listener,
 * and response builds the reply to pass to that callback's onResponse.
 */
package com.valmelor.android.base_api_net;

import java.lang.reflect.Constructor;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Hands NetManager's own OkHttp callbacks a response as the server would send it. */
public final class NetTestSupport {
    public static final String KEY = "0123456789abcdef0123456789ABCDEF";

    /** The OkHttp callback NetManager builds inside {@code method}, holding {@code listener}. */
    public static Callback callbackOf(NetManager manager, String method, Object listener) throws Exception {
        // Tries NetManager$1, NetManager$2 and so on, the names of NetManager's anonymous classes;
        // if no such class is declared in the named method, Class.forName ends the search with
        // ClassNotFoundException.
        for (int i = 1; ; i++) {
            Class<?> c = Class.forName(NetManager.class.getName() + "$" + i);
            if (c.getEnclosingMethod() == null || !c.getEnclosingMethod().getName().equals(method)) continue;
            Constructor<?> k = c.getDeclaredConstructors()[0];
            k.setAccessible(true);
            Class<?>[] types = k.getParameterTypes();
            Object[] args = new Object[types.length];
            // NetManager parameters get the manager and every other parameter gets the listener.
            for (int j = 0; j < types.length; j++) args[j] = types[j] == NetManager.class ? manager : listener;
            return (Callback) k.newInstance(args);
        }
    }

    /**
     * A 200 OK HTTP/1.1 reply to a request for localhost, carrying the given text as a JSON body.
     */
    public static Response response(String body) {
        return new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
    }
}
