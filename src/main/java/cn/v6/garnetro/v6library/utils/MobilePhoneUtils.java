/*
 * Checks for exactly 11 digits beginning with 1, ignoring spaces around the number.
 */
package cn.v6.garnetro.v6library.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Mainland mobile numbers: 11 digits starting with 1.
 */
public class MobilePhoneUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isPhoneNumber(String number) {
        // The trim lets " 13800000000 " match, while spaces inside the number still fail.
        return !TextUtils.isEmpty(number) && PHONE.matcher(number.trim()).matches();
    }
}
