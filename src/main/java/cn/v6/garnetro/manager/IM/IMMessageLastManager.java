/*
 * Keeps one shared contact list, the set of known group ids, a per-user hidden-id set and the
 * latest parsed chat payloads, all guarded by the instance lock. onSocketData routes each message
 * type to parseContact, addNewMessage, clearUnread or removeContact, or stores a parsed payload in
 * a temp field for a screen to read through its getter. Readers get filtered copies:
 * getMessageContactList drops hidden ids, and the count and presence checks build on it. Hiding
 * and unhiding change only the in-memory set; saveHideList is the one step that writes it to
 * preferences.
 */
package cn.v6.garnetro.manager.IM;

import android.text.TextUtils;

import cn.v6.garnetro.bean.im.ChatTaskBean;
import cn.v6.garnetro.bean.im.ImMessageChatBean;
import cn.v6.garnetro.bean.im.ImMessageUnreadBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Recent contacts of the legacy IM (friends and groups with their last message and unread count)
 * and the message batches of the last chat replies, filled from the IM socket:
 * 701 login_lastuser {"list":[contact]}, 701 msg_readmsgonce / msg_readhistorymsg
 * {"tuid":id,"list":[message]}, 701 msg_sendmsg / msg_sendgroupmsg {message: cmid, tm, mid},
 * 102 a new message {contact}, 205 messages of {"uid"} read elsewhere, 1051 / 115 / 1131 / 212
 * friend or group {"uid"/"gid"} gone. A contact of a group carries "gid" in place of "uid".
 * Contacts the user deleted from the list stay hidden (saved per user) until a new message comes.
 */
public class IMMessageLastManager {

    /**
     * The preference key is this prefix followed by the logged-in uid, so each account keeps its
     * own hidden list.
     */
    private static final String HIDE_LIST_KEY = "im_hide_list_";

    private static volatile IMMessageLastManager instance;

    /**
     * Unsorted, and it may hold the same uid more than once after a login list; lookups by uid
     * stop at the first match.
     */
    private final List<ImMessageUnreadBean> contacts = new ArrayList<>();
    /**
     * Only grows while the manager lives: removing a group contact leaves its id here until
     * clearAll.
     */
    private final Set<Long> groupIds = new HashSet<>();
    /**
     * Lazy cache for the user named in hideOwner; null means it is read again from preferences on
     * next use.
     */
    private Set<Long> hideIds;
    private String hideOwner;
    private boolean messageDataChange;
    /**
     * Each holds the last payload of its kind and is replaced by the next one; they start as empty
     * beans, so a getter called before any message gets an empty bean or list.
     */
    private ImMessageUnreadBean tempUnreadMsg = new ImMessageUnreadBean();
    private List<ImMessageChatBean> tempReadOnceList = new ArrayList<>();
    private List<ImMessageChatBean> tempHistoryList = new ArrayList<>();
    private ImMessageChatBean tempSentSingleMsgBean = new ImMessageChatBean();
    private ImMessageChatBean tempSentGroupMsgBean = new ImMessageChatBean();
    private OnSetTopListener onSetTopListener;

    public interface OnSetTopListener {
        void onSetTop();
    }

    public static IMMessageLastManager getInstance() {
        if (instance == null) {
            synchronized (IMMessageLastManager.class) {
                if (instance == null) {
                    instance = new IMMessageLastManager();
                }
            }
        }
        return instance;
    }

    private IMMessageLastManager() {
    }

    /**
     * A chat id is a group when a group contact or the group list names it.
     */
    public static boolean isGroup(long uid) {
        // The local group ids are checked under the lock, and the group list manager is asked only
        // after that lock is released.
        IMMessageLastManager manager = getInstance();
        synchronized (manager) {
            if (manager.groupIds.contains(uid)) {
                return true;
            }
        }
        return IMGrouplistManager.getInstance().contains(String.valueOf(uid));
    }

    /**
     * Takes the data of one socket message; true when the message was one of this manager's.
     */
    public boolean onSocketData(int typeId, String t, JSONObject content) {
        // Locks the same monitor as the synchronized getters, so a reader never sees the list
        // halfway through a rebuild.
        synchronized (this) {
            switch (typeId) {
                case 102:
                    addNewMessage(content);
                    return true;
                case 205:
                    clearUnread(content.optLong("uid"));
                    return true;
                case 1051:
                    removeContact(content.optLong("uid"));
                    return true;
                case 115:
                case 1131:
                    removeContact(content.optLong("gid"));
                    return true;
                case 212:
                    // Only 212 records whether a contact really left the list; other removals
                    // leave the flag as it was, and it keeps its value until the next 212 or
                    // clearAll.
                    messageDataChange = removeContact(content.optLong("gid"));
                    return true;
                case 701:
                    if ("login_lastuser".equals(t)) {
                        // A login list replaces every contact, while group ids and hidden ids from
                        // earlier survive it.
                        contacts.clear();
                        JSONArray list = content.optJSONArray("list");
                        for (int i = 0; list != null && i < list.length(); i++) {
                            JSONObject item = list.optJSONObject(i);
                            if (item != null) {
                                contacts.add(parseContact(item));
                            }
                        }
                        return true;
                    } else if ("msg_readmsgonce".equals(t)) {
                        // Reading a chat once stores its messages and zeroes that partner's unread
                        // count, which "tuid" names.
                        tempReadOnceList = parseMessages(content);
                        clearUnread(content.optLong("tuid"));
                        return true;
                    } else if ("msg_readhistorymsg".equals(t)) {
                        tempHistoryList = parseMessages(content);
                        return true;
                    } else if ("msg_sendmsg".equals(t)) {
                        tempSentSingleMsgBean = JsonParseUtils.json2Obj(content.toString(), ImMessageChatBean.class);
                        return true;
                    } else if ("msg_sendgroupmsg".equals(t)) {
                        tempSentGroupMsgBean = JsonParseUtils.json2Obj(content.toString(), ImMessageChatBean.class);
                        return true;
                    }
                    // Other 701 subtypes are not handled here, so the caller can offer them to
                    // another handler.
                    return false;
                default:
                    return false;
            }
        }
    }

    private ImMessageUnreadBean parseContact(JSONObject item) {
        ImMessageUnreadBean bean = JsonParseUtils.json2Obj(item.toString(), ImMessageUnreadBean.class);
        // A group's gid overwrites uid, so findContact, hiding and unread lookups treat groups and
        // friends alike, and isGroup later knows the id is a group.
        if (item.has("gid")) {
            bean.setUid(item.optLong("gid"));
            groupIds.add(bean.getUid());
        }
        if (TextUtils.isEmpty(bean.getLasttm())) {
            bean.setLasttm(item.optString("tm"));
        }
        // "lasttm" falls back to "tm" when it is absent, and the result is normalized to the chat
        // scale: a tm of 1,600,000,000 seconds gives 1,600,000,000,000,000, and its millisecond
        // value is that divided by 1000.
        long tm = normalizeTm(item.optLong("lasttm", item.optLong("tm")));
        bean.setTmLong(tm);
        bean.setLasttmInLong(toMillis(tm));
        return bean;
    }

    private void addNewMessage(JSONObject content) {
        // The push is parsed once for tempUnreadMsg and again for a new list entry, so the stored
        // contact and the temp bean are separate objects and later unread changes do not show
        // through the temp.
        ImMessageUnreadBean push = parseContact(content);
        tempUnreadMsg = push;
        // With neither uid nor gid the id is 0: the push is still kept as the temp, but no contact
        // is touched.
        if (push.getUid() == 0) {
            return;
        }
        ImMessageUnreadBean contact = findContact(push.getUid());
        // The sender is compared as text with the login uid; the user's own messages move the
        // contact's time forward but never raise its unread count.
        boolean own = String.valueOf(push.getSenduid()).equals(UserInfoUtils.getLoginUID());
        if (contact == null) {
            contact = parseContact(content);
            // Any count carried in the push is dropped, so a first message from someone else
            // leaves a new contact at exactly 1.
            contact.setNum(0);
            contacts.add(contact);
        } else {
            // An existing contact keeps its count and other fields; only the last-message time, id
            // and sender are taken from the push.
            contact.setLasttm(push.getLasttm());
            contact.setTmLong(push.getTmLong());
            contact.setLasttmInLong(push.getLasttmInLong());
            contact.setMid(push.getMid());
            contact.setSenduid(push.getSenduid());
        }
        if (!own) {
            contact.setNum(contact.getNum() + 1);
        }
        // A new message shows a hidden contact again, in memory only until saveHideList runs.
        hideIds().remove(push.getUid());
    }

    private List<ImMessageChatBean> parseMessages(JSONObject content) {
        JSONArray list = content.optJSONArray("list");
        List<ImMessageChatBean> messages = null;
        if (list != null) {
            messages = JsonParseUtils.json2List(list.toString(), new TypeToken<List<ImMessageChatBean>>() {
            }.getType());
        }
        // No "list", or a list that parses to null, yields an empty list rather than null.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        // Messages are ordered by the bean's own compareTo.
        Collections.sort(messages);
        return messages;
    }

    private ImMessageUnreadBean findContact(long uid) {
        for (ImMessageUnreadBean bean : contacts) {
            if (bean.getUid() == uid) {
                return bean;
            }
        }
        return null;
    }

    private void clearUnread(long uid) {
        ImMessageUnreadBean contact = findContact(uid);
        if (contact != null) {
            contact.setNum(0);
        }
    }

    private boolean removeContact(long uid) {
        ImMessageUnreadBean contact = findContact(uid);
        // False when no contact has the id; only the first contact with that id is taken out.
        return contact != null && contacts.remove(contact);
    }

    /**
     * The hidden ids of the logged-in user, read from the preferences when the user changes.
     */
    private Set<Long> hideIds() {
        // The cache is rebuilt whenever the login uid differs from hideOwner, so a change of
        // account never reuses the previous user's hidden set.
        String uid = UserInfoUtils.getLoginUID();
        if (hideIds == null || !TextUtils.equals(uid, hideOwner)) {
            hideIds = new HashSet<>();
            hideOwner = uid;
            String saved = (String) SharedPreferencesUtils.get(HIDE_LIST_KEY + uid, "");
            // The stored text is ids joined by commas, so "12,34" loads as 12 and 34; an empty
            // value loads nothing, and a part that is not a number is skipped.
            for (String id : TextUtils.isEmpty(saved) ? new String[0] : saved.split(",")) {
                try {
                    hideIds.add(Long.parseLong(id));
                } catch (NumberFormatException e) {
                    // skipped
                }
            }
        }
        return hideIds;
    }

    /**
     * A tm in seconds, milliseconds or the chat scale (1,000,000 a second), on the chat scale.
     */
    private static long normalizeTm(long tm) {
        if (tm < 1000000000000L) {
            return tm * 1000000L;
        } else if (tm < 1000000000000000L) {
            return tm * 1000L;
        }
        return tm;
    }

    private static long toMillis(long normalizedTm) {
        return normalizedTm / 1000L;
    }

    /**
     * The shown contacts (without the hidden ones), in no particular order.
     */
    public synchronized List<ImMessageUnreadBean> getMessageContactList() {
        // A new list each call, so callers may change it freely, though the beans in it are the
        // stored ones.
        List<ImMessageUnreadBean> list = new ArrayList<>();
        Set<Long> hidden = hideIds();
        for (ImMessageUnreadBean bean : contacts) {
            if (!hidden.contains(bean.getUid())) {
                list.add(bean);
            }
        }
        return list;
    }

    public synchronized boolean hasContact() {
        return !getMessageContactList().isEmpty();
    }

    /**
     * Unread messages of all shown contacts.
     */
    public synchronized int getNewMsgCount() {
        int count = 0;
        // Hidden contacts add nothing to the total, even when they still have unread messages.
        for (ImMessageUnreadBean bean : getMessageContactList()) {
            count += bean.getNum();
        }
        return count;
    }

    public synchronized void setContactHide(long uid) {
        hideIds().add(uid);
    }

    public synchronized void saveHideList() {
        StringBuilder ids = new StringBuilder();
        for (Long id : hideIds()) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(id);
        }
        // The hideIds call above has already set hideOwner to the current user; an empty set is
        // written as an empty string, which loads back as no ids.
        SharedPreferencesUtils.put(HIDE_LIST_KEY + hideOwner, ids.toString());
    }

    /**
     * True when the last group exit (212) took a contact off the list.
     */
    public synchronized boolean isMessageDataChange() {
        return messageDataChange;
    }

    /**
     * Puts the contact of an open chat at the top of the list (its tm is the newest) and shows it.
     */
    public void setTop(ImMessageUnreadBean bean) {
        // The listener is read under the lock but called after it is released, so its work does
        // not keep other threads out of the manager.
        OnSetTopListener listener;
        synchronized (this) {
            // The passed bean itself is stored in place of any contact with the same uid and is
            // appended at the end of the list, with its unread count set to zero.
            ImMessageUnreadBean old = findContact(bean.getUid());
            if (old != null) {
                contacts.remove(old);
            }
            bean.setNum(0);
            // The millisecond time is worked out again from tmLong, so a caller may pass tmLong in
            // seconds, milliseconds or the chat scale.
            bean.setLasttmInLong(toMillis(normalizeTm(bean.getTmLong())));
            contacts.add(bean);
            hideIds().remove(bean.getUid());
            listener = onSetTopListener;
        }
        if (listener != null) {
            listener.onSetTop();
        }
    }

    public synchronized void setOnSetTopListener(OnSetTopListener listener) {
        onSetTopListener = listener;
    }

    /**
     * The position of the newest unread message of a contact; an empty task when all is read.
     */
    public synchronized ChatTaskBean hadUnreadMsg(long uid) {
        ImMessageUnreadBean contact = findContact(uid);
        // A zero or negative count, or no contact with that id, gives a task built with no
        // arguments.
        if (contact == null || contact.getNum() <= 0) {
            return new ChatTaskBean();
        }
        // The task carries the chat-scale time and message id of the contact's last message.
        return new ChatTaskBean(contact.getTmLong(), contact.getMid());
    }

    public synchronized ImMessageUnreadBean getTempUnreadMsg() {
        return tempUnreadMsg;
    }

    public synchronized List<ImMessageChatBean> getTempReadOnceList() {
        return tempReadOnceList;
    }

    public synchronized List<ImMessageChatBean> getTempHistoryList() {
        return tempHistoryList;
    }

    public synchronized ImMessageChatBean getTempSentSingleMsgBean() {
        return tempSentSingleMsgBean;
    }

    public synchronized ImMessageChatBean getTempSentGroupMsgBean() {
        return tempSentGroupMsgBean;
    }

    public synchronized void clearAll() {
        contacts.clear();
        groupIds.clear();
        // Clearing the cache and its owner makes the next access read the hidden list from
        // preferences again.
        hideIds = null;
        hideOwner = null;
        messageDataChange = false;
        tempUnreadMsg = new ImMessageUnreadBean();
        tempReadOnceList = new ArrayList<>();
        tempHistoryList = new ArrayList<>();
        tempSentSingleMsgBean = new ImMessageChatBean();
        tempSentGroupMsgBean = new ImMessageChatBean();
    }
}
