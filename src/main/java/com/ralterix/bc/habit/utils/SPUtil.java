/*
 * Boolean flags kept in the private habit_prefs preferences file. Each getInstance call makes a
 * new wrapper on the application context; Prefs reads with a default and writes synchronously.
 */
package com.ralterix.bc.habit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The habit screens' flags (consent, permission tips, microphone request) in one preferences file.
 */
public class SPUtil {

    private static final String NAME = "habit_prefs";

    private final Prefs prefs;

    /**
     * The application context keeps the wrapper from holding an activity.
     */
    private SPUtil(Context context) {
        prefs = new Prefs(context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }

    public static SPUtil getInstance(Context context) {
        return new SPUtil(context);
    }

    public Prefs getPrefs() {
        return prefs;
    }

    public static class Prefs {
        private final SharedPreferences sp;

        Prefs(SharedPreferences sp) {
            this.sp = sp;
        }

        /**
         * Written to disk before returning.
         */
        public void putBoolean(String key, boolean value) {
            // commit blocks until written, so a call on the main thread waits for the disk.
            sp.edit().putBoolean(key, value).commit();
        }

        public boolean getBoolean(String key, boolean defValue) {
            return sp.getBoolean(key, defValue);
        }
    }
}
