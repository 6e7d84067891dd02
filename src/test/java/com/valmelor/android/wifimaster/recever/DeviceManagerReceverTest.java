/*
 * Verifies that DeviceManagerRecever is declared as a device admin and that its enable, disable
 * and user-removed handlers are reached. The first test reads the receiver from the manifest with
 * its meta-data and builds a DeviceAdminInfo, which parses the declared policy file. The second
 * test replaces the NetManager singleton with a fake that records doAdPost maps, feeds intents
 * straight to onReceive, and counts INFO log entries. The singleton is restored after each test.
 */
package com.valmelor.android.wifimaster.recever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.admin.DeviceAdminInfo;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.valmelor.android.base_api_net.NetManager;
import com.valmelor.android.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceManagerReceverTest {
    private final NetManager appManager = NetManager.Holder.holder;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The receiver's own component, used both to activate the admin and to address the intents.
     */
    private final ComponentName admin = new ComponentName(context, DeviceManagerRecever.class);

    @After
    public void tearDown() {
        NetManager.Holder.holder = appManager;
    }

    @Test
    public void declaredAsDeviceAdminWithItsPolicyFile() throws Exception {
        ResolveInfo found = null;
        for (ResolveInfo ri : context.getPackageManager().queryBroadcastReceivers(
                new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED), PackageManager.GET_META_DATA)) {
            // found stays null, failing the next line, if the receiver is not declared for the
            // admin-enabled action.
            if (ri.activityInfo.name.equals(DeviceManagerRecever.class.getName())) found = ri;
        }
        assertEquals(Manifest.permission.BIND_DEVICE_ADMIN, found.activityInfo.permission);
        // DeviceAdminInfo throws if the meta-data does not lead to a readable policy file, so
        // reaching the comparison shows one is declared.
        assertEquals(admin, new DeviceAdminInfo(context, found).getComponent());
    }

    @Test
    public void enablingDisablingAndUserRemovalReachTheHandlers() {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        List<Map<String, Object>> sent = new ArrayList<>();
        NetManager.Holder.holder = new NetManager() {
            @Override
            public void doAdPost(Context c, String s, Map<String, Object> map, Callback callback) {
                sent.add(map);
            }
        };
        DevicePolicyManager dpm = context.getSystemService(DevicePolicyManager.class);
        shadowOf(dpm).setActiveAdmin(admin);
        // The admin is made active before the enabled broadcast, as on a device after the user
        // accepts it.
        assertTrue(dpm.isAdminActive(admin));
        // Clears earlier log output so only the receiver's lines are counted.
        ShadowLog.clear();

        send(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED);
        // Enabling posts once and logs once.
        assertEquals(1, sent.size());
        assertEquals(1, infoLogs());

        // The admin is deactivated before the disable broadcast. Disabling and user removal each
        // add one log line and post nothing.
        dpm.removeActiveAdmin(admin);
        send(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED);
        send(DeviceAdminReceiver.ACTION_USER_REMOVED);
        assertEquals(3, infoLogs());
        assertEquals(1, sent.size());
    }

    private void send(String action) {
        // EXTRA_USER carries the current user, which DeviceAdminReceiver reads as the removed user
        // for the user-removed action.
        Intent intent = new Intent(action).setComponent(admin).putExtra(Intent.EXTRA_USER, Process.myUserHandle());
        new DeviceManagerRecever().onReceive(context, intent);
        // Idling lets any work the handler posted to the main thread run before the counts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // LogUtils.logLong writes at INFO; tag and text are hidden ("")
    private static int infoLogs() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.INFO && item.tag.isEmpty()) n++;
        }
        return n;
    }
}
