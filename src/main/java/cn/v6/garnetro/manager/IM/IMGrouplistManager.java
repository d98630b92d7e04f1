package cn.v6.garnetro.manager.IM;

import android.text.TextUtils;

import cn.v6.garnetro.bean.im.ImGroupBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Groups of the legacy IM user, filled from the IM socket: 701 login_getgrouplist
 * {"list":[group]}, 211 a user joined a group {group, "uid"}, 212 the user left a group {"gid"},
 * 115 / 1131 a group dissolved or the user removed {"gid"}.
 */
public class IMGrouplistManager {

    private static volatile IMGrouplistManager instance;

    private final List<ImGroupBean> grouplist = new ArrayList<>();
    /** gid of the group the user left last (212) */
    private String currentDelGroup = "";

    public static IMGrouplistManager getInstance() {
        if (instance == null) {
            synchronized (IMGrouplistManager.class) {
                if (instance == null) {
                    instance = new IMGrouplistManager();
                }
            }
        }
        return instance;
    }

    private IMGrouplistManager() {
    }

    /**
     * Takes the data of one socket message; true when the message was one of this manager's.
     */
    public synchronized boolean onSocketData(int typeId, String t, JSONObject content) {
        switch (typeId) {
            case 701:
                if (!"login_getgrouplist".equals(t)) {
                    return false;
                }
                grouplist.clear();
                JSONArray list = content.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item != null) {
                        grouplist.add(JsonParseUtils.json2Obj(item.toString(), ImGroupBean.class));
                    }
                }
                return true;
            case 211: {
                // another user joining one of the groups changes nothing here
                String uid = content.optString("uid");
                ImGroupBean group = JsonParseUtils.json2Obj(content.toString(), ImGroupBean.class);
                if (TextUtils.isEmpty(group.getGid())
                        || (!TextUtils.isEmpty(uid) && !uid.equals(UserInfoUtils.getLoginUID()))) {
                    return true;
                }
                if (!contains(group.getGid())) {
                    grouplist.add(group);
                }
                return true;
            }
            case 212:
                currentDelGroup = content.optString("gid");
                remove(currentDelGroup);
                return true;
            case 115:
            case 1131:
                remove(content.optString("gid"));
                return true;
            default:
                return false;
        }
    }

    private void remove(String gid) {
        Iterator<ImGroupBean> it = grouplist.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(gid, it.next().getGid())) {
                it.remove();
            }
        }
    }

    synchronized boolean contains(String gid) {
        for (ImGroupBean group : grouplist) {
            if (TextUtils.equals(gid, group.getGid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A copy of the group list.
     */
    public synchronized List<ImGroupBean> getGrouplist() {
        return new ArrayList<>(grouplist);
    }

    public synchronized String getCurrentDelGroup() {
        return currentDelGroup;
    }

    public synchronized void clearAll() {
        grouplist.clear();
        currentDelGroup = "";
    }
}
