// Stand-in for GroMore's own side of custom adapters: creates an adapter by class name (as GroMore does from its config), loads, bids and shows it.
package com.bytedance.msdk.api.v2.ad.custom;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Use: {@code GMCustomBaseAdapter a = GMCustomAdapterLoader.load("x.y.KSCustomerSplashAdapter", activity, slot, "123", 1);}
 * then {@code a.awaitLoad(ms)}, {@code a.getLoadResult()}, {@code a.getLoadEcpm()}; {@code bid(a)}; {@code show(a, activityOrContainer)};
 * {@code a.getEvents()}. Bidding type 1 is client bidding (the adapter reports its price).
 */
public final class GMCustomAdapterLoader {
    private GMCustomAdapterLoader() {
    }

    /** Creates the network's configuration class by name and runs its init. */
    public static GMCustomAdapterConfiguration init(String className, Context context, Map<String, Object> localExtra) {
        GMCustomAdapterConfiguration config = create(className, GMCustomAdapterConfiguration.class);
        config.initializeADN(context, new GMCustomInitConfig(), localExtra == null ? new HashMap<>() : localExtra);
        return config;
    }

    /** Creates the adapter by name and calls its load(context, slot, serviceConfig) on this thread. */
    public static GMCustomBaseAdapter load(String className, Context context, GMAdSlotBase slot, String adnSlotId, int biddingType) {
        GMCustomBaseAdapter adapter = create(className, GMCustomBaseAdapter.class);
        adapter.setBiddingType(biddingType);
        invoke(adapter, "load", slot, context, slot, new GMCustomServiceConfig(adnSlotId));
        return adapter;
    }

    /** GroMore's bid: takes the adapter's reported price (0 when none), tells it that it won, and returns the price. */
    public static double bid(GMCustomBaseAdapter adapter) {
        double ecpm = Math.max(0, adapter.getLoadEcpm());
        adapter.receiveBidResult(true, ecpm, 0, new HashMap<>());
        return ecpm;
    }

    /** Calls the adapter's showAd with an Activity (interstitial, full video, reward) or a ViewGroup (splash). */
    public static void show(GMCustomBaseAdapter adapter, Object where) {
        invoke(adapter, "showAd", where, where);
    }

    private static <T> T create(String className, Class<T> type) {
        try {
            return type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + className, e);
        }
    }

    private static void invoke(Object target, String name, Object match, Object... args) {
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            int i = args.length == 1 ? 0 : 1;
            if (!m.getParameterTypes()[i].isInstance(match)) continue;
            try {
                m.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                throw new IllegalStateException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(target.getClass().getName() + " has no " + name + " for " + match);
    }
}
