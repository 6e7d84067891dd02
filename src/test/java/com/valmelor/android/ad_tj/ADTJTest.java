/*
 * Checks ADTJ ad reporting by swapping its static netManager for a NetManager whose doAdPost keeps
 * the okhttp Callback instead of sending anything. The test then feeds a response into that
 * callback and checks the log that results. The original manager and the
 * DebugLogger.reportAdRequest switch are both static, so tearDown puts them back for the tests
 * that follow.
 */
package com.valmelor.android.ad_tj;

import static com.valmelor.android.base_api_net.NetTestSupport.response;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.valmelor.android.base_api_net.NetManager;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.logging.DebugLogger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import okhttp3.Callback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ADTJTest {
    private final NetManager appManager = ADTJ.netManager;
    private Callback posted;

    @Before
    public void setUp() {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        ADTJ.netManager = new NetManager() {
            @Override
            public void doAdPost(Context context, String s, Map<String, Object> map, Callback callback) {
                // Only the callback is kept, and a null posted means doAdPost was never called.
                posted = callback;
            }
        };
    }

    @After
    public void tearDown() {
        ADTJ.netManager = appManager;
        DebugLogger.reportAdRequest = false;
    }

    @Test
    public void requestReportFollowsItsSwitchAndTheAnswerGoesToTheEventService() throws Exception {
        // With the switch off, the request is not posted at all, even though a key and placement
        // are given.
        ADTJ.onAdReq("k", "p", null);
        assertNull(posted);
        DebugLogger.reportAdRequest = true;
        ADTJ.onAdReq("k", "p", new AdReportInfo());
        // The body is delivered straight to the captured callback, with null standing in for the
        // okhttp Call.
        posted.onResponse(null, response("{\"ok\":1}"));
        // The answer is passed on through the main looper, so the log appears only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.contains("{\"ok\":1}")));
    }

    @Test
    public void withTheAppsNetManagerTheReportStopsAtTheHiddenKey() {
        // Puts the application's manager back before the call so the real posting path runs; that
        // path throws StringIndexOutOfBoundsException before any report is made.
        ADTJ.netManager = appManager;
        assertThrows(StringIndexOutOfBoundsException.class, () -> ADTJ.onAdShow("k", "p", null));
    }
}
