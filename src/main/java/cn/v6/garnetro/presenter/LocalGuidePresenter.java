/*
 * Manages one-time local guide flags stored as "true" or "false" strings in SharedPreferences,
 * reading "null" as the default for a key that is missing. initDefaults writes "true" for every
 * key not yet stored. findEnabledKey returns the first key still set to "true", and disableKey
 * turns a stored "true" into "false" so findEnabledKey skips it afterwards.
 */
package cn.v6.garnetro.presenter;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

class LocalGuidePresenter {
    private List<String> keys = new ArrayList<>();

    LocalGuidePresenter() {
        keys.add("local_guide_redenvelope");
    }

    void initDefaults() {
        putDefaultFlags();
    }

    String findEnabledKey() {
        String value;
        for (String key : keys) {
            value = (String) SharedPreferencesUtils.get(key, "null");
            // A key that has not been stored ends the search with null, so later keys are never
            // checked.
            if (TextUtils.isEmpty(value) || "null".equals(value))
                return null;
            if (Boolean.parseBoolean(value))
                return key;
        }
        return null;
    }

    void disableKey(String key) {
        if (TextUtils.isEmpty(key))
            return;
        String value = (String) SharedPreferencesUtils.get(key, "null");
        if (TextUtils.isEmpty(value) || "null".equals(value))
            return;
        // Only a stored "true" is rewritten; "false" and unstored keys are left as they are.
        if (Boolean.parseBoolean(value))
            SharedPreferencesUtils.put(key, "false");
    }

    private void putDefaultFlags() {
        // keys not stored yet default to "true"
        for (String key : keys) {
            String value = (String) SharedPreferencesUtils.get(key, "null");
            if (TextUtils.isEmpty(value) || "null".equals(value))
                SharedPreferencesUtils.put(key, "true");
        }
    }

}
