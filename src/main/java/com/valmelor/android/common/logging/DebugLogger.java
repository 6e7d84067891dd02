/*
 * Holds process-wide settings as mutable public static fields that other code reads and writes
 * directly. setChannel records a channel and logs it, and Builder writes flag01. Every value
 * starts at the default declared here, and nothing in this class resets it.
 */
package com.valmelor.android.common.logging;

import android.util.Log;

import com.valmelor.android.common.ByteStringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DebugLogger {

    private static final String tag =
            ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The flags start true except flag08, flag11, flag16, flag24 and the report fields, which
     * start false.
     */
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

    /**
     * The three lists start empty and are shared by every caller, since they are static.
     */
    public static List<Integer> list01 = new ArrayList<>();
    public static List<Integer> list02 = new ArrayList<>();
    public static List<Integer> list03 = new ArrayList<>();

    public static String text01 = "";
    public static String text02 = "";

    public static boolean reportAdRequest = false;
    public static boolean reportAdFull = false;
    public static boolean reportAdFailed = false;
    public static boolean reportDouyinClick = false;
    public static boolean reportAdClick = false;
    public static boolean reportAdClose = false;
    public static boolean flag24 = false;

    public static String channel = "";

    /** Ad mode chosen at start: GroMore when true, TopOn otherwise. */
    public static boolean useGmAd = true;

    /** Whether Pangle ads through TopOn download directly on a tap. */
    public static boolean directDownload = true;

    /**
     * Overwrites any earlier channel, then logs the decoded prefix followed by the new value at
     * debug level under tag.
     */
    public static void setChannel(String channel) {
        DebugLogger.channel = channel;
        Log.d(tag, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
    }

    /**
     * Builder via Chain
     */
    public static class Builder {

        /**
         * Starts false, so calling apply without setValue writes false to flag01.
         */
        private boolean value = false;

        /**
         * Returns this so calls can chain; for example, new Builder().setValue(true).apply() sets
         * flag01 to true.
         */
        public Builder setValue(boolean v) {
            this.value = v;
            return this;
        }

        /**
         * Writes only flag01; every other field keeps its value.
         */
        public void apply() {
            flag01 = value;
        }
    }
}
