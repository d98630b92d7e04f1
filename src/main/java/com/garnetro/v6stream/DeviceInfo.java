/*
 * Static accessors for the OS release, model and brand from android.os.Build, plus private helpers
 * for the default locale's language and the available locales.
 */
package com.garnetro.v6stream;

import android.os.Build;

import java.util.Locale;

public final class DeviceInfo {
    public static String getOsVersion() { return Build.VERSION.RELEASE; }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    private static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    private static Locale[] getAvailableLocales() { return Locale.getAvailableLocales(); }
}
