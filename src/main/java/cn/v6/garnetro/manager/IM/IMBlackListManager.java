package cn.v6.garnetro.manager.IM;

import org.json.JSONObject;

/**
 * Size of the legacy IM black list: set from user-im-list.php (act "b"), one more for each user
 * blacklisted over the IM socket (701 im_baduser), one less for each one the black list screen
 * removes.
 */
public class IMBlackListManager {

    private static volatile IMBlackListManager instance;

    private int blackListNum;

    public static IMBlackListManager getInstance() {
        if (instance == null) {
            synchronized (IMBlackListManager.class) {
                if (instance == null) {
                    instance = new IMBlackListManager();
                }
            }
        }
        return instance;
    }

    private IMBlackListManager() {
    }

    /**
     * Takes the data of one socket message; true when the message was one of this manager's.
     */
    public synchronized boolean onSocketData(int typeId, String t, JSONObject content) {
        if (typeId == 701 && "im_baduser".equals(t)) {
            blackListNum++;
            return true;
        }
        return false;
    }

    public synchronized void setBlackListNum(int num) {
        blackListNum = num;
    }

    public synchronized void minus() {
        if (blackListNum > 0) {
            blackListNum--;
        }
    }

    public synchronized void clearAll() {
        blackListNum = 0;
    }
}
