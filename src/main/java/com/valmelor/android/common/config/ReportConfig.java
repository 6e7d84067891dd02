package com.valmelor.android.common.config;

/**
 * Switch for the event reports sent by OTJ.
 */
public class ReportConfig {
    public static boolean enabled = true;
}
