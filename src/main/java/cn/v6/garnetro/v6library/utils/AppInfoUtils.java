/*
 * Reports app and device facts: version name and code, a per-install id, IMEI, OS and build
 * strings, CPU ABI, language and the maker of the phone. Package info is looked up afresh on each
 * call through the context from ContextHolder, with 0 or "" when the package can't be found. The
 * install id lives in shared preferences. getAppInfo joins the version, version code, model,
 * Android version and install id into one '|'-separated line.
 */
package cn.v6.garnetro.v6library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

import cn.v6.garnetro.v6library.ContextHolder;

/**
 * Facts about the app and the device, for requests, statistics and the web views' user agent.
 */
public class AppInfoUtils {

    private static final String KEY_UUID = "device_uuid";

    private static PackageInfo packageInfo() {
        Context context = ContextHolder.getContext();
        try {
            // Flags 0 asks for no extra parts. When the package is not found this returns null,
            // which the callers turn into 0 or "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getAppCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersFion() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The app's id for this install: made once and kept. */
    public static synchronized String getUUID() {
        // synchronized so two first calls can't each make and store a different id; once stored,
        // the same value is returned until the preference is removed.
        String uuid = (String) SharedPreferencesUtils.get(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferencesUtils.put(KEY_UUID, uuid);
        }
        return uuid;
    }

    @SuppressWarnings("deprecation")
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone permission getDeviceId throws SecurityException, caught below; a
            // null service or a null id also gives "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Android version of the device. */
    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Build (ROM) version of the system. */
    public static String getSystemVersion() {
        return Build.DISPLAY;
    }

    @SuppressWarnings("deprecation")
    public static String getCpuAbil() {
        return Build.CPU_ABI;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** "android|version|version code|model|Android version|uuid", sent as the web user agent. */
    public static String getAppInfo() {
        // On the first call anywhere, getUUID also writes the new install id to preferences.
        return "android|" + getAppVersFion() + "|" + getAppCode() + "|" + Build.MODEL + "|"
                + Build.VERSION.RELEASE + "|" + getUUID();
    }

    private static boolean manufacturerIs(String name) {
        // The literal is the receiver, so a null Build.MANUFACTURER gives false, and case is
        // ignored.
        return name.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return manufacturerIs("Xiaomi");
    }

    public static boolean isRedmi() {
        // Checks the brand, not the manufacturer as the other checks do.
        return "Redmi".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHuawei() {
        return manufacturerIs("HUAWEI");
    }

    public static boolean isOppo() {
        return manufacturerIs("OPPO");
    }

    public static boolean isVivo() {
        return manufacturerIs("vivo");
    }
}
