package tv.danmaku.ijk.media.example.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Player settings kept in the app's preferences.
 */
public class Settings {

    private static final String PREFS = "ijk_player_settings";
    private static final String KEY_USING_MEDIA_DATA_SOURCE = "pref.using_media_data_source";
    private final SharedPreferences preferences;

    public Settings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Whether local files are fed to the player through FileMediaDataSource.
     */
    public boolean getUsingMediaDataSource() {
        return preferences.getBoolean(KEY_USING_MEDIA_DATA_SOURCE, false);
    }
}
