package cn.v6.garnetro.manager.IM;

import android.text.TextUtils;

import cn.v6.garnetro.bean.im.ImMessageRequestBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Undisposed friend requests and group join requests of the legacy IM. The lists come from
 * user-im-list.php (ImUndisposedFriendRequestionsEngine) and follow the IM socket: 1071 a new
 * friend request {request}, 1072 a new group request {request}, 104 / 114 the requester became a
 * friend {"uid"}, 211 a requester joined the group {"uid","gid"}. The lists handed out are the
 * stored ones, so a screen that drops a handled request drops it here too.
 */
public class IMRequestManager {

    private static volatile IMRequestManager instance;

    private List<ImMessageRequestBean> friendList = new CopyOnWriteArrayList<>();
    private List<ImMessageRequestBean> groupList = new CopyOnWriteArrayList<>();

    public static IMRequestManager getInstance() {
        if (instance == null) {
            synchronized (IMRequestManager.class) {
                if (instance == null) {
                    instance = new IMRequestManager();
                }
            }
        }
        return instance;
    }

    private IMRequestManager() {
    }

    /**
     * Takes the data of one socket message; true when the message was one of this manager's.
     */
    public synchronized boolean onSocketData(int typeId, String t, JSONObject content) {
        switch (typeId) {
            case 1071: {
                ImMessageRequestBean request = JsonParseUtils.json2Obj(content.toString(), ImMessageRequestBean.class);
                remove(friendList, request.getUid(), null);
                friendList.add(0, request);
                return true;
            }
            case 1072: {
                ImMessageRequestBean request = JsonParseUtils.json2Obj(content.toString(), ImMessageRequestBean.class);
                remove(groupList, request.getUid(), request.getGid());
                groupList.add(0, request);
                return true;
            }
            case 104:
            case 114:
                remove(friendList, content.optString("uid"), null);
                return true;
            case 211:
                remove(groupList, content.optString("uid"), content.optString("gid"));
                return true;
            default:
                return false;
        }
    }

    private static void remove(List<ImMessageRequestBean> list, String uid, String gid) {
        for (ImMessageRequestBean request : list) {
            if (TextUtils.equals(uid, request.getUid()) && (gid == null || TextUtils.equals(gid, request.getGid()))) {
                list.remove(request);
            }
        }
    }

    public synchronized List<ImMessageRequestBean> getFriendList() {
        return friendList;
    }

    public synchronized void setFriendList(List<ImMessageRequestBean> list) {
        if (list == friendList) {
            return;
        }
        friendList.clear();
        if (list != null) {
            friendList.addAll(list);
        }
    }

    public synchronized List<ImMessageRequestBean> getGroupList() {
        return groupList;
    }

    public synchronized void setGroupList(List<ImMessageRequestBean> list) {
        if (list == groupList) {
            return;
        }
        groupList.clear();
        if (list != null) {
            groupList.addAll(list);
        }
    }

    public synchronized void clearAll() {
        friendList = new CopyOnWriteArrayList<>();
        groupList = new CopyOnWriteArrayList<>();
    }
}
