/*
 * Keeps the watch history as one JSON array under the preference key "watch_history", with the
 * newest entry at index 0. Each synchronized mutator reads the whole list, changes it in memory
 * and writes the whole list back, so add and delete calls through this class never interleave.
 * deleteAll stores an empty string, which readAll turns back into an empty list.
 */
package cn.v6.garnetro.utils.phone;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.v6.garnetro.pojo.HistroyWatch;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

/**
 * The rooms the user watched, newest first, kept as JSON in the preferences.
 */
public class HistoryDbTool {

    private static final String KEY = "watch_history";

    /**
     * A missing or empty stored value, or a parse that returns null, yields a new empty ArrayList,
     * so add can always insert into the result.
     */
    private static List<HistroyWatch> readAll() {
        String json = (String) SharedPreferencesUtils.get(KEY, "");
        List<HistroyWatch> list = null;
        if (json != null && !json.isEmpty()) {
            list = JsonParseUtils.json2List(json, new TypeToken<List<HistroyWatch>>() {
            }.getType());
        }
        return list == null ? new ArrayList<HistroyWatch>() : list;
    }

    private static void writeAll(List<HistroyWatch> list) {
        SharedPreferencesUtils.put(KEY, JsonParseUtils.obj2Json(list));
    }

    public static synchronized void add(HistroyWatch histroyWatch) {
        List<HistroyWatch> list = readAll();
        // Inserting at index 0 keeps the list newest first. Earlier entries for the same room are
        // not removed here, so adding one room twice leaves two entries.
        list.add(0, histroyWatch);
        writeAll(list);
    }

    public static synchronized void delete(String rid) {
        List<HistroyWatch> list = readAll();
        Iterator<HistroyWatch> it = list.iterator();
        while (it.hasNext()) {
            HistroyWatch watch = it.next();
            // Every entry with this room id is removed, not just the first. A null rid matches
            // nothing, but the unchanged list is still written back.
            if (rid != null && rid.equals(watch.getRid())) {
                it.remove();
            }
        }
        writeAll(list);
    }

    public static synchronized void deleteAll() {
        SharedPreferencesUtils.put(KEY, "");
    }
}
