/*
 * Lenient number parsing. Text is trimmed first. Integer types fall back to parsing as a double
 * and truncating, and every failure or empty input gives zero.
 */
package cn.v6.garnetro.v6library.utils;

import android.text.TextUtils;

/**
 * Number parsing that answers 0 for empty or malformed text instead of throwing.
 */
public class SafeNumberSwitchUtils {

    public static int switchIntValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                // The fallback accepts decimal and exponent text and drops the fraction: "3.9"
                // gives 3, "-2.5" gives -2, "1e3" gives 1000. Out-of-range values clamp, so
                // "99999999999" gives Integer.MAX_VALUE.
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static long switchLongValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            // Same fallback as the int version; "12.0" fails Long.parseLong and then gives 12
            // through the double path.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public static float switchFloatValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        try {
            // Float parsing has no second attempt, so any malformed text gives 0f directly.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
