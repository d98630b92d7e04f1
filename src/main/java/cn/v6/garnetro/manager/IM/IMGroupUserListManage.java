/*
 * Process-wide cache of group member lists keyed by gid, created lazily by double-checked locking
 * on a volatile instance. put overwrites any earlier list stored for the same gid, and clearAll
 * empties the whole cache. Both methods lock the manager, because the HashMap does no locking of
 * its own.
 */
package cn.v6.garnetro.manager.IM;

import cn.v6.garnetro.bean.im.ImGroupUserListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Member lists of the legacy IM groups, by gid, as user-im-imGroupUserList.php
 * (IMGroupUserListEngine) last returned them.
 */
public class IMGroupUserListManage {

    private static volatile IMGroupUserListManage instance;

    private final Map<String, ImGroupUserListBean> groupUsers = new HashMap<>();

    public static IMGroupUserListManage getInstance() {
        if (instance == null) {
            synchronized (IMGroupUserListManage.class) {
                if (instance == null) {
                    instance = new IMGroupUserListManage();
                }
            }
        }
        return instance;
    }

    private IMGroupUserListManage() {
    }

    public synchronized void put(String gid, ImGroupUserListBean bean) {
        groupUsers.put(gid, bean);
    }

    public synchronized void clearAll() {
        groupUsers.clear();
    }
}
