/*
 * Static helpers that read device, SIM, network and package details, check and open
 * overlay-permission settings, and keep a few generated or supplied identifiers in the default
 * MMKV store. Callers either fill request parameter maps through fillPhoneAppsInfoParams and
 * putFirstInstallTime, or read single values through the getters; there is no instance state.
 * getPhoneImsi and getSimSerialNumber cache their result in static fields after a successful read.
 * getPhoneImei, getUUId, getOaId and getUmId instead persist through MMKV keys, so MMKV must be
 * initialised before they run. Every key, service name and fallback string comes from decode, and
 * many getters turn failures into an empty string, false or -1 instead of throwing.
 */
package com.valmelor.android.base_api_net.utils;

import static com.valmelor.android.common.ByteStringDecoder.decode;

import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.annotation.RequiresApi;

import com.valmelor.android.common.AppContext;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class DeviceUtils {

    /**
     * Filled by getSimSerialNumber; null means not yet read, and "" is cached when the device
     * reports nothing, so later calls skip the telephony lookup.
     */
    private static String sSimSerialNumber;
    /**
     * Written by getPhoneImei whenever MMKV has no stored value; the getter never reads it back,
     * so the persisted MMKV entry is what short-circuits later calls.
     */
    private static String sPhoneImei;
    private static String sMac;
    /**
     * Cache for getPhoneImsi with the same null/"" convention as sSimSerialNumber.
     */
    private static String sPhoneImsi;

    public static final String TAG = DeviceUtils.class.getName();

    private static final String DEVICE_INFO_KEY = decode(new byte[]{}, new byte[]{});

    private static final String OAID_KEY = decode(new byte[]{}, new byte[]{});

    /**
     * 检查悬浮窗权限，true--有权限
     */
    public static boolean checkFloatPermission(Context context) {
        // 低于4.4的系统默认有权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }

        // 4.4至6.0之间的系统,用户可手动允许权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Reflection path: a static String field is read from a class loaded by name and
            // passed to a Context method to get a service object. A method taking (int, int,
            // String) is then called on that object with the constant 24, the caller's uid and
            // this package. Its int result is compared with a static int field of a second class,
            // and any reflective failure or a non-String field yields false.
            try {
                Class cls = Class.forName(decode(new byte[]{}, new byte[]{}));
                Field op = cls.getDeclaredField(decode(new byte[]{}, new byte[]{}));
                op.setAccessible(true);
                Object object = op.get(cls);
                if (!(object instanceof String)) {
                    return false;
                }
                Method method = cls.getMethod(decode(new byte[]{}, new byte[]{}),
                        String.class);
                Object obj = method.invoke(context, object);

                cls = Class.forName(decode(new byte[]{}, new byte[]{}));
                Field mode = cls.getDeclaredField(decode(new byte[]{}, new byte[]{}));
                mode.setAccessible(true);
                return (Integer) cls.getMethod(decode(new byte[]{}, new byte[]{}), int.class,
                        int.class, String.class).invoke(obj, 24, Binder.getCallingUid(),
                        context.getPackageName()) == mode.getInt(cls);
            } catch (Exception e) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(decode(new byte[]{}, new byte[]{}));
            if (appOpsManager == null) {
                return false;
            } else {
                return appOpsManager.checkOpNoThrow(decode(new byte[]{},
                        new byte[]{}),
                        android.os.Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            }
        } else {
            // 6.0-8.0的系统需要系统权限 android.permission.SYSTEM_ALERT_WINDOW
            return Settings.canDrawOverlays(context);
        }
    }

    /**
     * Scans the installed packages once and puts four entries into params: a debuggable-app flag,
     * a JSON set of all package names, a JSON map of package name to first-install time, and this
     * app's first-install time as a string. If the scan throws, the four put calls still run with
     * their defaults of false and empty strings.
     */
    public static void fillPhoneAppsInfoParams(TreeMap<String,Object> params){
        long nowTime = System.currentTimeMillis();
        // Ten days in milliseconds: 10*24*60*60*1000 = 864,000,000. This fits in an int, so the
        // int product does not overflow before it is widened for the long subtraction.
        long cutoffTime = nowTime - (10 * 24 * 60 * 60 * 1000);
        boolean hasDebugApp = false;
        String allAppNames="";
        String allAppNameTimes="";
        String firstInstallTime="";

        String packageName = AppContext.getApplication().getPackageName();

        try {
            List<PackageInfo> packages = AppContext.getApplication().getPackageManager().getInstalledPackages(0);
            Set<String> installNames = new HashSet<>();
            Map<String, Long> installTimes = new HashMap<>();
            for (PackageInfo packageInfo : packages) {
                final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                long installTime = packageInfo.firstInstallTime;

                //判断最大的时间为当前时间减10天
                if (installTime > cutoffTime || TextUtils.equals(packageInfo.packageName, packageName)) {
                    installTimes.put(packageInfo.packageName, installTime);
                }

                if (TextUtils.equals(packageInfo.packageName, packageName)) {
                    firstInstallTime = "" + packageInfo.firstInstallTime;
                }
                installNames.add(applicationInfo.packageName);
                // System apps are never counted even if they carry FLAG_DEBUGGABLE; only a
                // non-system debuggable package sets hasDebugApp.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                    // 系统应用
                } else if ((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE) {
                    //包含调试app
                    Log.d(TAG, decode(new byte[]{}, new byte[]{}) + applicationInfo.packageName);
                    hasDebugApp = true;
                }
            }
            // HashSet and HashMap have no defined iteration order, so the JSON element order can
            // differ between runs.
            allAppNames = GsonUtils.toJson(installNames);
            allAppNameTimes = GsonUtils.toJson(installTimes);
            Log.d(TAG, decode(new byte[]{}, new byte[]{})+allAppNameTimes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put(decode(new byte[]{}, new byte[]{}),hasDebugApp);
        params.put(decode(new byte[]{}, new byte[]{}),allAppNames);
        params.put(decode(new byte[]{}, new byte[]{}),allAppNameTimes);
        params.put(decode(new byte[]{}, new byte[]{}),firstInstallTime);
    }

    /**
     * Any Throwable, including one caused by a null context, becomes ""; a null returned by the
     * resolver for a missing setting is passed through unchanged.
     */
    public static String getAndroidId(Context context) {
        try {
            return Settings.System.getString(context.getContentResolver(), decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Returns "" for a null context or a missing package. Bundle.getString returns null when the
     * key is absent or not a String, so the result can still be null.
     */
    public static String getAppChannelName(Context context) {
        String result="";
        if (context == null) {
            return result;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);

                if (applicationInfo != null && applicationInfo.metaData != null) {
                    result = applicationInfo.metaData.getString(decode(new byte[]{}, new byte[]{}));
                    MLog.e(decode(new byte[]{}, new byte[]{}),result);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
        return result;
    }
    /**
     * Unlike getAppChannelName, this uses Bundle.get plus string concatenation, so a non-String
     * value such as a number is still turned into text. An empty result is replaced by a decoded
     * default, so the result is null only for a null context.
     */
    public static String getChannelName(Context context) {
        if (context == null) return null;
        String channel = null;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    if (appInfo.metaData != null && appInfo.metaData.get(decode(new byte[]{}, new byte[]{})) != null) {
                        channel = appInfo.metaData.get(decode(new byte[]{},
                                new byte[]{})) + "";
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(channel)){
            channel=decode(new byte[]{}, new byte[]{});
        }
        return channel;
    }

    /**
     * Performs the same own-package lookup as fillPhoneAppsInfoParams but stops at the first
     * match; if the package is not found or the listing fails, an empty string is stored.
     */
    public static void putFirstInstallTime(Map<String, Object> params) {
        String firstInstallTime = "";
        String packageName = AppContext.getApplication().getPackageName();
        try {
            List<PackageInfo> packages = AppContext.getApplication().getPackageManager().getInstalledPackages(0);
            for (PackageInfo packageInfo : packages) {
                if (TextUtils.equals(packageInfo.packageName, packageName)) {
                    firstInstallTime = "" + packageInfo.firstInstallTime;
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put(decode(new byte[]{}, new byte[]{}), firstInstallTime);
    }

    /**
     * 获取设备当前的非回环IPv4地址
     */
    public static String getIp(Context context) {
        // Returns the first address that is both IPv4 and non-loopback, taking interfaces and
        // their addresses in enumeration order. If none qualifies or enumeration throws
        // SocketException, the decoded fallback string is returned.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return decode(new byte[]{}, new byte[]{});
    }

    /**
     * 获取当前设备的mac 地址
     */
    public static String getLocalMacAddress(Context context) {
        if (sMac != null) {
            return sMac;
        }
        String mac;
        // Any exception from BaseWifiUtils.getMac is logged and becomes an empty string instead of
        // propagating.
        try {
            mac = BaseWifiUtils.getMac(context);
        } catch (Exception e) {
            e.printStackTrace();
            mac = "";
        }
        return mac;
    }

    /**
     * Returns the value last stored by setOaId, or "" when nothing has been stored.
     */
    public static String getOaId() {
        MMKV mmkv = MMKV.defaultMMKV();
       return mmkv.decodeString(decode(new byte[]{}, new byte[]{}),"");
    }

    /**
     * 手机的唯一标识
     */

    public static String getPhoneImei(Context context) {
        // The MMKV value is checked first, then TelephonyManager.getDeviceId. Only a non-empty
        // device id is written back, so a null or empty read is retried on the next call and a
        // null is returned as is. Any exception, such as a SecurityException when phone-state
        // permission is missing, returns "".
        try {
            MMKV mmkv = MMKV.defaultMMKV();
            String storedImei = mmkv.decodeString(decode(new byte[]{}, new byte[]{}));
            if(!TextUtils.isEmpty(storedImei)){
                return storedImei;
            }
            TelephonyManager tm = (TelephonyManager)context.getApplicationContext().getSystemService(decode(new byte[]{}, new byte[]{}));
            sPhoneImei = tm.getDeviceId();

            if(!TextUtils.isEmpty(sPhoneImei)) {
                mmkv.encode(decode(new byte[]{}, new byte[]{}), sPhoneImei);
            }
            return sPhoneImei;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 国际移动用户识别码(唯一识别卡的代码)
     */
    public static String getPhoneImsi(Context context) {
        // A null or empty subscriber id is normalised to "" and cached, so after one successful
        // read the telephony call is never repeated in this process. An exception returns ""
        // without caching, which allows a retry.
        if (sPhoneImsi != null) {
            return sPhoneImsi;
        }
        try {
            TelephonyManager tm = (TelephonyManager)context.getApplicationContext().getSystemService(decode(new byte[]{}, new byte[]{}));
            String subscriberId = tm.getSubscriberId();
            sPhoneImsi = !TextUtils.isEmpty(subscriberId)?subscriberId:"";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return sPhoneImsi;
    }

    public static String getSimSerialNumber(Context context) {
        // Uses the same cache-once pattern as getPhoneImsi, applied to the SIM serial number.
        if (sSimSerialNumber != null) {
            return sSimSerialNumber;
        }
        try {
            TelephonyManager tm = (TelephonyManager)context.getApplicationContext().getSystemService(decode(new byte[]{}, new byte[]{}));
            String simSerialNumber = tm.getSimSerialNumber();
            sSimSerialNumber = !TextUtils.isEmpty(simSerialNumber)?simSerialNumber:"";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return sSimSerialNumber;
    }

    /**
     * Reads a JVM system property named by a decoded key and returns null if that property is
     * unset.
     */
    public static String getSysUA() {
        Log.d(TAG, decode(new byte[]{}, new byte[]{}));
        String s = System.getProperty(decode(new byte[]{}, new byte[]{}));
        Log.d(TAG, decode(new byte[]{}, new byte[]{})+s);
        return s;
    }

    /**
     * 获取设备型号
     */
    public static String getSystemModel() {
        MLog.e(TAG, decode(new byte[]{}, new byte[]{})+ Build.MODEL);
        return Build.MODEL;
    }

    /**
     * 获取设备系统版本号
     */
    public static String getSystemVersion() {
        MLog.e(TAG, decode(new byte[]{}, new byte[]{})+ Build.VERSION.RELEASE);
        return Build.VERSION.RELEASE;
    }


    /**
     * On first use, generates a random UUID, removes every match of a decoded regular expression
     * (replaceAll treats its argument as a regex), and persists the result. Later calls return
     * that same value while the MMKV data survives.
     */
    public static String getUUId() {

        MMKV mmkv = MMKV.defaultMMKV();
        String s = mmkv.decodeString(decode(new byte[]{}, new byte[]{}),"");
        if(TextUtils.isEmpty(s)){
            s=UUID.randomUUID().toString().replaceAll(decode(new byte[]{}, new byte[]{}), "");
            mmkv.encode(decode(new byte[]{}, new byte[]{}),s);
        }
        return s;
    }

    /**
     * Unlike getOaId, no default is passed to MMKV, so this returns null when setUmId has never
     * stored a value.
     */
    public static String getUmId(Context mContext) {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeString(decode(new byte[]{}, new byte[]{}));
    }

    /**
     * getDefaultUserAgent can throw, for example when no WebView provider is available; that case
     * is logged and returns "".
     */
    public static String getWebUA() {
        try {
            String webUserAgent = WebSettings.getDefaultUserAgent(AppContext.getApplication());
            Log.d(TAG, decode(new byte[]{}, new byte[]{})+ webUserAgent);
            return webUserAgent;
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * 跳转至悬浮窗权限的设置界面
     */
    public static void goAllowFloatPermission(Context context) {
        // From API 23, a first intent is tried. If starting it throws, a second intent built from
        // the package URI is started outside any catch, so a failure there propagates to the
        // caller. Below API 23, only that second style of intent is used.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.parse(decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
                context.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(decode(new byte[]{}, new byte[]{}),
                        Uri.parse(decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(decode(new byte[]{}, new byte[]{}),
                    Uri.parse(decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            context.startActivity(intent);
        }
    }


    /**
     * 判断是否有使用情况的权限。
     * 版本API < 21 ，不需要使用权限，即可用。
     * 版本API >= 21 ，需要使用权限，可以申请权限。
     *
     * @param context 上下文
     * @return true 表示已经允许  ,false 表示拒绝
     */
    public static boolean hasUsageStatsPermission(Context context) {
        // Access is inferred by querying usage stats from epoch 0 to now, because an app without
        // access gets an empty list. A device with no recorded usage therefore also reads as not
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean granted;
            long ts = System.currentTimeMillis();
            UsageStatsManager usm = (UsageStatsManager)context.getSystemService(decode(new byte[]{}, new byte[]{}));
            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, ts);
            granted = stats != null && !stats.isEmpty();
            return granted;
        } else {
            return true;
        }
    }


    /**
     * 判断sim卡状态
     */
    public static int hasSimCard(Context context) {
        // -1 means a null context or a failed lookup; otherwise the value is one of
        // TelephonyManager's SIM_STATE constants.
        int state = -1;
        if (null != context) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(decode(new byte[]{}, new byte[]{}));
                state = telephonyManager.getSimState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return state;
    }

    public static boolean isAdb() {
        try {
            // Reads a Settings.Secure integer with a default of 0. Any positive value counts as
            // enabled, and a read failure counts as not enabled.
            return Settings.Secure.getInt(
                    AppContext.getApplication().getContentResolver(),
                    decode(new byte[]{}, new byte[]{}), 0) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean containsDebugApp() {
        return false;
    }
    /**
     * Check current app is running in debugMode or not
     */
    public static boolean isDebugApp(Context appContext) {
        // Tests the FLAG_DEBUGGABLE bit of the given context's own application, not of other
        // installed packages as fillPhoneAppsInfoParams does.
        try {
            return (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Queries activities for an Intent with no action, data or component set, limited to
     * MATCH_DEFAULT_ONLY; true means at least one activity resolved.
     */
    public static boolean isOnOption(Context context) {
        if (null != context && null!=context.getApplicationContext()) {
            List<ResolveInfo> mApps;
            Intent localIntent = new Intent();
            mApps = context.getApplicationContext().getPackageManager().queryIntentActivities(localIntent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (mApps != null && mApps.size() > 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Walks SUPPORTED_ABIS in preference order, skips null entries, and returns true as soon as
     * any ABI name contains the decoded substring.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean isSimulator() {
        boolean flag = false;
        if (Build.SUPPORTED_ABIS == null) {
            return false;
        }
        String[]socABIs = Build.SUPPORTED_ABIS;
        for (int i = 0; i < socABIs.length; i++) {
            if (socABIs[i]==null)
                continue;
            if (socABIs[i].contains(decode(new byte[]{}, new byte[]{}))) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Null or empty ids are ignored, so this method can never clear a stored value.
     */
    public static void setOaId(String oaId){
        if(TextUtils.isEmpty(oaId))
            return;
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(decode(new byte[]{}, new byte[]{}), oaId);

    }

    /**
     * Uses the same empty guard as setOaId; the stored value is what getUmId later returns.
     */
    public static void setUmId(String umId) {
        if(TextUtils.isEmpty(umId))
            return;
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(decode(new byte[]{}, new byte[]{}), umId);
    }
}
