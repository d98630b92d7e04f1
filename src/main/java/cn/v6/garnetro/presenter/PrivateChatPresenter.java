/*
 * Keeps the logged-in user's private-chat inbox in two forms: one conversation per peer uid, and a
 * flat "tile" list of single messages capped at 1000. Incoming messages and the greeting built by
 * init both update conversationMap first, then rebuild conversations from the map's values and
 * append to tileMessages. removeConversationRecord deletes a conversation by list position and
 * rebuilds the tile list from the remaining conversations' messages, sorted by time. The getters
 * return the live lists, so callers see later changes without fetching again.
 */
package cn.v6.garnetro.presenter;

import android.text.TextUtils;

import cn.v6.garnetro.bean.PrivateChatMessageBean;
import cn.v6.garnetro.bean.RoominfoBean;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class PrivateChatPresenter {

    /**
     * isCanPrivateChat compares the stored preference against the literals "0" and "2", which
     * equal PERMISSION_ALL and PERMISSION_ROOM_MANAGER.
     */
    public static final String PERMISSION_ALL = "0";

    public static final String PERMISSION_NONE = "1";

    public static final String PERMISSION_ROOM_MANAGER = "2";


    /**
     * 标准模式
     */
    public static final int MODE_STANDARD = 1;

    /**
     * 平铺模式
     */
    public static final int MODE_TILE = 2;

    /**
     * Both modes are only stored and returned here; no logic in this class reads them.
     */
    private int displayMode = MODE_STANDARD;
    private String permissionMode = PERMISSION_ALL;


    /**
     * Rebuilt from conversationMap's values after every change, so its order follows HashMap
     * iteration and not time, and a position is only valid until the next rebuild.
     */
    private List<PrivateChatMessageBean> conversations;
    private List<RoommsgBean> tileMessages;
    private HashMap<String, PrivateChatMessageBean> conversationMap;

    public PrivateChatPresenter() {
        conversations = new ArrayList<>();
        tileMessages = new ArrayList<>();
        conversationMap = new HashMap<>();
    }


    /**
     * Files msg under the peer: when the logged-in user is the sender (fid), the peer is the
     * recipient (toid, torid, tPic, to); otherwise the peer is the sender.
     */
    public void onMessageReceived(RoommsgBean msg, boolean fromRequest) {
        String userId;
        String rid;
        String avatar;
        String name;
        if (msg.getFid().equals(UserInfoUtils.getLoginUID())) {
            userId = msg.getToid();
            rid = msg.getTorid();
            avatar = msg.gettPic();
            name = msg.getTo();
        } else {
            userId = msg.getFid();
            rid = msg.getFrid();
            avatar = msg.getfPic();
            name = msg.getFrom();
        }

        // A message with no peer id is dropped: it is neither stored in a conversation nor added
        // to the tile list.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // An existing conversation is reused so its message history stays, while its profile
        // fields are overwritten with this message's values each time.
        PrivateChatMessageBean privateChatMessage = conversationMap.get(userId);
        if (privateChatMessage == null) {
            privateChatMessage = new PrivateChatMessageBean();
        }

        privateChatMessage.setUid(userId);
        privateChatMessage.setRid(rid);
        privateChatMessage.setAvatar(avatar);
        privateChatMessage.setNickname(name);

        // cr is parsed only when present; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(msg.getCr())) {
            privateChatMessage.setWealth(Integer.parseInt(msg.getCr()));
        }
        // tm has no empty check, so Long.parseLong throws on a null or non-numeric tm, after the
        // profile fields above are already set but before the message is stored.
        privateChatMessage.setLastReceiveTm(Long.parseLong(msg.getTm()));


        // userId equals fid only when the peer sent the message, so outgoing messages are always
        // marked read and incoming ones only when fromRequest is true.
        if (!userId.equals(msg.getFid()) || fromRequest) {
            msg.setRead(true);
        }

        privateChatMessage.addMessage(msg);

        conversationMap.put(userId, privateChatMessage);

        // The list is rebuilt rather than appended to, so a peer who already has a conversation is
        // not listed twice.
        conversations.clear();
        conversations.addAll(conversationMap.values());


        addToTileMessages(msg);
    }

    /**
     * Each call adds one message, so removing a single head item keeps the size at most 1000 (1001
     * becomes 1000), dropping the oldest addition.
     */
    private void addToTileMessages(RoommsgBean msg) {
        tileMessages.add(msg);
        int finalSize = 1000;
        if (tileMessages.size() > finalSize) {
            tileMessages.remove(0);
        }
    }

    public void readAllMessages() {
        for (PrivateChatMessageBean conversation : conversations) {
            conversation.readAllMessages();
        }
    }


    /**
     * Returns true only when it creates a new conversation: false when the room belongs to the
     * logged-in user or a conversation with that uid already exists.
     */
    public boolean init(RoominfoBean roomInfoBean) {

        if (roomInfoBean.getId().equals(UserInfoUtils.getLoginUID())) {
            return false;
        }

        PrivateChatMessageBean privateChatMessage = conversationMap.get(roomInfoBean.getId());
        if (privateChatMessage != null) {
            return false;
        }

        privateChatMessage = new PrivateChatMessageBean();
        privateChatMessage.setUid(roomInfoBean.getId());
        privateChatMessage.setRid(roomInfoBean.getRid());
        privateChatMessage.setNickname(roomInfoBean.getAlias());
        privateChatMessage.setAvatar(roomInfoBean.getUoption().getPicuser());
        // Current time in seconds (milliseconds divided by 1000).
        privateChatMessage.setLastReceiveTm(System.currentTimeMillis() / 1000);

        // The greeting is written as sent by the room owner to the logged-in user, with fixed text
        // and no tm set.
        RoommsgBean hello = new RoommsgBean();
        hello.setFid(roomInfoBean.getId());
        hello.setFrid(roomInfoBean.getRid());
        hello.setfPic(roomInfoBean.getUoption().getPicuser());
        hello.setFrom(roomInfoBean.getAlias());
        hello.setToid(UserInfoUtils.getLoginUID());
        hello.setContent("Hi,这里可以跟我私聊哦");

        privateChatMessage.addMessage(hello);

        conversationMap.put(roomInfoBean.getId(), privateChatMessage);


        conversations.clear();
        conversations.addAll(conversationMap.values());
        addToTileMessages(hello);

        return true;
    }

    /**
     * position indexes conversations; a position outside that list throws
     * IndexOutOfBoundsException before anything is removed.
     */
    public void removeConversationRecord(int position) {
        conversationMap.remove(conversations.get(position).getUid());
        conversations.clear();
        conversations.addAll(conversationMap.values());


        // Rebuilding from scratch is what drops the removed peer's messages from the tile view.
        tileMessages.clear();
        for (PrivateChatMessageBean conversation : conversations) {
            tileMessages.addAll(conversation.getMsgList());
        }

        // Sorts ascending by tm, oldest first; a tm that fails to parse is logged and counted as
        // 0. Example: tm "100" vs "250" gives -150, so the "100" message goes first.
        Collections.sort(tileMessages, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByTime((RoommsgBean) lhs, (RoommsgBean) rhs);
            }

            private int compareByTime(RoommsgBean lhs, RoommsgBean rhs) {
                long tm1 = 0L;
                try {
                    tm1 = Long.parseLong(lhs.getTm());
                } catch (Exception e) {
                    LogUtils.e("PrivateChatPresenter", e.getMessage());
                }
                long tm2 = 0L;
                try {
                    tm2 = Long.parseLong(rhs.getTm());
                } catch (Exception e) {
                    LogUtils.e("PrivateChatPresenter", e.getMessage());
                }

                return (int) (tm1 - tm2);
            }
        });

        // A loop is needed here because the rebuilt list can exceed 1000 by more than one; it
        // trims from index 0, the oldest after sorting.
        while (tileMessages.size() > 1000) {
            tileMessages.remove(0);
        }
    }

    /**
     * Applies the same peer rule as onMessageReceived: returns toid for the user's own messages
     * and fid for others.
     */
    public String getConversationUid(RoommsgBean msg) {
        String uid;
        if (UserInfoUtils.getLoginUID().equals(msg.getFid())) {
            uid = msg.getToid();
        } else {
            uid = msg.getFid();
        }
        return uid;
    }

    public List<PrivateChatMessageBean> getStandardMsgList() {
        return conversations;
    }

    public List<RoommsgBean> getTileMsgList() {
        return tileMessages;
    }

    public PrivateChatMessageBean getPrivateChatMessage(String uid) {
        return conversationMap.get(uid);
    }

    /**
     * Sums unread counts over the current conversations list only.
     */
    public int getAllUnreadCount() {
        int size = 0;
        for (PrivateChatMessageBean message : conversations) {
            size += message.getUnreadCount();
        }
        return size;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public String getPermissionMode() {
        return permissionMode;
    }

    public void setPermissionMode(String permissionMode) {
        this.permissionMode = permissionMode;
    }

    /**
     * Reads the stored "private_chat_permission" preference (default "0"), not the permissionMode
     * field; true only for "0" or "2".
     */
    public boolean isCanPrivateChat() {
        return SharedPreferencesUtils.get("private_chat_permission", "0").equals("0")
                || SharedPreferencesUtils.get("private_chat_permission", "0").equals("2");
    }
}
