/*
 * Holds the IM friend state as three uid-keyed, insertion-ordered maps plus an offline count and a
 * page number. All of it is changed only inside the synchronized onSocketData dispatcher or the
 * reset methods. A published map is never edited. Each change assigns a fresh map, built with the
 * copy constructor or without, so getters can return the live field and a holder's earlier
 * reference stays frozen. lastOperateUid records the id touched by the latest friend or group
 * event, for code reading it after that event is handled.
 */
package cn.v6.garnetro.manager.IM;

import android.text.TextUtils;

import cn.v6.garnetro.bean.im.ImUserInfoBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Friends of the legacy IM, keyed by uid: online friends, the pages of offline friends and the
 * online mutual follows, filled from the IM socket: 701 login_getlist
 * {"outnum":n,"online":[user],"follow":[user]}, 701 login_outlinelist {"page":p,"list":[user]},
 * 701 im_baduser / im_deluser {"tuid"}, 104 / 110 a friend online {user}, 114 a new friend
 * offline {user}, 105 / 113 a friend offline {"uid"}, 1051 a friend deleted {"uid"}, 115 / 1131 a
 * group gone {"gid"}. A change builds new maps, so a list holding the old ones stays consistent.
 */
public class IMFriendsDataManager {

    private static volatile IMFriendsDataManager instance;

    /**
     * LinkedHashMap keeps arrival order, so lists show friends in the order the server or later
     * events supplied them.
     */
    private LinkedHashMap<String, ImUserInfoBean> onlineFriends = new LinkedHashMap<>();
    private LinkedHashMap<String, ImUserInfoBean> outlineFriends = new LinkedHashMap<>();
    private LinkedHashMap<String, ImUserInfoBean> followFriends = new LinkedHashMap<>();
    /**
     * Starts from the server's count and is adjusted locally. It goes up by one when a friend
     * enters the offline map and down by one, never below 0, when one leaves it.
     */
    private int outnum;
    private int currentOutlineFriendsPage;
    /** uid (or gid) of the last friend or group event */
    private String lastOperateUid = "0";
    /**
     * Created once with the manager and never replaced; clearAll leaves it untouched.
     */
    private final LocalFriendsSearchEngine localFriendsSearchEngine = new LocalFriendsSearchEngine();

    /** Search over the loaded friends (the friends screen keeps one). */
    public static class LocalFriendsSearchEngine {
    }

    public static IMFriendsDataManager getInstance() {
        if (instance == null) {
            synchronized (IMFriendsDataManager.class) {
                if (instance == null) {
                    instance = new IMFriendsDataManager();
                }
            }
        }
        return instance;
    }

    private IMFriendsDataManager() {
    }

    /**
     * Takes the data of one socket message; true when the message was one of this manager's.
     */
    public synchronized boolean onSocketData(int typeId, String t, JSONObject content) {
        switch (typeId) {
            case 701:
                if ("login_getlist".equals(t)) {
                    // Online and follow maps are replaced wholesale, while the offline pages and
                    // page counter stay as they were; outnum keeps its old value if the message
                    // has none.
                    onlineFriends = parseUsers(content.optJSONArray("online"), new LinkedHashMap<String, ImUserInfoBean>());
                    followFriends = parseUsers(content.optJSONArray("follow"), new LinkedHashMap<String, ImUserInfoBean>());
                    outnum = content.optInt("outnum", outnum);
                    return true;
                } else if ("login_outlinelist".equals(t)) {
                    // A message without a page number counts as the next page, so after page 2 it
                    // is treated as 3. Page 1 or below starts a fresh map, and a later page copies
                    // the current one and appends to it.
                    int page = content.optInt("page", currentOutlineFriendsPage + 1);
                    LinkedHashMap<String, ImUserInfoBean> outline = page <= 1
                            ? new LinkedHashMap<String, ImUserInfoBean>()
                            : new LinkedHashMap<>(outlineFriends);
                    outlineFriends = parseUsers(content.optJSONArray("list"), outline);
                    outnum = content.optInt("outnum", outnum);
                    currentOutlineFriendsPage = page;
                    return true;
                } else if ("im_baduser".equals(t) || "im_deluser".equals(t)) {
                    removeFriend(content.optString("tuid"));
                    return true;
                }
                return false;
            case 104:
            case 110: {
                ImUserInfoBean user = parseUser(content);
                // A user payload without a uid is not claimed (returns false), and lastOperateUid
                // is left as it was.
                if (TextUtils.isEmpty(user.getUid())) {
                    return false;
                }
                lastOperateUid = user.getUid();
                // A friend coming online leaves the offline map, and outnum drops only if it was
                // there; for example, outnum 5 with that uid offline becomes 4.
                if (outlineFriends.containsKey(user.getUid())) {
                    outlineFriends = without(outlineFriends, user.getUid());
                    outnum = Math.max(0, outnum - 1);
                }
                LinkedHashMap<String, ImUserInfoBean> online = new LinkedHashMap<>(onlineFriends);
                // An existing entry is replaced with the fresh data but keeps its position in the
                // map.
                online.put(user.getUid(), user);
                onlineFriends = online;
                return true;
            }
            case 114: {
                ImUserInfoBean user = parseUser(content);
                if (TextUtils.isEmpty(user.getUid())) {
                    return false;
                }
                lastOperateUid = user.getUid();
                // Only an unseen uid is added and counted, so a repeated 114 for the same friend
                // raises outnum once.
                if (!outlineFriends.containsKey(user.getUid())) {
                    LinkedHashMap<String, ImUserInfoBean> outline = new LinkedHashMap<>(outlineFriends);
                    outline.put(user.getUid(), user);
                    outlineFriends = outline;
                    outnum++;
                }
                return true;
            }
            case 105:
            case 113: {
                String uid = content.optString("uid");
                lastOperateUid = uid;
                // Only a friend found in the online map moves to the offline map and raises
                // outnum. An unknown uid still becomes lastOperateUid and is still taken off the
                // follow list.
                ImUserInfoBean user = onlineFriends.get(uid);
                if (user != null) {
                    onlineFriends = without(onlineFriends, uid);
                    LinkedHashMap<String, ImUserInfoBean> outline = new LinkedHashMap<>(outlineFriends);
                    outline.put(uid, user);
                    outlineFriends = outline;
                    outnum++;
                }
                // logoutFollowFriend is synchronized on this same object; the thread already holds
                // that monitor, and Java locks are re-entrant.
                logoutFollowFriend(uid);
                return true;
            }
            case 1051:
                lastOperateUid = content.optString("uid");
                removeFriend(lastOperateUid);
                return true;
            case 115:
            case 1131:
                // No group data is kept here; for these events only the gid is recorded.
                lastOperateUid = content.optString("gid");
                return true;
            default:
                return false;
        }
    }

    private static ImUserInfoBean parseUser(JSONObject item) {
        return JsonParseUtils.json2Obj(item.toString(), ImUserInfoBean.class);
    }

    private static LinkedHashMap<String, ImUserInfoBean> parseUsers(JSONArray list, LinkedHashMap<String, ImUserInfoBean> into) {
        // A null array (key absent) leaves the target map unchanged, and items that are not JSON
        // objects are skipped.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                ImUserInfoBean user = parseUser(item);
                into.put(user.getUid(), user);
            }
        }
        return into;
    }

    /**
     * Copies first and then removes, so the map passed in is never modified; a uid that is absent
     * just yields an equal copy.
     */
    private static LinkedHashMap<String, ImUserInfoBean> without(LinkedHashMap<String, ImUserInfoBean> map, String uid) {
        LinkedHashMap<String, ImUserInfoBean> copy = new LinkedHashMap<>(map);
        copy.remove(uid);
        return copy;
    }

    /**
     * Has no lock of its own, but it is private and called only from onSocketData, which already
     * holds the lock. It also sets lastOperateUid for the im_baduser and im_deluser messages.
     */
    private void removeFriend(String uid) {
        lastOperateUid = uid;
        if (onlineFriends.containsKey(uid)) {
            onlineFriends = without(onlineFriends, uid);
        }
        if (outlineFriends.containsKey(uid)) {
            outlineFriends = without(outlineFriends, uid);
            outnum = Math.max(0, outnum - 1);
        }
    }

    public LocalFriendsSearchEngine getLocalFriendsSearchEngine() {
        return localFriendsSearchEngine;
    }

    /**
     * Returns the live map, not a copy. Later events replace the field rather than alter this map,
     * so the caller keeps a stable snapshot, but writing into it would change the manager's own
     * state.
     */
    public synchronized LinkedHashMap<String, ImUserInfoBean> getOnlineFriends() {
        return onlineFriends;
    }

    public synchronized LinkedHashMap<String, ImUserInfoBean> getOutlineFriends() {
        return outlineFriends;
    }

    public synchronized LinkedHashMap<String, ImUserInfoBean> getFollowFriends() {
        return followFriends;
    }

    /**
     * Number of offline friends (all pages).
     */
    public synchronized int getOutnum() {
        return outnum;
    }

    /**
     * The last offline page loaded, 0 before the first.
     */
    public synchronized int getCurrentOutlineFriendsPage() {
        return currentOutlineFriendsPage;
    }

    /**
     * A mutual follow went offline (or was blacklisted): it leaves the follow list.
     */
    public synchronized void logoutFollowFriend(String uid) {
        // Does nothing when the uid is absent, and then keeps the same map instance.
        if (followFriends.containsKey(uid)) {
            followFriends = without(followFriends, uid);
        }
    }

    /**
     * Leaves outnum and the online and follow maps as they are. With the page reset to 0, the next
     * login_outlinelist without a page number is treated as page 1.
     */
    public synchronized void resetOutlineFriendsData() {
        outlineFriends = new LinkedHashMap<>();
        currentOutlineFriendsPage = 0;
    }

    public synchronized String getLastOperateUid() {
        return lastOperateUid;
    }

    public synchronized void clearAll() {
        onlineFriends = new LinkedHashMap<>();
        outlineFriends = new LinkedHashMap<>();
        followFriends = new LinkedHashMap<>();
        outnum = 0;
        currentOutlineFriendsPage = 0;
        lastOperateUid = "0";
    }
}
