/*
 * Wraps one private SharedPreferences file in a lazily created singleton, with typed get and put
 * helpers and named boolean flags for agreement, privacy, initialization and option state. Each
 * key string is computed once, at class initialization, through StringCipher.decrypt. Every write
 * goes through a single shared Editor and is committed with apply(). logAndLoadFlags copies three
 * stored consent flags into static booleans, so other code can read them without touching
 * preferences. getInstance needs AppContext.setApplication to have run first, because the
 * constructor reads the Application.
 */
package com.valmelor.android.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * 配置
 */
public class AppPrefs {
    public static final String keyNotice = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String keyShowAgreement = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String keyTag = StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String keyName = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String keyPrivacyPending = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String keyOptionB = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String keyUserId = StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String keyLastSync = StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String keyRegion = StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String keyLanguage = StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String keyNotifications = StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String keyCount = StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String keyInitialized = StringCipher.decrypt(new byte[]{}, new byte[]{});

    public static final String keyMarketingAgreed = StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String keyPrivacyAgreed = StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String keyUserAgreed = StringCipher.decrypt(new byte[]{}, new byte[]{});
    public static final String keyAnalyticsAllowed = StringCipher.decrypt(new byte[]{}, new byte[]{});
    /**
     * Static mirrors of the stored consent flags. They start false, and only logAndLoadFlags
     * changes them, and then only to true.
     */
    public static boolean privacyAgreed = false;
    public static boolean userAgreed = false;
    public static boolean analyticsAllowed = false;

    private static AppPrefs instance;
    private SharedPreferences prefs;
    /**
     * The constructor creates one editor, and every put method reuses it. Each put calls apply()
     * at once, so writes are never batched.
     */
    private SharedPreferences.Editor editor;

    private AppPrefs() {
        // AppContext.getApplication() must be non-null here. Otherwise constructing the singleton
        // throws a NullPointerException.
        prefs = AppContext.getApplication().getSharedPreferences(StringCipher.decrypt(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Double-checked locking: the outer check skips synchronization after the instance exists. The
     * inner check stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static AppPrefs getInstance() {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * Defaults to true, so a fresh install reports privacy as pending until unsetPrivacyPending
     * stores false.
     */
    public boolean isPrivacyPending() {
        return getBoolean(keyPrivacyPending, true);
    }

    public void unsetOptionB() {
        putBoolean(keyOptionB, false);
    }

    public void setOptionB() {
        putBoolean(keyOptionB, true);
    }

    public void clearShowAgreement() {
        putBoolean(keyShowAgreement, false);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Defaults to true when nothing is stored. In this class only clearShowAgreement writes false.
     */
    public boolean isShowAgreement() {
        return getBoolean(keyShowAgreement, true);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Returns an empty string, not null, when the key is absent.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public void unsetPrivacyPending() {
        putBoolean(keyPrivacyPending, false);
    }

    public void setPrivacyPending() {
        putBoolean(keyPrivacyPending, true);
    }

    public boolean isInitialized() {
        return getBoolean(keyInitialized, false);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean isOptionB() {
        return getBoolean(keyOptionB, false);
    }

    public void setMarketingAgreed() {
        putBoolean(keyMarketingAgreed, true);
    }

    /**
     * Logs the message, then raises each static flag whose stored value is true. A flag that is
     * already true stays true even if its stored value has since become false. For example, after
     * putBoolean(keyPrivacyAgreed, false) and another call here, privacyAgreed is still true.
     */
    public void logAndLoadFlags(String log) {
        Log.d(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + log);
        if (AppPrefs.getInstance().getBoolean(AppPrefs.keyPrivacyAgreed, false)) {
            AppPrefs.privacyAgreed = true;
        }
        if (AppPrefs.getInstance().getBoolean(AppPrefs.keyUserAgreed, false)) {
            AppPrefs.userAgreed = true;
        }
        if (AppPrefs.getInstance().getBoolean(AppPrefs.keyAnalyticsAllowed, false)) {
            AppPrefs.analyticsAllowed = true;
        }
    }

    public void setInitialized() {
        putBoolean(keyInitialized, true);
    }

    public boolean isMarketingAgreed() {
        return getBoolean(keyMarketingAgreed, false);
    }
}
