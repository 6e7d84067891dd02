/*
 * Tracks how long the app process keeps running and reports the accumulated time over the network.
 * A main-looper Handler drives a self-repeating tick: start posts the first tick after 5 seconds,
 * and each tick posts the next one 30 seconds later with arg1 incremented. Each tick after the
 * first adds the wall-clock span since the previous tick to a long persisted in the default MMKV
 * store. Each tick then asks isIntervalElapsed whether the stored timestamp is at least 10 minutes
 * old, and if so calls uploadData, whose success callback rewrites the stored timestamp, replaces
 * the stored UUID string and zeroes the stored total.
 */
package com.valmelor.android.wifimaster.live;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valmelor.android.base_api_keep.DecodeHelper;
import com.valmelor.android.base_api_net.MCallback;
import com.valmelor.android.base_api_net.NetManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OnlineTimeReporter {
    private final static String TAG = DecodeHelper.decode(new byte[]{}, new byte[]{});

    private final static int MSG_TICK = 1;

    //计时器
    private static long lastTickMillis = 0;

    //定时器
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}) + what);
            if (MSG_TICK == what) {
                int tick = msg.arg1;
                // The first tick records no span, because lastTickMillis has no earlier tick to
                // measure from yet; it only seeds the stored UUID and sets the baseline.
                if (tick == 1) {
                    long lastUploadMillis = MMKV.defaultMMKV().decodeLong(
                            DecodeHelper.decode(new byte[]{}, new byte[]{}), 0);
                    if (lastUploadMillis == 0) {
                        Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}));
                        // 未保存过则生成一个随机 UUID 存入
                        if (TextUtils.isEmpty(MMKV.defaultMMKV().decodeString(DecodeHelper.decode(new byte[]{}, new byte[]{})))) {
                            String iid = UUID.randomUUID().toString();
                            MMKV.defaultMMKV().encode(DecodeHelper.decode(new byte[]{}, new byte[]{}), iid);
                        }
                    } else {
                        Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}));
                    }
                    //时间戳赋值
                    lastTickMillis = System.currentTimeMillis();
                } else {
                    Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}));
                    Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}) + tick);
                    // For example, a previous tick at 100,000 ms and a current tick at 130,000 ms
                    // give a span of 30,000; a stored 60,000 then becomes 90,000.
                    long span = System.currentTimeMillis() - lastTickMillis;
                    Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}) + span);
                    long oldTime = MMKV.defaultMMKV().decodeLong(DecodeHelper.decode(new byte[]{}, new byte[]{}), 0);
                    long newTime = oldTime + span;
                    Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}) + newTime / 1000);
                    MMKV.defaultMMKV().encode(DecodeHelper.decode(new byte[]{}, new byte[]{}), newTime);
                    //更新时间戳
                    lastTickMillis = System.currentTimeMillis();
                }
                //继续发送消息
                Message message = Message.obtain();
                message.what = MSG_TICK;
                message.arg1 = tick + 1;
                Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}) + message.arg1);
                long totalTime = MMKV.defaultMMKV().decodeLong(DecodeHelper.decode(new byte[]{}, new byte[]{}), 0);
                Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}) + totalTime);
                //如果满足上报条件 则上报 如果上报失败 则累计时长不变 继续累计 等待下次上报
                Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}));
                if (isIntervalElapsed()) {
                    Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}));
                    uploadNow();
                }

                Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}));
                handler.sendMessageDelayed(message, 30 * 1000);
            }
        }
    };


    /**
     * 上报当前在线时长
     */
    private static void uploadData() {
        // A stored value of 0 means nothing has built up since the last reset, so no request is
        // sent.
        long totalMin = MMKV.defaultMMKV().decodeLong(DecodeHelper.decode(new byte[]{}, new byte[]{}), 0);
        if (totalMin == 0) {
            Log.d(TAG, DecodeHelper.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(DecodeHelper.decode(new byte[]{}, new byte[]{}), totalMin);
        String iid = MMKV.defaultMMKV().decodeString(DecodeHelper.decode(new byte[]{}, new byte[]{}));
        Log.d(TAG, DecodeHelper.decode(new byte[]{}, new byte[]{}) + iid);
        params.put(DecodeHelper.decode(new byte[]{}, new byte[]{}), iid);
        // The SDK level is sent as a string, made by joining a decoded prefix with
        // Build.VERSION.SDK_INT.
        params.put(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}) + Build.VERSION.SDK_INT);
        NetManager.getInstance().doLivePost(params, new MCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}) + s);
                Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}));
                //更新上报时间
                MMKV.defaultMMKV().encode(DecodeHelper.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                MMKV.defaultMMKV().encode(DecodeHelper.decode(new byte[]{}, new byte[]{}), UUID.randomUUID().toString());
                //累计时间置零
                MMKV.defaultMMKV().encode(DecodeHelper.decode(new byte[]{}, new byte[]{}), 0);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 判断是否大于10分钟
     */
    private static boolean isIntervalElapsed() {

        long lastUploadTime = MMKV.defaultMMKV().decodeLong(DecodeHelper.decode(new byte[]{}, new byte[]{}), 0);
        // On the first check no timestamp exists yet, so the current time is stored as the start
        // of the first 10-minute window and no upload happens.
        if (lastUploadTime == 0) {
            MMKV.defaultMMKV().encode(DecodeHelper.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            return false;
        }
        Log.d(TAG, DecodeHelper.decode(new byte[]{}, new byte[]{}) + lastUploadTime);
        long curMillis = System.currentTimeMillis();
        long timeDiff = curMillis - lastUploadTime;
        Log.d(TAG, DecodeHelper.decode(new byte[]{}, new byte[]{}) + timeDiff);
        long intervalMinutes = 10;
        // The window is 10 × 60 × 1000 = 600,000 ms; for example, a stored 1,000,000 and a current
        // 1,600,000 give exactly 600,000, which passes. A stored time in the future gives a diff
        // that is not positive and is rejected.
        if (timeDiff > 0 && timeDiff >= intervalMinutes * 60 * 1000) {
            Log.d(TAG, DecodeHelper.decode(new byte[]{}, new byte[]{}));
            return true;
        } else {
            Log.d(TAG, DecodeHelper.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Each call posts another first tick and so starts a separate 30-second chain; the 5-second
     * delay postpones the first tick after launch.
     */
    public static void start() {
        Message message = Message.obtain();
        message.what = MSG_TICK;
        message.arg1 = 1;
        handler.sendMessageDelayed(message, 5 * 1000);
    }

    /**
     * Package-level entry that sends the report at once, with no interval check, as the tick
     * handler does after its own check.
     */
    static void uploadNow() {
        uploadData();
    }
}
