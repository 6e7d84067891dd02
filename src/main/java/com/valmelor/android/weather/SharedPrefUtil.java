/*
 * Stores and reads simple values and lists in one private SharedPreferences file named by
 * PREF_NAME. Each static method opens that file through the Context it is given. The put and get
 * methods choose an editor call or getter by the runtime class name of the value, then either
 * apply the change asynchronously or commit it synchronously. Lists are stored as a single Gson
 * JSON string under a key and are read back parsed as CityBean lists. The constructor keeps only
 * the application context of what it is passed.
 */
package com.valmelor.android.weather;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmelor.android.base_api_net.base_api_bean.bean.CityBean;
import com.valmelor.android.common.ByteStringDecoder;

import java.lang.reflect.Type;
import java.util.List;

public class SharedPrefUtil {
	private static final int PRIVATE_MODE = Context.MODE_PRIVATE;
	/**
	 * Decoded once when the class loads and shared by every read, write and clear, so all of them
	 * hit the same preference file.
	 */
	private static final String PREF_NAME = ByteStringDecoder.decode(new byte[] { }, new byte[] { });
	private Context appContext;

	public SharedPrefUtil(Context appContext) {
		this.appContext = appContext.getApplicationContext();
	}

	/**
	 * Removes every key and blocks on commit until the file is written, unlike clearAll, which
	 * returns at once through apply.
	 */
	public static void clearAllSync(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * 存值到本地工具类
	 *
	 * @param mContext
	 * @param key
	 * @param object
	 */
	public static void putValue(Context mContext, String key, Object object) {
		// Dispatch is by simple class name, so a value of any type not matched below falls through
		// with nothing put; a null object throws NullPointerException here.
		String type = object.getClass().getSimpleName();
		SharedPreferences sharedPreferences = mContext.getApplicationContext()
				.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// The cast in each branch must agree with the decoded name that selects it, or the put
		// throws ClassCastException.
		if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type)) {
			editor.putString(key, (String) object);
		} else if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type)) {
			editor.putInt(key, (Integer) object);
		} else if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type)) {
			editor.putBoolean(key, (Boolean) object);
		} else if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type)) {
			editor.putFloat(key, (Float) object);
		} else if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type)) {
			editor.putLong(key, (Long) object);
		}
		// apply queues the write and returns immediately; when no branch matched, the editor holds
		// no changes and nothing is written.
		editor.apply();
	}

	/**
	 * Same dispatch as putValue, but commit blocks and returns whether the write reached storage,
	 * so callers can check it.
	 */
	public static boolean putValueSync(Context mContext, String key, Object object) {
		String type = object.getClass().getSimpleName();
		SharedPreferences sharedPreferences = mContext.getApplicationContext()
				.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type)) {
			editor.putString(key, (String) object);
		} else if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type)) {
			editor.putInt(key, (Integer) object);
		} else if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type)) {
			editor.putBoolean(key, (Boolean) object);
		} else if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type)) {
			editor.putFloat(key, (Float) object);
		} else if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type)) {
			editor.putLong(key, (Long) object);
		}
		return editor.commit();
	}

	public static <T> void putList(Context context, String key, List<T> list) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		Gson gson = new Gson();
		// The whole list becomes one JSON string, stored under the key with a blocking commit
		// whose result is ignored.
		String json = gson.toJson(list);
		editor.putString(key, json);
		editor.commit();
	}

	/**
	 * 取值
	 *
	 * @param mContext
	 * @param key
	 * @param defaultObject
	 */
	public static Object getValue(Context mContext, String key, Object defaultObject)
	{
		// The default picks both the getter and the result type, so it must not be null; if the
		// key holds a value of a different type, the SharedPreferences getter throws
		// ClassCastException.
		String type = defaultObject.getClass().getSimpleName();
		SharedPreferences sharedPreferences = mContext.getApplicationContext()
				.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

		if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type))
		{
			return sharedPreferences.getString(key, (String) defaultObject);
		}
		else if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type))
		{
			return sharedPreferences.getInt(key, (Integer) defaultObject);
		}
		else if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type))
		{
			return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
		}
		else if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type))
		{
			return sharedPreferences.getFloat(key, (Float) defaultObject);
		}
		else if (ByteStringDecoder.decode(new byte[] { }, new byte[] { }).equals(type))
		{
			return sharedPreferences.getLong(key, (Long) defaultObject);
		}

		// Reached when the default's class matches no branch, so the caller gets null rather than
		// its default.
		return null;
	}

	/**
	 * 清除所有数据
	 *
	 * @param mContext
	 */
	public static void clearAll(Context mContext) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(
				PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		// apply makes the clear asynchronous; use clearAllSync when later code must see the file
		// empty.
		editor.apply();
	}

	public static <T> List<T> getList(Context context, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// A null default lets a missing key be told apart from a stored list.
		String json = sharedPreferences.getString(key, null);
		if (json != null) {
			if (json != null) {
				try {
					// The element type is fixed to CityBean whatever T the caller asks for, so the
					// returned elements are CityBean objects at runtime.
					Type type = new TypeToken<List<CityBean>>() {
					}.getType();
					Gson gson = new Gson();
					return gson.fromJson(json, type);
				} catch (Exception e) {
					// Malformed JSON is logged and swallowed, then falls through to return null,
					// so null means either a missing key or unparseable text.
					e.printStackTrace();
				}
			}
		}
		return null;
	}
}
