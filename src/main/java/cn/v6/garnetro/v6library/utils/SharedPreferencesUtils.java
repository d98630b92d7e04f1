/*
 * Wraps SharedPreferences behind typed get/put overloads. The shorter overloads fill in the
 * application context, the default file or the private mode, and then delegate to the full
 * overload. The type of the default or stored value chooses the typed getter or setter, so a key
 * should always be written and read with the same type. Separate files hold settings, beauty
 * values, blog drafts and per-user coins. The named helpers at the end are fixed keys in the
 * default file. Writes use apply, so they are not on disk yet when the call returns.
 */
package cn.v6.garnetro.v6library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import cn.v6.garnetro.v6library.ContextHolder;

/**
 * SharedPreferences front. get/put keep the type of the default value (String, Integer, Boolean,
 * Float, Long). Without a file name the app's default file is used; the int argument is the
 * open mode (Context.MODE_*).
 */
public class SharedPreferencesUtils {

    /**
     * The file used by every overload that takes no file name.
     */
    private static final String FILE_NAME = "v6_share_data";
    private static final String SETTINGS_FILE = "v6_settings";
    private static final String BEAUTY_FILE = "v6_beauty";
    private static final String MBLOG_DRAFT_FILE = "mblog_draft";
    private static final String USER_COIN_FILE = "user_coin";
    /**
     * Stored as a String, read with "0" as the default.
     */
    private static final String KEY_FORBID_SHARE_DYNAMIC = "forbid_share_dynamic";
    /**
     * Stored as an Integer through put, so it is read back through getInt.
     */
    private static final String KEY_SMALL_VIDEO_UNREAD = "small_video_unread_count";

    private static SharedPreferences sp(Context context, String fileName, int mode) {
        return context.getSharedPreferences(fileName, mode);
    }

    public static Object get(String key, Object defaultObject) {
        return get(ContextHolder.getContext(), FILE_NAME, Context.MODE_PRIVATE, key, defaultObject);
    }

    public static Object get(int mode, String key, Object defaultObject) {
        return get(ContextHolder.getContext(), FILE_NAME, mode, key, defaultObject);
    }

    public static Object get(String fileName, int mode, String key, Object defaultObject) {
        return get(ContextHolder.getContext(), fileName, mode, key, defaultObject);
    }

    /**
     * The runtime type of the default chooses the getter: a default of 0 (Integer) reads with
     * getInt, and "0" reads with getString. If the key holds a value of another type,
     * SharedPreferences throws ClassCastException.
     */
    public static Object get(Context context, String fileName, int mode, String key, Object defaultObject) {
        SharedPreferences sp = sp(context, fileName, mode);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Defaults of any other type, and null, are read as strings; the default's toString is
        // what comes back when the key is absent.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void put(String key, Object object) {
        put(ContextHolder.getContext(), FILE_NAME, Context.MODE_PRIVATE, key, object);
    }

    public static void put(int mode, String key, Object object) {
        put(ContextHolder.getContext(), FILE_NAME, mode, key, object);
    }

    public static void put(String fileName, int mode, String key, Object object) {
        put(ContextHolder.getContext(), fileName, mode, key, object);
    }

    /**
     * The writer mirrors the get dispatch, so a value put as an Integer must be read back with an
     * Integer default.
     */
    public static void put(Context context, String fileName, int mode, String key, Object object) {
        SharedPreferences.Editor editor = sp(context, fileName, mode).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are stored as their toString, and get reads them back only as a String.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply queues the disk write in the background; the in-memory value is visible to later
        // reads at once.
        editor.apply();
    }

    /**
     * Checks only that the key exists, whatever type its value has.
     */
    public static boolean contains(Context context, String fileName, int mode, String key) {
        return sp(context, fileName, mode).contains(key);
    }

    /** Fills the beauty values saved before into the map; keys not saved keep their value. */
    public static void get(HashMap<String, Integer> beautyParams) {
        SharedPreferences sp = sp(ContextHolder.getContext(), BEAUTY_FILE, Context.MODE_PRIVATE);
        for (Map.Entry<String, Integer> entry : beautyParams.entrySet()) {
            // Updates the caller's map in place; keys with no saved value keep the value that the
            // map already held.
            entry.setValue(sp.getInt(entry.getKey(), entry.getValue()));
        }
    }

    public static void put(HashMap<String, Integer> beautyParams) {
        // Writes every entry of the map into the beauty file as an int; a null value would fail
        // the unboxing.
        SharedPreferences.Editor editor = sp(ContextHolder.getContext(), BEAUTY_FILE, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Integer> entry : beautyParams.entrySet()) {
            editor.putInt(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static boolean getBooleanSettings(String key) {
        return getBooleanSettings(ContextHolder.getContext(), key);
    }

    public static boolean getBooleanSettings(Context context, String key) {
        // A setting that was never saved reads as true, so every switch counts as on until it is
        // turned off.
        return sp(context, SETTINGS_FILE, Context.MODE_PRIVATE).getBoolean(key, true);
    }

    public static void saveSettings(Context context, String key, boolean value) {
        sp(context, SETTINGS_FILE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static String getMBlogDraftData(Context context, String key) {
        // An absent draft comes back as the empty string, never as null.
        return sp(context, MBLOG_DRAFT_FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveMBlogDraftData(Context context, String key, String value) {
        sp(context, MBLOG_DRAFT_FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void clearMBlogDraftData(Context context) {
        // Clears every draft key in the draft file, not only one draft.
        sp(context, MBLOG_DRAFT_FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void saveUserCoinV(Context context, String uid, String coin6) {
        // The coin value is kept as text, keyed by the user id, so each user has one entry.
        sp(context, USER_COIN_FILE, Context.MODE_PRIVATE).edit().putString(uid, coin6).apply();
    }

    public static String getHasForbidShareDynamic() {
        return (String) get(KEY_FORBID_SHARE_DYNAMIC, "0");
    }

    public static int getSmallVideoUnreadCount() {
        // The cast relies on this key being written only as an Integer, as the setter below does.
        return (Integer) get(KEY_SMALL_VIDEO_UNREAD, 0);
    }

    public static void setSmallVideoUnreadCount(int count) {
        put(KEY_SMALL_VIDEO_UNREAD, count);
    }
}
