// Stand-in for the NIM IM SDK (com.netease.nimlib): a plain in-process replacement that lets the app's code run.
package com.netease.nimlib.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServer;
import standin.server.State;

/**
 * The in-process IM "server" of all accounts: keeps each account's conversations (the other party,
 * or the team, as contact) with their messages, each account's recent contacts, the user fields
 * set and the observers in memory. A sent message is stored for the sender and its receivers (the
 * peer, or the members of the team: the back-end stand-in's group of that id), marked success and
 * handed to the status and receive observers; a message saved to local stays the logged-in
 * account's. The queries answer for the logged-in account. A custom notification reaches the
 * observers only when it is addressed to the logged-in account (there is no other client); those
 * the back end keeps for an account (State#imNotices) reach it once it is logged in and observed.
 * Users' names and pictures are those set through updateUserInfo, else the back-end stand-in's.
 * Login accepts any account/token: the app's own back end issued them. All callbacks run on the
 * main thread.
 */
public class NimCore implements MsgService, MsgServiceObserve, AuthServiceObserver, UserService {
    private static final NimCore INSTANCE = new NimCore();

    /** account -> its conversations (session key of the contact) -> their messages, oldest first */
    private final Map<String, Map<String, List<IMMessage>>> histories = new HashMap<>();
    /** account -> its recent contacts by session key, latest last */
    private final Map<String, Map<String, RecentContactImpl>> recents = new HashMap<>();
    private final Map<String, Map<UserInfoFieldEnum, Object>> users = new HashMap<>();
    private final List<MsgAttachmentParser> parsers = new ArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<StatusCode>> onlineObservers = new CopyOnWriteArrayList<>();

    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chattingAccount;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;

    public static NimCore get() {
        return INSTANCE;
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * The account counts as logged in at once, with no check and no callbacks. The SDK's init with
     * LoginInfo starts an automatic login against the server, which can fail.
     */
    public synchronized void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null && !TextUtils.isEmpty(info.getAccount())) {
            account = info.getAccount();
            status = StatusCode.LOGINED;
        }
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    /** Logs in any account with a token: the credentials come from the app's own back end. */
    public void login(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
        // Only an empty account or token fails here, with code 302. The SDK checks the token with
        // its server and can refuse a login for other reasons.
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailed(302);
                    }
                }
            });
            return;
        }
        synchronized (this) {
            account = info.getAccount();
        }
        setStatus(StatusCode.LOGINING);
        setStatus(StatusCode.LOGINED);
        deliverKept();
        main().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(info);
                }
            }
        });
    }

    public void logout() {
        synchronized (this) {
            account = null;
            status = StatusCode.UNLOGIN;
        }
    }

    private void setStatus(final StatusCode code) {
        synchronized (this) {
            status = code;
        }
        for (final Observer<StatusCode> o : onlineObservers) {
            post(o, code);
        }
    }

    private <T> void post(final Observer<T> observer, final T value) {
        main().post(new Runnable() {
            @Override
            public void run() {
                observer.onEvent(value);
            }
        });
    }

    private static <T> void register(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    private static String key(String account, SessionTypeEnum type) {
        return (type == null ? SessionTypeEnum.None : type).name() + ":" + account;
    }

    private static InvocationFuture<Void> done() {
        // Every future built here reports success, and a callback set on it runs later on the main
        // thread. The SDK's futures can also end in onFailed or onException.
        return new InvocationFuture<Void>() {
            @Override
            public void setCallback(final RequestCallback<Void> callback) {
                if (callback != null) {
                    main().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(null);
                        }
                    });
                }
            }
        };
    }

    /** The back-end stand-in's state (its users and groups), or null when it can't start. */
    private static State backEnd() {
        try {
            return StandInServer.shared().state();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Who keeps a message, each with the contact it is kept under: the logged-in account alone for
     * a local one; else the sender and the peer (each the other's contact), or the sender and the
     * team's members (the team the contact).
     */
    private Map<String, String> parties(IMMessage message, boolean local) {
        Map<String, String> parties = new LinkedHashMap<>();
        String from = message.getFromAccount();
        String session = message.getSessionId();
        if (local || from == null) {
            String me = getAccount();
            if (me != null) {
                parties.put(me, session);
            }
            return parties;
        }
        parties.put(from, session);
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            parties.put(session, from);
            return parties;
        }
        State st = backEnd();
        if (st != null) {
            synchronized (st) {
                State.Group g = st.groups.get(session);
                for (String member : g == null ? Collections.<String>emptySet() : g.members) {
                    parties.put(member, session);
                }
            }
        }
        return parties;
    }

    /** Stores a message for each party and moves its conversation to the top of each one's recent list. */
    private void store(IMMessage message, boolean local) {
        Map<String, String> parties = parties(message, local);
        List<RecentContact> changed = new ArrayList<>(1);
        synchronized (this) {
            for (Map.Entry<String, String> party : parties.entrySet()) {
                String owner = party.getKey();
                String contact = party.getValue();
                String k = key(contact, message.getSessionType());
                List<IMMessage> history = conversations(owner).get(k);
                if (history == null) {
                    history = new ArrayList<>();
                    conversations(owner).put(k, history);
                }
                history.remove(message);
                history.add(message);
                Map<String, RecentContactImpl> own = recents(owner);
                RecentContactImpl recent = own.remove(k);
                if (recent == null) {
                    recent = new RecentContactImpl(contact, message.getSessionType());
                }
                recent.recentMessage = message;
                boolean mine = owner.equals(account);
                boolean chatting = mine && (MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                        || (contact != null && contact.equals(chattingAccount) && message.getSessionType() == chattingType));
                if (!owner.equals(message.getFromAccount()) && !chatting) {
                    recent.unreadCount++;
                }
                own.put(k, recent);
                if (mine) {
                    changed.add(recent);
                }
            }
        }
        notifyRecent(changed);
    }

    private Map<String, List<IMMessage>> conversations(String owner) {
        Map<String, List<IMMessage>> own = histories.get(owner);
        if (own == null) {
            own = new HashMap<>();
            histories.put(owner, own);
        }
        return own;
    }

    private Map<String, RecentContactImpl> recents(String owner) {
        Map<String, RecentContactImpl> own = recents.get(owner);
        if (own == null) {
            own = new LinkedHashMap<>();
            recents.put(owner, own);
        }
        return own;
    }

    /** Hands the logged-in account the custom notifications the back end kept for it, once someone observes them. */
    private void deliverKept() {
        String me = getAccount();
        State st = me == null || notificationObservers.isEmpty() ? null : backEnd();
        if (st == null) {
            return;
        }
        List<String> kept;
        synchronized (st) {
            kept = st.imNotices.remove(me);
        }
        for (String content : kept == null ? Collections.<String>emptyList() : kept) {
            CustomNotification notification = new CustomNotification();
            notification.setSessionId(me);
            notification.setSessionType(SessionTypeEnum.P2P);
            notification.setContent(content);
            for (Observer<CustomNotification> o : notificationObservers) {
                post(o, notification);
            }
        }
    }

    private void notifyRecent(List<RecentContact> changed) {
        for (Observer<List<RecentContact>> o : recentObservers) {
            post(o, changed);
        }
    }

    // ---- MsgService

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (message == null) {
            return done();
        }
        // The message is marked success and stored at once, and resend is ignored. The SDK sends
        // over the network, so a message can stay sending or end as failed.
        message.setStatus(MsgStatusEnum.success);
        store(message, false);
        for (Observer<IMMessage> o : statusObservers) {
            post(o, message);
        }
        List<IMMessage> list = Collections.singletonList(message);
        // The sender's own message is handed to the receive observers too. The SDK reports an own
        // sent message through the status observer, not as a received one.
        for (Observer<List<IMMessage>> o : receiveObservers) {
            post(o, list);
        }
        return done();
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        String me = getAccount();
        // Nothing travels to any other account or device. With the SDK, a custom notification goes
        // through the server to its target.
        if (notification != null && me != null && me.equals(notification.getSessionId())) {
            for (Observer<CustomNotification> o : notificationObservers) {
                post(o, notification);
            }
        }
        return done();
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        if (message == null) {
            return done();
        }
        store(message, true);
        if (notify) {
            List<IMMessage> list = Collections.singletonList(message);
            for (Observer<List<IMMessage>> o : receiveObservers) {
                post(o, list);
            }
        }
        return done();
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        List<RecentContact> changed = new ArrayList<>();
        synchronized (this) {
            chattingAccount = account;
            chattingType = sessionType;
            for (RecentContactImpl r : recents(this.account).values()) {
                boolean match = MSG_CHATTING_ACCOUNT_ALL.equals(account)
                        || (r.getContactId() != null && r.getContactId().equals(account) && r.getSessionType() == sessionType);
                if (match && r.unreadCount > 0) {
                    r.unreadCount = 0;
                    changed.add(r);
                }
            }
        }
        if (!changed.isEmpty()) {
            notifyRecent(changed);
        }
    }

    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        conversations(this.account).remove(key(account, sessionType));
    }

    @Override
    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        synchronized (this) {
            recents(this.account).remove(key(account, sessionType));
        }
        notifyRecent(new ArrayList<RecentContact>());
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        if (uuids == null) {
            return result;
        }
        for (List<IMMessage> history : conversations(account).values()) {
            for (IMMessage m : history) {
                if (uuids.contains(m.getUuid())) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        if (parser != null) {
            // The parsers are only kept and never applied, so every message keeps the attachment
            // object it was built with. The SDK uses a registered parser to turn a received custom
            // attachment back into an object.
            parsers.add(parser);
        }
    }

    /** The logged-in account's messages of one conversation (with that account or team), oldest first. */
    public synchronized List<IMMessage> queryHistory(String account, SessionTypeEnum sessionType) {
        List<IMMessage> history = conversations(this.account).get(key(account, sessionType));
        return history == null ? new ArrayList<IMMessage>() : new ArrayList<>(history);
    }

    /** The logged-in account's recent conversations, latest first. */
    public synchronized List<RecentContact> queryRecentContacts() {
        List<RecentContact> result = new ArrayList<RecentContact>(recents(account).values());
        Collections.reverse(result);
        return result;
    }

    // ---- MsgServiceObserve / AuthServiceObserver

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        register(notificationObservers, observer, register);
        deliverKept();
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(onlineObservers, observer, register);
    }

    // ---- UserService

    @Override
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        synchronized (this) {
            if (account != null && fields != null) {
                Map<UserInfoFieldEnum, Object> own = users.get(account);
                if (own == null) {
                    own = new HashMap<>();
                    users.put(account, own);
                }
                own.putAll(fields);
            }
        }
        return done();
    }

    @Override
    public UserInfo getUserInfo(final String account) {
        Object name = null;
        Object avatar = null;
        State st = backEnd();
        if (st != null) {
            synchronized (st) {
                State.User u = st.users.get(account);
                name = u == null ? null : u.alias;
                avatar = u == null ? null : u.pic;
            }
        }
        synchronized (this) {
            Map<UserInfoFieldEnum, Object> fields = users.containsKey(account) ? users.get(account) : Collections.<UserInfoFieldEnum, Object>emptyMap();
            name = fields.containsKey(UserInfoFieldEnum.Name) ? fields.get(UserInfoFieldEnum.Name) : name;
            avatar = fields.containsKey(UserInfoFieldEnum.AVATAR) ? fields.get(UserInfoFieldEnum.AVATAR) : avatar;
        }
        if (name == null && avatar == null) {
            return null;
        }
        final Object shownName = name;
        final Object shownAvatar = avatar;
        return new UserInfo() {
            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getName() {
                return shownName == null ? null : String.valueOf(shownName);
            }

            @Override
            public String getAvatar() {
                return shownAvatar == null ? null : String.valueOf(shownAvatar);
            }
        };
    }
}
