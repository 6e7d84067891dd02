package com.valmelor.android.common.config;

import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.logging.DebugLogger;

public class AppSettings {
    public static String settingText01 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String settingText02 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String settingText03 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String settingText04 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static boolean enabled = true;
    public static String name = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String splashAdCodeId = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String rewardVideoAdCodeId = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String settingText07 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String settingText08 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String settingText09 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static String settingText10 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static boolean debugMode = false;
    public static String umengAppKey = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    // the channel sent everywhere is DebugLogger.lastMessage, set before this constructor runs
    public static String channel = DebugLogger.lastMessage;

    public AppSettings(boolean enabled, String name) {
        this.enabled = enabled;
        this.name = name;
        channel = DebugLogger.lastMessage;
    }
}
