/*
 * Writes a prefix plus the current time as a ViewGroup's tag, then later reads the tag back as
 * text and splits it on a decoded separator. It passes the first two parts, with a caller's
 * string, to MLog.e. setTagWithTimestamp has to run on a view before logTagParts can log anything
 * for it.
 */
package com.valmelor.android.ad_api.utils;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.base_api_net.utils.MLog;

public class ViewTagUtils {

    public static final String Key01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String Key02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String Key03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String Key04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String Key05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void logParts(String part1, String part2, String part3) {
        MLog.e(StringDecoder.decode(new byte[]{}, new byte[]{})
                + part1 + " " + part2 + " " + part3);
    }

    /**
     * StringBuilder.append(Object) writes a null tag as the four letters null, so an untagged view
     * gives "null" rather than a null reference.
     */
    public static String getTagText(ViewGroup viewGroup) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(viewGroup.getTag());
        return stringBuilder.toString();
    }

    public static boolean isTagged(ViewGroup viewGroup) {
        return (false);
    }

    /**
     * Replaces any earlier tag. For prefix "p" at time 1000, the tag is "p", then a decoded
     * string, then "1000".
     */
    public static void setTagWithTimestamp(ViewGroup viewGroup, String prefix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(System.currentTimeMillis());
        viewGroup.setTag(builder.toString());
    }

    public static void logTagParts(ViewGroup viewGroup, String part3) {
        String tagText = getTagText(viewGroup);
        if (!TextUtils.isEmpty(tagText)) {
            // String.split reads the separator as a regular expression and drops trailing empty
            // parts, so a tag ending in the separator yields one part and logs nothing.
            String[] split = tagText.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An untagged view yields "null" here, which has no second part
            if (split.length > 1) {
                logParts(split[0], split[1], part3);
            }
        }
    }
}
