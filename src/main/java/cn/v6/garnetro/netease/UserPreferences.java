/*
 * Turns the SDK's status bar notification config into a JSON object and stores it as one string,
 * and rebuilds the object from that string. Writing and reading must use the same field names,
 * since a missing key reads back as the default given at each opt call.
 */
package cn.v6.garnetro.netease;

import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.json.JSONObject;

/**
 * Stored IM notification settings (status bar config), kept as JSON in the same preferences file
 * as the account.
 */
public class UserPreferences {
    private static final String KEY_STATUS_BAR_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    /**
     * @return the stored config, or null when none was saved or it cannot be read
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        // A null default tells an unsaved config apart from a saved one.
        String json = Preferences.getPreferences().getString(KEY_STATUS_BAR_CONFIG, null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            StatusBarNotificationConfig config = new StatusBarNotificationConfig();
            config.downTimeEnableNotification = object.optBoolean("downTimeEnableNotification");
            // Saving a null sound drops the key, and the null fallback then gives back null
            // instead of an empty string.
            config.notificationSound = object.optString("notificationSound", null);
            config.ledARGB = object.optInt("ledARGB");
            config.ledOnMs = object.optInt("ledOnMs");
            config.ledOffMs = object.optInt("ledOffMs");
            // showBadge is the only flag that defaults to true when absent; the others default to
            // false or 0.
            config.showBadge = object.optBoolean("showBadge", true);
            config.notificationSmallIconId = object.optInt("notificationSmallIconId");
            config.notificationFolded = object.optBoolean("notificationFolded");
            config.notificationColor = object.optInt("notificationColor");
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Saves the user-adjustable fields (the notification entrance is set from code on each start).
     */
    public static void setStatusConfig(StatusBarNotificationConfig config) {
        JSONObject object = new JSONObject();
        try {
            object.put("downTimeEnableNotification", config.downTimeEnableNotification);
            object.put("notificationSound", config.notificationSound);
            object.put("ledARGB", config.ledARGB);
            object.put("ledOnMs", config.ledOnMs);
            object.put("ledOffMs", config.ledOffMs);
            object.put("showBadge", config.showBadge);
            object.put("notificationSmallIconId", config.notificationSmallIconId);
            object.put("notificationFolded", config.notificationFolded);
            object.put("notificationColor", config.notificationColor);
        } catch (Exception e) {
            // If building the JSON fails, nothing is written and the earlier config stays.
            return;
        }
        SharedPreferences.Editor editor = Preferences.getPreferences().edit();
        editor.putString(KEY_STATUS_BAR_CONFIG, object.toString());
        // apply stores the value at once for later reads in this process and writes it to disk in
        // the background.
        editor.apply();
    }
}
