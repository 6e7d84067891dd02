/*
 * Keeps one private SharedPreferences file for the whole process, created lazily from an
 * Application and returned by every later getInstance call. Every put method writes through a
 * single shared Editor and commits at once, while the typed getters fall back to caller-supplied
 * defaults. The flag helpers store first-launch, first-enter and guide-shown states as booleans
 * under fixed keys whose names come from ByteStringDecoder.
 */
package com.valmelor.android.base_api_net.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.valmelor.android.common.ByteStringDecoder;

public class SharedPreUtils {
    private static SharedPreUtils sInstance;
    private static final String KEY_FIRST_LAUNCH = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    //数据存储名
    private static final String SHARED_NAME = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String OUTER_ID = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    //第一次进入
    private static final String KEY_FIRST_ENTER = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    //引导页展示
    private static final String KEY_GUIDE_SHOWN = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created once in the constructor and reused by every put method.
     */
    private SharedPreferences.Editor sharedWritable;
    private SharedPreferences sharedReadable;

    private SharedPreUtils(Application mContext) {
        // The file name is decoded here directly and is not read from SHARED_NAME.
        sharedReadable = mContext.getSharedPreferences(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        sharedWritable = sharedReadable.edit();
    }

    /**
     * The Application passed on the first call fixes the preferences file; arguments to later
     * calls are ignored.
     */
    public static SharedPreUtils getInstance(Application mContext) {
        if (sInstance == null) {
            synchronized (SharedPreUtils.class) {
                if (sInstance == null)
                    sInstance = new SharedPreUtils(mContext);
            }
        }
        return sInstance;
    }


    public void putString(String key, String value) {
        sharedWritable.putString(key, value);
        // commit() writes synchronously on the calling thread, and its boolean result is dropped.
        sharedWritable.commit();
    }


    public void putInt(String key, int value) {
        sharedWritable.putInt(key, value);
        sharedWritable.commit();
    }

    public void putLong(String key, long value) {
        sharedWritable.putLong(key, value);
        sharedWritable.commit();
    }

    public void putBoolean(String key, boolean value) {
        sharedWritable.putBoolean(key, value);
        sharedWritable.commit();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null, so an absent key and a stored empty
        // string look the same.
        return sharedReadable.getString(key, "");
    }


    public int getInt(String key, int defaultValue) {
        return sharedReadable.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sharedReadable.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedReadable.getBoolean(key, defaultValue);
    }

    //第一次启动App
    public boolean isFirstLaunch() {
        // Defaults to true, so with nothing stored the app counts as never launched until
        // setFirstLaunched writes false.
        return getBoolean(KEY_FIRST_LAUNCH, true);
    }


    public void setFirstLaunched() {
        putBoolean(KEY_FIRST_LAUNCH, false);
    }

    //第一次进入
    public boolean isFirstEnter() {
        return getBoolean(KEY_FIRST_ENTER, true);
    }

    public void setFirstEnter() {
        putBoolean(KEY_FIRST_ENTER, false);
    }

    //引导页
    public boolean guideIsShow() {
        // Unlike the other two flags, this one defaults to false, and setGuideShow stores true.
        return getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public void setGuideShow() {
        putBoolean(KEY_GUIDE_SHOWN, true);
    }
    /**
     * Writes true instead of removing the key, which isFirstEnter reads the same way as an absent
     * key.
     */
    public void clearFirstEnter() {
        putBoolean(KEY_FIRST_ENTER, true);
    }

    public void clearGuideShow() {
        putBoolean(KEY_GUIDE_SHOWN, false);
    }

}
