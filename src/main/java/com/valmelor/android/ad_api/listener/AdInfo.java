/*
 * Holds an ad's enabled flag, title, skippable flag and message, each with a matching getter and
 * setter; toString reports only the title and the enabled flag.
 */
package com.valmelor.android.ad_api.listener;

import com.valmelor.android.ad_api.StringDecoder;

public class AdInfo {
    /**
     * The fields are public, so callers can bypass the setters, which add no checks.
     */
    public boolean enabled;
    public String title;
    public boolean skippable;
    public String message;

    @Override
    public String toString() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + title + '\'' +
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + enabled +
                '}';
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
