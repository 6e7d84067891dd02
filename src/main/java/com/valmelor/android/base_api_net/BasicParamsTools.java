/*
 * Builds the parameter maps for signed network requests. Most build methods fill the caller's
 * params with the app id, a timestamp in seconds and the version name. They merge device fields
 * with the caller's extraParams, turn that into JSON and AES-encrypt it into the data entry
 * through getCryptedParams. They then URL-encode params, append a decoded suffix and the tail of
 * AesUtil.sSecretKey, and store the uppercase MD5 of that text as the sign entry.
 * buildSignedParams does the same in a new TreeMap that it returns. The variants differ mainly in
 * which device fields go into the encrypted payload, and the sign step must always run last.
 */
package com.valmelor.android.base_api_net;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.valmelor.android.base_api_net.utils.AesUtil;
import com.valmelor.android.base_api_net.utils.DeviceUtils;
import com.valmelor.android.base_api_net.utils.GsonUtils;
import com.valmelor.android.base_api_net.utils.MD5Util;
import com.valmelor.android.base_api_net.utils.URLEncodedUtils;
import com.valmelor.android.common.config.AppSettings;
import com.valmelor.android.common.ByteStringDecoder;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.logging.DebugLogger;

import java.util.Map;
import java.util.TreeMap;

/**
 * 基本参数工具类 <br/>
 */
public final class BasicParamsTools {
	private final static String TAG = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	/**
	 * Entry names for the request and for the encrypted payload, all produced by ByteStringDecoder
	 * at class load.
	 */
	private final static String PARAM_OS_BOARD = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	private final static String PARAM_OS_SDK_INT = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	private final static String PARAM_DEVICE_MAC = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	private final static String PARAM_DEVICE_IMSI = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	private final static String PARAM_DEVICE_SIM_SERIAL_NUMBER = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;

	private final static String PARAM_APPID = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	private static final String PARAM_TIMESTAMP = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	private final static String PARAM_VERSION = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	private final static String PARAM_DATA = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	private final static String PARAM_SIGN = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;

	private final static String PARAM_DEVICE_IMEI = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	private final static String PARAM_DEVICE_OAID = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	private final static String PARAM_DEVICE_ANDROID_ID = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;

	private final static String PARAM_IP = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;

	private final static String PARAM_SSID = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	private final static String PARAM_BSSID = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;

	private final static String PARAM_MODEL = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	private final static String PARAM_APP_LIST = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;

	private final static String PARAM_VENDOR = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	private final static String PARAM_CITY =ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;

	private final static String PARAM_KEY = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	public final static String PARAM_CHANNEL = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	public final static String IS_AUTO_LAUNCH = ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	public final static String REQ_TYPE =ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ;
	/**
	 * Picked once at class initialisation, so changing AppSettings.useTestServer afterwards does
	 * not switch the app id.
	 */
	private static final String sAppid = AppSettings.useTestServer?AppSettings.testAppId:AppSettings.releaseAppId;

	/**
	 * Fills the caller's params in place and also adds the channel entry to the caller's
	 * extraParams, through buildCommonParams.
	 */
	public final void buildParams(Context context, Map<String, String> params, Map<String, Object> extraParams) {
		// 公参
		params.put(PARAM_APPID, sAppid);
		// The timestamp is whole seconds, so 12345678 ms becomes "12345".
		params.put(PARAM_TIMESTAMP, String.valueOf(System.currentTimeMillis() / 1000));
		String version =AppSettings.versionName ;
		Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) , "" + version);
		params.put(PARAM_VERSION, version);

		// 业务参数加密
		Map<String, Object> commonParams = buildCommonParams(context, extraParams);
		// The data entry has to be in params before formatting, because it is part of the signed
		// text.
		params.put(PARAM_DATA, getCryptedParams(commonParams));

		// The signed text is params exactly as it stands here, so params should not already hold a
		// sign entry, or it would be hashed too.
		String str = URLEncodedUtils.format(params, URLEncodedUtils.DEFAULT_ENCODING);

		str += ByteStringDecoder.decode(new byte[]{}, new byte[]{});
		String key = AesUtil.sSecretKey;
		// Requires a key of at least 16 characters, or substring throws
		// StringIndexOutOfBoundsException; for a 32-character key this appends characters 16 to
		// 31.
		str += key.substring(key.length() - 16);
		String sign = MD5Util.getMD5code(str);
		sign = sign.toUpperCase();
		// The sign goes in after hashing, so it never covers itself.
		params.put(PARAM_SIGN, sign);
	}

	/**
	 * Unlike buildParams, writes device fields straight into the caller's extraParams and encrypts
	 * that map itself, so a caller value under the same key is overwritten by the device value.
	 */
	public final void buildADParams(Context context, Map<String, String> params, Map<String, Object> extraParams) {
		// 公参

		params.put(PARAM_APPID, sAppid);
		params.put(PARAM_TIMESTAMP, String.valueOf(System.currentTimeMillis() / 1000));
		String version =AppSettings.versionName ;
		Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) , version+"");
		params.put(PARAM_VERSION, version);
		// IMEI and Android id come from AppContext.getApplication() rather than the passed
		// context, which is used only for the UM id.
		extraParams.put(PARAM_DEVICE_IMEI, DeviceUtils.getPhoneImei(AppContext.getApplication()));
		extraParams.put(PARAM_DEVICE_OAID, DeviceUtils.getOaId());
		extraParams.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getUmId(context));
		// The SDK level is joined to a decoded prefix, so the payload carries it as text, not as a
		// number.
		extraParams.put(PARAM_OS_SDK_INT, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Build.VERSION.SDK_INT);
		extraParams.put(PARAM_DEVICE_ANDROID_ID, DeviceUtils.getAndroidId(AppContext.getApplication()));
		extraParams.put(PARAM_MODEL, Build.MODEL);
		extraParams.put(PARAM_VENDOR, Build.MANUFACTURER);
		extraParams.put(PARAM_CHANNEL, DebugLogger.channel);
		// 业务参数加密
		params.put(PARAM_DATA, getCryptedParams(extraParams));

		String str = URLEncodedUtils.format(params, URLEncodedUtils.DEFAULT_ENCODING);

		str += ByteStringDecoder.decode(new byte[]{}, new byte[]{});
		String key = AesUtil.sSecretKey;
		str += key.substring(key.length() - 16);
		String sign = MD5Util.getMD5code(str);
		sign = sign.toUpperCase();
		params.put(PARAM_SIGN, sign);

	}

	/**
	 * The TreeMap keeps payload keys sorted and forbids null keys, so putAll throws
	 * NullPointerException if extraParams holds a null key.
	 */
	public final Map<String, Object> buildCommonParams(Context context, final Map<String, Object> extraParams) {
		Map<String, Object> commonParams = new TreeMap<>();
		commonParams.put(PARAM_DEVICE_IMEI, DeviceUtils.getPhoneImei(context));
		// String.valueOf turns a null id into the text "null" instead of leaving the entry null.
		commonParams.put(PARAM_DEVICE_ANDROID_ID, String.valueOf(DeviceUtils.getAndroidId(context)));
		commonParams.put(PARAM_MODEL, Build.MODEL);
		commonParams.put(PARAM_VENDOR, Build.MANUFACTURER);
		commonParams.put(PARAM_OS_BOARD, Build.BOARD);
		commonParams.put(PARAM_DEVICE_OAID, DeviceUtils.getOaId());
		commonParams.put(PARAM_DEVICE_IMSI, DeviceUtils.getPhoneImsi(context));
		commonParams.put(PARAM_DEVICE_MAC, DeviceUtils.getLocalMacAddress(context));
		commonParams.put(PARAM_OS_SDK_INT, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Build.VERSION.SDK_INT);
		commonParams.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getUmId(context));
		commonParams.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.isAdb());
		commonParams.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getSysUA());
		commonParams.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getWebUA());
		// This modifies the caller's map as well as the payload.
		extraParams.put(PARAM_CHANNEL, DebugLogger.channel);
		// Merged last, so a caller entry replaces a device entry with the same key.
		commonParams.putAll(extraParams);

		// Logs the full payload before it is encrypted.
		Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ,ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + GsonUtils.toJson(commonParams));
		return commonParams;
	}

	/**
	 * Adds no device fields: the payload is only the caller's extras plus the channel, so no
	 * Context is needed.
	 */
	public void buildPolicyParams(TreeMap<String, String> params, Map<String, Object> extraParams) {
		// 公参
		params.put(PARAM_APPID, sAppid);
		params.put(PARAM_TIMESTAMP, String.valueOf(System.currentTimeMillis() / 1000));
		String version =AppSettings.versionName ;
		Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) , "" + version);
		params.put(PARAM_VERSION, version);


		// 业务参数加密

		extraParams.put(PARAM_CHANNEL, DebugLogger.channel);
		params.put(PARAM_DATA, getCryptedParams(extraParams));

		String str = URLEncodedUtils.format(params, URLEncodedUtils.DEFAULT_ENCODING);

		str += ByteStringDecoder.decode(new byte[]{}, new byte[]{});
		String key = AesUtil.sSecretKey;
		str += key.substring(key.length() - 16);
		String sign = MD5Util.getMD5code(str);
		sign = sign.toUpperCase();
		params.put(PARAM_SIGN, sign);
	}

	/**
	 * Same flow as buildParams, but the payload comes from buildStartParams.
	 */
	public final void buildSelfStartParams(Context context, Map<String, String> params, Map<String, Object> extraParams) {
		// 公参
		params.put(PARAM_APPID, sAppid);
		params.put(PARAM_TIMESTAMP, String.valueOf(System.currentTimeMillis() / 1000));
		String version =AppSettings.versionName ;
		Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) , "" + version);
		params.put(PARAM_VERSION, version);

		// 业务参数加密
		params.put(PARAM_DATA, getCryptedParams(buildStartParams(context, extraParams)));

		String str = URLEncodedUtils.format(params, URLEncodedUtils.DEFAULT_ENCODING);

		str += ByteStringDecoder.decode(new byte[]{}, new byte[]{});
		String key = AesUtil.sSecretKey;
		str += key.substring(key.length() - 16);
		String sign = MD5Util.getMD5code(str);
		sign = sign.toUpperCase();
		params.put(PARAM_SIGN, sign);


	}

	/**
	 * Builds a smaller payload than buildCommonParams, with no IMEI, IMSI, MAC or user-agent
	 * fields, plus the first-install data.
	 */
	public final Map<String, Object> buildStartParams(Context context, final Map<String, Object> extraParams) {
		Map<String, Object> commonParams = new TreeMap<>();
		commonParams.put(PARAM_DEVICE_ANDROID_ID, String.valueOf(DeviceUtils.getAndroidId(context)));
		commonParams.put(PARAM_DEVICE_OAID, DeviceUtils.getOaId());
		commonParams.put(PARAM_VENDOR, Build.MANUFACTURER);
		commonParams.put(PARAM_MODEL, Build.MODEL);
		commonParams.put(PARAM_OS_SDK_INT, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Build.VERSION.SDK_INT);
		commonParams.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getUmId(context));
		// The map itself is handed to DeviceUtils, so whatever it writes comes before the caller's
		// extras, and an extra with the same key wins.
		DeviceUtils.putFirstInstallTime(commonParams);
		extraParams.put(PARAM_CHANNEL, DebugLogger.channel);
		commonParams.putAll(extraParams);

		Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) ,ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + GsonUtils.toJson(commonParams));
		return commonParams;
	}
	/**
	 * Payload with only model, vendor, board, UM id, SDK level and the caller's extras plus
	 * channel.
	 */
	public final Map<String, Object> buildSHCommonParams(Context context, final Map<String, Object> extraParams) {
		Map<String, Object> commonParams = new TreeMap<>();
		commonParams.put(PARAM_MODEL, Build.MODEL);
		commonParams.put(PARAM_VENDOR, Build.MANUFACTURER);
		commonParams.put(PARAM_OS_BOARD, Build.BOARD);
		commonParams.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getUmId(context));
		commonParams.put(PARAM_OS_SDK_INT, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Build.VERSION.SDK_INT);
		extraParams.put(PARAM_CHANNEL, DebugLogger.channel);
		commonParams.putAll(extraParams);

		Log.d(TAG,ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + GsonUtils.toJson(commonParams));
		return commonParams;
	}

	/**
	 * Same flow as buildParams, but the payload comes from buildSHCommonParams.
	 */
	public void buildSHParams(Context context, TreeMap<String, String> params, Map<String, Object> extraParams) {
		// 公参
		params.put(PARAM_APPID, sAppid);
		params.put(PARAM_TIMESTAMP, String.valueOf(System.currentTimeMillis() / 1000));
		String version =AppSettings.versionName ;
		Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) , "" + version);
		params.put(PARAM_VERSION, version);

		// 业务参数加密
		params.put(PARAM_DATA, getCryptedParams(buildSHCommonParams(context, extraParams)));

		String str = URLEncodedUtils.format(params, URLEncodedUtils.DEFAULT_ENCODING);

		str += ByteStringDecoder.decode(new byte[]{}, new byte[]{});
		String key = AesUtil.sSecretKey;
		str += key.substring(key.length() - 16);
		String sign = MD5Util.getMD5code(str);
		sign = sign.toUpperCase();
		params.put(PARAM_SIGN, sign);
	}

	public static final String getCryptedParams(final Map<String, Object> commonParams) {
		// The JSON follows the map's own order, so TreeMap payloads serialise with sorted keys,
		// while maps passed straight in from callers keep their own order.
		return AesUtil.encrypt(GsonUtils.toJson(commonParams));

	}

	/**
	 * Static and needs no Context: it signs a new TreeMap and returns it, and extraParams is
	 * encrypted as given without a channel or device fields being added.
	 */
	public static final TreeMap buildSignedParams(Map<String, Object>extraParams)
	{
		TreeMap<String, String> paramsMap = new TreeMap<String, String>();



		paramsMap.put(PARAM_VERSION, AppSettings.versionName);
		paramsMap.put(PARAM_APPID, sAppid);
		// The same seconds value as the other builders, built by string concatenation.
		String time=System.currentTimeMillis() / 1000+"";
		paramsMap.put(PARAM_TIMESTAMP, time);

		paramsMap.put(PARAM_DATA,getCryptedParams(extraParams));
		String signText = URLEncodedUtils.format(paramsMap, URLEncodedUtils.DEFAULT_ENCODING);

		 signText += ByteStringDecoder.decode(new byte[]{}, new byte[]{});
		String key = AesUtil.sSecretKey;
		// The same 16-character tail rule as the instance builders, so a shorter key throws here
		// too.
		signText += key.substring(key.length() - 16);
		String  sign = MD5Util.getMD5code(signText).toUpperCase();
		paramsMap.put(PARAM_SIGN, sign);
		return paramsMap;
	}

	/**
	 * Like buildADParams, it writes device fields into the caller's extraParams, leaving out the
	 * SDK level.
	 */
	public void buildLiveParams(Context context, TreeMap<String, String> params, Map<String, Object> extraParams) {
		// 公参
		params.put(PARAM_APPID, sAppid);
		params.put(PARAM_TIMESTAMP, String.valueOf(System.currentTimeMillis() / 1000));
		String version =AppSettings.versionName ;
		Log.d(ByteStringDecoder.decode(new byte[]{}, new byte[]{}) , "" + version);
		params.put(PARAM_VERSION, version);
		extraParams.put(PARAM_DEVICE_IMEI, DeviceUtils.getPhoneImei(AppContext.getApplication()));
		extraParams.put(PARAM_DEVICE_OAID, DeviceUtils.getOaId());
		extraParams.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getUmId(context));
		extraParams.put(PARAM_DEVICE_ANDROID_ID, DeviceUtils.getAndroidId(AppContext.getApplication()));
		extraParams.put(PARAM_MODEL, Build.MODEL);
		extraParams.put(PARAM_VENDOR, Build.MANUFACTURER);
		extraParams.put(PARAM_CHANNEL, DebugLogger.channel);
		// 业务参数加密
		params.put(PARAM_DATA, getCryptedParams(extraParams));
		// Logs params with the encrypted data but before the sign is added, so the logged map has
		// no sign entry.
		Log.d(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + GsonUtils.toJson(params));
		String str = URLEncodedUtils.format(params, URLEncodedUtils.DEFAULT_ENCODING);

		str += ByteStringDecoder.decode(new byte[]{}, new byte[]{});
		String key = AesUtil.sSecretKey;
		str += key.substring(key.length() - 16);
		String sign = MD5Util.getMD5code(str);
		sign = sign.toUpperCase();
		params.put(PARAM_SIGN, sign);
	}


}
