/*
 * Checks that OTJ click and show events reach NetManager.doAdPost only while ReportConfig.enabled
 * is true, using a NetManager swapped into NetManager.Holder.holder that records each posted map.
 * The original holder and the enabled flag are both static and are restored in tearDown.
 */
package com.valmelor.android.base_api.otj;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.valmelor.android.base_api_net.NetManager;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.config.ReportConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OTJTest {
    /**
     * Saved at construction, before the test replaces the holder, so tearDown can put back the
     * application's manager.
     */
    private final NetManager appManager = NetManager.Holder.holder;

    @After
    public void tearDown() {
        NetManager.Holder.holder = appManager;
        ReportConfig.enabled = true;
    }

    @Test
    public void eventsAreSentOnlyWhileReportingIsOn() {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        List<Map<String, Object>> sent = new ArrayList<>();
        NetManager.Holder.holder = new NetManager() {
            @Override
            public void doAdPost(Context context, String s, Map<String, Object> map, Callback callback) {
                sent.add(map);
            }
        };
        ReportConfig.enabled = false;
        OTJ.onClick("Main", "tap", "1");
        // With reporting off, onClick posts nothing.
        assertEquals(0, sent.size());
        ReportConfig.enabled = true;
        OTJ.onClick("Main", "tap", "1");
        // all three field names are hidden (""): the label, put last, is what remains
        assertEquals(List.of(Map.of("", "1")), sent);
        OTJ.onShow("Main", "show", "2");
        // onShow posts a second map that follows the same layout as the click, with its own label
        // "2".
        assertEquals(Map.of("", "2"), sent.get(1));
    }
}
