/*
 * Checks that OnlineTimeReporter adds running time to a stored total on its ticks and uploads that
 * total through NetManager. A failed upload keeps the total, and a successful one clears it. The
 * shared NetManager.Holder.holder is swapped for a fake that only keeps the callback, and is
 * restored after the test.
 */
package com.valmelor.android.wifimaster.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.valmelor.android.base_api_net.MCallback;
import com.valmelor.android.base_api_net.NetManager;
import com.valmelor.android.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlineTimeReporterTest {
    private final NetManager appManager = NetManager.Holder.holder;

    @After
    public void tearDown() {
        // Restores the shared network singleton so later tests in the same JVM get the real one.
        NetManager.Holder.holder = appManager;
    }

    @Test
    public void ticksAddTheTimeInUseAndASuccessfulUploadResetsTheTotal() {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        MCallback[] upload = new MCallback[1];
        NetManager.Holder.holder = new NetManager() {
            @Override
            public void doLivePost(Map<String, Object> map, MCallback mCallback) {
                upload[0] = mCallback;
            }
        };
        // the store keys are hidden (""): the total and the stamps share one entry
        MMKV kv = MMKV.defaultMMKV();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        OnlineTimeReporter.start();
        // Five seconds of ticks with no prior total do not trigger an upload.
        main.idleFor(Duration.ofSeconds(5));
        assertNull(upload[0]);
        kv.encode("", 1_000_000L);
        main.idleFor(Duration.ofSeconds(30));
        long total = kv.decodeLong("", 0);
        // After 30 s of looper time, the total has grown from 1 000 000 by less than 60 000, so
        // the ticks added to it rather than reset it.
        assertTrue(total >= 1_000_000L && total < 1_060_000L);
        // that entry, read as the last upload stamp, is more than 10 minutes old: the total is posted
        assertNotNull(upload[0]);
        upload[0].onError(new Exception("down"));
        assertEquals(total, kv.decodeLong("", 0));
        upload[0].onSuccess("ok");
        // The default of -1 tells a stored 0 apart from an absent entry, showing that success
        // writes 0.
        assertEquals(0, kv.decodeLong("", -1));
    }
}
