package com.valmelor.android.common.logging;

import android.util.Log;

import com.valmelor.android.common.ByteStringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DebugLogger {

    private static final String tag =
            ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean flag01 = true;

    public static boolean flag02 = true;

    public static boolean flag03 = true;

    public static boolean flag04 = true;

    public static boolean flag05 = true;

    public static boolean flag06 = true;

    public static boolean flag07 = true;

    public static boolean flag08 = false;

    public static boolean flag09 = true;

    public static boolean flag10 = true;

    public static boolean flag11 = false;

    public static boolean flag12 = true;

    public static boolean flag13 = true;

    public static boolean flag14 = true;

    public static boolean flag15 = true;

    public static String label =
            ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    public static long delay = 5;

    public static boolean flag16 = false;

    public static boolean flag17 = true;

    public static long interval = 5;
    public static long limit = 10;
    public static long threshold = 20;

    public static List<Integer> list01 = new ArrayList<>();
    public static List<Integer> list02 = new ArrayList<>();
    public static List<Integer> list03 = new ArrayList<>();

    public static String text01 = "";
    public static String text02 = "";

    public static boolean logAdRequest = false;
    public static boolean logAdFull = false;
    public static boolean logAdRequestFailed = false;
    public static boolean logDouyinClick = false;
    public static boolean logAdClick = false;
    public static boolean logAdClose = false;
    public static boolean flag24 = false;

    public static String lastMessage = "";

    /** Ad mode chosen at start: GroMore when true, TopOn otherwise. */
    public static boolean useGmAd = true;

    /** Whether Pangle ads through TopOn download directly on a tap. */
    public static boolean directDownload = true;

    public static void logMessage(String message) {
        lastMessage = message;
        Log.d(tag, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + message);
    }

    /**
     * Builder via Chain
     */
    public static class Builder {

        private boolean value = false;

        public Builder setValue(boolean v) {
            this.value = v;
            return this;
        }

        public void apply() {
            flag01 = value;
        }
    }
}
