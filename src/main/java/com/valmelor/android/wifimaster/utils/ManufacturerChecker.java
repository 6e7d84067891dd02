/*
 * Compares the device manufacturer against three brand names that are decoded once, when the class
 * loads.
 */
package com.valmelor.android.wifimaster.utils;

import android.os.Build;

import androidx.annotation.RestrictTo;

import com.valmelor.android.common.ByteStringDecoder;

import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ManufacturerChecker {
    /**
     * The checks below lower-case the manufacturer before an exact equals, so these names can
     * match only if they decode to lower-case text.
     */
    public static final String brandNameOne = ByteStringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String brandNameTwo = ByteStringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String brandNameThree = ByteStringDecoder.decode(new byte[]{},
            new byte[]{});

    public static boolean isBrandTwo() {
        // Locale.ENGLISH keeps the lower-casing the same on every device locale; under some
        // locales, such as Turkish, letters like "I" would map differently.
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals(brandNameTwo);
    }

    public static boolean isBrandOne() {
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals(brandNameOne);
    }

    public static boolean isBrandThree() {
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals(brandNameThree);
    }
}
