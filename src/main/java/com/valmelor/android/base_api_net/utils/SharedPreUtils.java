package com.valmelor.android.base_api_net.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.valmelor.android.common.ByteStringDecoder;

public class SharedPreUtils {
    private static SharedPreUtils sInstance;
    private static final String ISLANCHER = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    //数据存储名
    private static final String SHARED_NAME = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String OUTER_ID = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    //第一次进入
    private static final String ISFIRSTLANCHER = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    //引导页展示
    private static final String GUIDEISSHOW = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    private SharedPreferences.Editor sharedWritable;
    private SharedPreferences sharedReadable;

    private SharedPreUtils(Application mContext) {
        sharedReadable = mContext.getSharedPreferences(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        sharedWritable = sharedReadable.edit();
    }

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
        return sharedReadable.getString(key, "");
    }


    public int getInt(String key, int dafultValue) {
        return sharedReadable.getInt(key, dafultValue);
    }

    public long getLong(String key, long dafultValue) {
        return sharedReadable.getLong(key, dafultValue);
    }

    public boolean getBoolean(String key, boolean dafultValue) {
        return sharedReadable.getBoolean(key, dafultValue);
    }

    //第一次启动App
    public boolean isFirstLancher() {
        return getBoolean(ISLANCHER, true);
    }


    public void setFirstlancher() {
        putBoolean(ISLANCHER, false);
    }

    //第一次进入
    public boolean isFirstEnter() {
        return getBoolean(ISFIRSTLANCHER, true);
    }

    public void setFirstEnter() {
        putBoolean(ISFIRSTLANCHER, false);
    }

    //引导页
    public boolean guideIsShow() {
        return getBoolean(GUIDEISSHOW, false);
    }

    public void setGuideShow() {
        putBoolean(GUIDEISSHOW, true);
    }
    public void ClearFirst() {
        putBoolean(ISFIRSTLANCHER, true);
    }

    public void ClearGuideShow() {
        putBoolean(GUIDEISSHOW, false);
    }

}
