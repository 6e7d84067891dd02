/*
 * Holds application-wide settings as mutable static fields, most filled once at class load by
 * ByteStringDecoder.decode, plus two boolean switches and a channel copied from
 * DebugLogger.channel. The constructor writes through to these same statics, so all instances
 * share one set of values and the most recently constructed instance determines what every caller
 * sees.
 */
package com.valmelor.android.common.config;

import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.logging.DebugLogger;

public class AppSettings {
    public static String testAppId = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String releaseAppId = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String settingText03 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String settingText04 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Stays true until a constructor call or a direct assignment changes it.
     */
    public static boolean useTestServer = true;
    public static String versionName = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String splashAdCodeId = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String rewardVideoAdCodeId = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String settingText07 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String settingText08 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String settingText09 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String settingText10 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static boolean debugMode = false;
    public static String umengAppKey = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    // the channel sent everywhere is DebugLogger.channel, set before this constructor runs
    public static String channel = DebugLogger.channel;

    /**
     * Assigning through this still targets the static fields, so creating any instance overwrites
     * the values read by all other code.
     */
    public AppSettings(boolean useTestServer, String versionName) {
        this.useTestServer = useTestServer;
        this.versionName = versionName;
        // The static initializer copied DebugLogger.channel only once at class load, so re-reading
        // it here picks up any later change to that field.
        channel = DebugLogger.channel;
    }
}
