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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The in-process IM "server": keeps the messages, recent conversations, own user fields and the
 * observers in memory. A sent message is stored, marked success and handed to the status and
 * receive observers; a custom notification reaches the observers only when it is addressed to
 * the logged-in account (there is no other client). Login accepts any account/token: the app's
 * own back end issued them. All callbacks run on the main thread.
 */
public class NimCore implements MsgService, MsgServiceObserve, AuthServiceObserver, UserService {
    private static final NimCore INSTANCE = new NimCore();

    private final List<IMMessage> messages = new ArrayList<>();
    private final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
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

    /** Stores a message and moves its conversation to the top of the recent list. */
    private void store(IMMessage message) {
        List<RecentContact> changed = new ArrayList<>(1);
        synchronized (this) {
            messages.remove(message);
            messages.add(message);
            String k = key(message.getSessionId(), message.getSessionType());
            RecentContactImpl recent = recents.remove(k);
            if (recent == null) {
                recent = new RecentContactImpl(message.getSessionId(), message.getSessionType());
            }
            recent.recentMessage = message;
            boolean fromOther = message.getFromAccount() != null && !message.getFromAccount().equals(account);
            boolean chatting = MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                    || (message.getSessionId() != null && message.getSessionId().equals(chattingAccount) && message.getSessionType() == chattingType);
            if (fromOther && !chatting) {
                recent.unreadCount++;
            }
            recents.put(k, recent);
            changed.add(recent);
        }
        notifyRecent(changed);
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
        message.setStatus(MsgStatusEnum.success);
        store(message);
        for (Observer<IMMessage> o : statusObservers) {
            post(o, message);
        }
        List<IMMessage> list = Collections.singletonList(message);
        for (Observer<List<IMMessage>> o : receiveObservers) {
            post(o, list);
        }
        return done();
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        String me = getAccount();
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
        store(message);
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
            for (RecentContactImpl r : recents.values()) {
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
        Iterator<IMMessage> it = messages.iterator();
        while (it.hasNext()) {
            IMMessage m = it.next();
            if (m.getSessionType() == sessionType && m.getSessionId() != null && m.getSessionId().equals(account)) {
                it.remove();
            }
        }
    }

    @Override
    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        synchronized (this) {
            recents.remove(key(account, sessionType));
        }
        notifyRecent(new ArrayList<RecentContact>());
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        if (uuids == null) {
            return result;
        }
        for (IMMessage m : messages) {
            if (uuids.contains(m.getUuid())) {
                result.add(m);
            }
        }
        return result;
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        if (parser != null) {
            parsers.add(parser);
        }
    }

    /** The stored messages of one conversation, oldest first. */
    public synchronized List<IMMessage> queryHistory(String account, SessionTypeEnum sessionType) {
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage m : messages) {
            if (m.getSessionType() == sessionType && m.getSessionId() != null && m.getSessionId().equals(account)) {
                result.add(m);
            }
        }
        return result;
    }

    /** The recent conversations, latest first. */
    public synchronized List<RecentContact> queryRecentContacts() {
        List<RecentContact> result = new ArrayList<RecentContact>(recents.values());
        Collections.reverse(result);
        return result;
    }

    // ---- MsgServiceObserve / AuthServiceObserver

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        register(notificationObservers, observer, register);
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
    public synchronized UserInfo getUserInfo(final String account) {
        final Map<UserInfoFieldEnum, Object> fields = users.get(account);
        if (fields == null) {
            return null;
        }
        final Object name = fields.get(UserInfoFieldEnum.Name);
        final Object avatar = fields.get(UserInfoFieldEnum.AVATAR);
        return new UserInfo() {
            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getName() {
                return name == null ? null : String.valueOf(name);
            }

            @Override
            public String getAvatar() {
                return avatar == null ? null : String.valueOf(avatar);
            }
        };
    }
}
