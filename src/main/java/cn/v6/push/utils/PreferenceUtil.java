package cn.v6.push.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences of the push module (file "push_pref"), e.g. "key_pushinfo": the pending
 * push info as JSON.
 */
public final class PreferenceUtil {

    private static final String FILE = "push_pref";

    private PreferenceUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
