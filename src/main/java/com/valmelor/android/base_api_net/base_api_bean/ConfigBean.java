/*
 * Gson-mapped configuration response: top-level flags, a list of ad placements, a strategy key,
 * feature switches in Config, and SDK init identifiers in AdSdkInit. verifyConfig checks the
 * parsed object before use. It needs a strategy, and when the strategy key matches one decoded
 * value, it also needs a non-empty placement list and a config block. Each toString joins decoded
 * labels with field values for logging.
 */
package com.valmelor.android.base_api_net.base_api_bean;

import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.valmelor.android.common.ByteStringDecoder;

import java.util.List;

@Keep
public class ConfigBean {
    /**
     * Tag shared by every Log.d call in verifyConfig.
     */
    private static final String TAG = ByteStringDecoder.decode(new byte[]{},
        new byte[]{});
    /**
     * Keeps false when the JSON has no audit key, because Gson builds the object through the
     * implicit no-argument constructor, which runs this initializer.
     */
    public boolean audit = false;
    public Config config;
    /**
     * Read from the JSON key ad_key; verifyConfig rejects null or empty only when the strategy key
     * matches.
     */
    @SerializedName("ad_key")
    public List<PlacementBean> adKey;
    public boolean isVerity;
    public Strategy strategy;
    public String req_type;
    @SerializedName("adsdk_init")
    public AdSdkInit adSdkInit;

    @Override
    public String toString() {
        // String concatenation prints null fields as the text null instead of throwing, and nested
        // beans contribute their own toString output.
        return ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + isVerity + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + adKey + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + config + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + audit + ByteStringDecoder.decode(new byte[]{},
            new byte[]{}) + req_type + '\'' + ByteStringDecoder.decode(new byte[]{},
            new byte[]{}) + strategy + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + adSdkInit + '}';
    }

    /**
     * Returns true for any non-null strategy whose key differs from the decoded value, even when
     * adKey or config is null, so callers cannot assume those fields are set. For example,
     * strategy.key null gives a false match and the method returns true.
     */
    public boolean verifyConfig() {
        if (strategy == null) {
            Log.d(TAG, ByteStringDecoder.decode(new byte[]{},
                new byte[]{}));
            return false;
        }
        // equalsIgnoreCase is called on the decoded value rather than on strategy.key, so a null
        // key does not throw; it fails the match and falls through to true.
        if (ByteStringDecoder.decode(new byte[]{},
                new byte[]{})
                .equalsIgnoreCase(strategy.key)) {
            // The null checks short-circuit first, so adKey.size() is only reached on a non-null
            // list; size() <= 0 is the empty-list case.
            if (adKey == null || config == null || adKey.size() <= 0) {
                Log.d(TAG, ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}));
                return false;
            }
        }
        Log.d(TAG,
                ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}));
        return true;
    }

    /**
     * key is the value verifyConfig compares case-insensitively to decide whether placements and
     * config are required.
     */
    public class Strategy {
        public String key;

        @Override
        public String toString() {
            return ByteStringDecoder.decode(new byte[]{},
                new byte[]{}) + key + '\'' + '}';
        }
    }

    /**
     * Feature switches and timing values; booleans read false and numbers read 0 when their keys
     * are absent from the JSON.
     */
    public class Config {
        @SerializedName("kp")
        public boolean kp;
        @SerializedName("ka")
        public boolean ka;
        public boolean overlay;
        public boolean mi_android_id;
        public boolean huawei_ad;
        public boolean download;
        public boolean video;
        public boolean waterfall;
        public boolean wallpaper;
        public boolean keepalive;
        public boolean keepalive_icon;
        public boolean news;
        public boolean reader;
        public boolean dialog;
        public LogSwitchBean log;
        public Plugin plugin;
        public List<Integer> timerMinute;
        public List<Integer> timerCount;
        public TimerTurn timerTurn;
        public int hour_turn_time;
        public long adAutoCloseTime;
        public String ad_lock;
        public AdHomeTimeBean ad_home;
    }

    /**
     * Static, unlike its sibling nested classes, so it can be built without an enclosing
     * ConfigBean. Its fields are private and reached only through the getters and setters.
     */
    public static class Plugin {
        @SerializedName("version")
        private int version;
        @SerializedName("md5")
        private String md5;
        @SerializedName("file_url")
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public String getMd5() {
            return md5;
        }

        public int getVersion() {
            return version;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        @Override
        public String toString() {
            return ByteStringDecoder.decode(new byte[]{},
                new byte[]{}) + version + '\'' + ByteStringDecoder.decode(new byte[]{},
                new byte[]{}) + fileUrl + '\'' + ByteStringDecoder.decode(new byte[]{},
                new byte[]{}) + md5 + '\'' + '}';
        }
    }

    /**
     * Per-event logging switches; the getters and setters are plain field access, and the same
     * fields are also public.
     */
    public class LogSwitchBean {
        public boolean request;
        public boolean full;
        public boolean request_failed;
        public boolean douyin;
        public boolean click;
        public boolean close;
        public boolean dialog;

        public boolean isClick() {
            return click;
        }

        public boolean isClose() {
            return close;
        }

        public boolean isDialog() {
            return dialog;
        }

        public boolean isDouyin() {
            return douyin;
        }

        public boolean isFull() {
            return full;
        }

        public boolean isRequest() {
            return request;
        }

        public boolean isRequest_failed() {
            return request_failed;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public void setClose(boolean close) {
            this.close = close;
        }

        public void setDialog(boolean dialog) {
            this.dialog = dialog;
        }

        public void setDouyin(boolean douyin) {
            this.douyin = douyin;
        }

        public void setFull(boolean full) {
            this.full = full;
        }

        public void setRequest(boolean request) {
            this.request = request;
        }

        public void setRequest_failed(boolean request_failed) {
            this.request_failed = request_failed;
        }

        @Override
        public String toString() {
            return ByteStringDecoder.decode(new byte[]{},
                new byte[]{}) + request + ByteStringDecoder.decode(new byte[]{},
                new byte[]{}) + full + ByteStringDecoder.decode(new byte[]{},
                new byte[]{}) + request_failed + ByteStringDecoder.decode(new byte[]{},
                new byte[]{}) + douyin + ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + click + ByteStringDecoder.decode(new byte[]{},
                new byte[]{}) + close + ByteStringDecoder.decode(new byte[]{},
                new byte[]{}) + dialog + '}';
        }
    }

    /**
     * Three long times, each 0 when its key is absent.
     */
    public class TimerTurn {
        public long turn_one_time;
        public long turn_two_time;
        public long turn_three_time;

        @Override
        public String toString() {
            return ByteStringDecoder.decode(new byte[]{},
                new byte[]{}) + turn_one_time
                    + ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                    + turn_two_time + ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}) + turn_three_time + '}';
        }
    }

    /**
     * Identifiers read from the adsdk_init key; all are strings except ks_contentid, a long that
     * reads 0 when absent.
     */
    public class AdSdkInit {
        public String topon_appid;
        public String topon_appkey;
        public String csj_appid;
        public String csj_first_splash;
        public String csj_first_reward;
        public String ks_appid;
        public long ks_contentid;

        @Override
        public String toString() {
            return ByteStringDecoder.decode(new byte[]{},
                new byte[]{}) + topon_appid + '\''
                    + ByteStringDecoder.decode(new byte[]{},
                new byte[]{}) + topon_appkey + '\'' + ByteStringDecoder.decode(new byte[]{},
                    new byte[]{})
                    + csj_appid + '\'' + ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}) + csj_first_splash + '\'' + ByteStringDecoder.decode(new byte[]{},
                    new byte[]{}) + csj_first_reward + '\'' + ByteStringDecoder.decode(new byte[]{},
                    new byte[]{})
                    + ks_appid + '\'' + ByteStringDecoder.decode(new byte[]{},
                    new byte[]{})
                    + ks_contentid + '}';
        }
    }
}
