package cn.v6.garnetro.manager.IM;

import org.json.JSONObject;

/**
 * Privacy settings of the legacy IM user, as the IM socket reports them on login (701 login_login)
 * and after a change (204): {"friend":0|1,"group":0|1,"hide":0|1}. The server keeps "friend" and
 * "group" as refusal flags (1 = requests refused), so the switches here are their opposite.
 */
public class IMSettingsManager {

    private static volatile IMSettingsManager instance;

    /** others may ask to be friends */
    private boolean friend = true;
    /** others may invite to groups */
    private boolean group = true;
    /** the user shows as offline */
    private boolean hid = false;

    public static IMSettingsManager getInstance() {
        if (instance == null) {
            synchronized (IMSettingsManager.class) {
                if (instance == null) {
                    instance = new IMSettingsManager();
                }
            }
        }
        return instance;
    }

    private IMSettingsManager() {
    }

    /**
     * Takes the data of one socket message; true when the message was one of this manager's.
     */
    public synchronized boolean onSocketData(int typeId, String t, JSONObject content) {
        if (typeId != 204 && !(typeId == 701 && "login_login".equals(t))) {
            return false;
        }
        if (content.has("friend")) {
            friend = content.optInt("friend") == 0;
        }
        if (content.has("group")) {
            group = content.optInt("group") == 0;
        }
        if (content.has("hide")) {
            hid = content.optInt("hide") == 1;
        }
        return true;
    }

    public synchronized boolean getFriend() {
        return friend;
    }

    public synchronized boolean getGroup() {
        return group;
    }

    public synchronized boolean getHid() {
        return hid;
    }

    public synchronized void clearAll() {
        friend = true;
        group = true;
        hid = false;
    }
}
