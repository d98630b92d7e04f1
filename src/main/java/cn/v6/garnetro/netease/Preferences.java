/*
 * Persists the account and token as strings in a private SharedPreferences file named "Demo",
 * opened through the context held by DemoCache.
 */
package cn.v6.garnetro.netease;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 账号token等缓存
 */
public class Preferences {
    public static void saveUserAccount(String account) {
        putValue("account", account);
    }

    public static String getUserAccount() {
        return getValue("account");
    }

    public static void saveUserToken(String token) {
        putValue("token", token);
    }

    public static String getUserToken() {
        return getValue("token");
    }

    private static void putValue(String key, String value) {
        SharedPreferences sp = getPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is on disk when this returns; its success flag
        // is not checked.
        editor.commit();
    }

    private static String getValue(String key) {
        SharedPreferences sp = getPreferences();
        // Keys that were never saved read back as null.
        return sp.getString(key, null);
    }

    static SharedPreferences getPreferences() {
        // DemoCache.setContext must run first; otherwise getContext returns null and this throws.
        return DemoCache.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
