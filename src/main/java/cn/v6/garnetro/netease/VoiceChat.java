/*
 * Keeps the app's instant-messaging session in step with the app's own login state. Building the
 * singleton attaches two observers: a LoginEvent runs connectRongCloud, which fetches a token
 * through GetTokenEngine and then logs in to NimUIKit with the app user id and that token, and a
 * LogoutEvent clears the saved account, logs out of NimUIKit and zeroes the unread counts. A
 * successful login caches the account, pushes the user's alias and avatar to the IM profile and
 * broadcasts NIMLoginSuccessEvent. Unread order and chat counts are persisted in shared
 * preferences and broadcast as UnReadMsgEvent.
 */
package cn.v6.garnetro.netease;

import android.content.Context;
import android.text.TextUtils;

import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.engine.GetTokenEngine;
import cn.v6.garnetro.event.UnReadMsgEvent;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.event.LogoutEvent;
import cn.v6.garnetro.v6library.event.NIMLoginSuccessEvent;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.util.NIMUtil;

/**
 * 语聊消息处理常用通信类
 *
 */
public class VoiceChat {

    /**
     * Static, so it is shared by every caller. init sets it from ContextHolder, and it is later
     * used for the password lookup, the main-process check and the toasts.
     */
    static Context appContext;

    /**
     * Set to true when refreshToken starts a request and back to false by logout.
     */
    private boolean tokenRefreshing = false;

    private static VoiceChat instance = null;

    /**
     * Returned by isBackground and starts as false, the Java default.
     */
    private static boolean background;

    /**
     * Private, so the only instance comes from getInstance. Construction attaches the login and
     * logout observers, so creating the singleton is what starts the event-driven login flow.
     */
    private VoiceChat() {
        init(ContextHolder.getContext());
    }

    /**
     * Creates the instance lazily under the class lock. Concurrent first callers therefore get the
     * same object, and the observers are attached only once.
     */
    public static VoiceChat getInstance() {
        synchronized (VoiceChat.class) {
            if (null == instance) {
                synchronized (VoiceChat.class) {
                    if (null == instance) {
                        LogUtils.d("VoiceChat", "VoiceChat new Instance");
                        instance = new VoiceChat();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * appContext is written before the observers are attached, because both observers lead to code
     * that reads it.
     */
    private void init(Context context) {
        LogUtils.d("VoiceChat", " voice chat init");
        this.appContext = context;
        EventManager.getDefault().attach(loginObserver, LoginEvent.class);
        EventManager.getDefault().attach(logoutObserver, LogoutEvent.class);
    }

    public boolean isBackground() {
        return background;
    }

    /**
     * 1.登录融云
     */
    public void connectRongCloud() {
        // All three hooks of this callback are empty, so an empty token or a failed token request
        // ends here with no further action.
        refreshToken(new RongConnectCallback() {
            @Override
            public void onTokenEmpty() {

            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onErrorInfo(String code, String error) {

            }
        });
    }

    /**
     * Reports outcomes of the token phase only: onTokenEmpty for a null or empty token, onError
     * with a numeric code, and onErrorInfo with a code and a message. Results of the later login
     * request are not reported through it.
     */
    abstract static class RongConnectCallback {
        public abstract void onTokenEmpty();

        public abstract void onError(int code);

        public abstract void onErrorInfo(String code, String error);
    }

    /**
     * Requests a token with the encrypted password read through Provider. Error callbacks are
     * forwarded only when callback is non-null, and a non-empty token is handed to loginNim
     * together with the same callback.
     */
    private void refreshToken(final RongConnectCallback callback) {
        tokenRefreshing = true;
        LogUtils.i("VoiceChat", "refresh token ");
        new GetTokenEngine(new CallBack() {
            @Override
            public void error(int errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }

            @Override
            public void handleErrorInfo(String code, String error) {
                if (callback != null) {
                    callback.onErrorInfo(code, error);
                }
            }

            @Override
            public void handleInfo(Object info) {
                // The payload is cast to String, so a payload of any other type would throw
                // ClassCastException here.
                onTokenReceived((String) info);
            }

            public void onTokenReceived(String token) {
                // TextUtils.isEmpty treats null and "" alike, so both go to onTokenEmpty instead
                // of starting a login.
                if (!TextUtils.isEmpty(token)) {
                    LogUtils.i("VoiceChat", "refreshToken received");
                    loginNim(token, callback);
                } else {
                    if (callback != null) {
                        callback.onTokenEmpty();
                    }
                }
            }
        }).getToken(Provider.readEncpass(appContext));
    }

    private EventObserver loginObserver = new EventObserver() {
        @Override
        public void onEventChange(Object eventType, String tag) {
            // The instanceof check skips any other event type delivered to this observer. Each
            // LoginEvent starts a fresh token fetch and login.
            if (eventType instanceof LoginEvent) {
                connectRongCloud();
            }
        }

    };

    private EventObserver logoutObserver = new EventObserver() {
        @Override
        public void onEventChange(Object eventType, String tag) {
            if (eventType instanceof LogoutEvent) {
                LogUtils.w("VoiceChat", "mLogoutObserver logout ");
                logout();
            }
        }
    };


    /**
     * 发送未读消息数
     *
     * @param orderNum
     * @param msgNum
     * @param msgType 类型 1：聊天消息 0：订单消息 2：聊天消息+订单消息
     */
    public void sendUnReadMsg(int orderNum, int msgNum, String msgType) {

        // msgType picks which counter is persisted: "0" stores only orderNum, "1" only msgNum, and
        // "2" both. Any other value stores nothing but still broadcasts. Example: sendUnReadMsg(3,
        // 5, "1") saves voice_count_msg = 5, leaves the saved order count as it was, and notifies
        // observers with UnReadMsgEvent(3, 5) tagged "1".
        if ("2".equals(msgType) || "0".equals(msgType)) {
            SharedPreferencesUtils.put("voice_count_order", orderNum);
        }

        if ("2".equals(msgType) || "1".equals(msgType)) {
            SharedPreferencesUtils.put("voice_count_msg", msgNum);
        }


        // The event carries both numbers as passed, whatever msgType is. msgType travels as the
        // tag so observers can tell which count changed.
        UnReadMsgEvent event = new UnReadMsgEvent(orderNum, msgNum);
        EventManager.getDefault().nodifyObservers(event, msgType);
    }

    public UnReadMsgEvent getUnReadMsgCount() {
        // Both counts default to 0 when never stored. The int casts rely on sendUnReadMsg having
        // stored them as Integer values.
        int voice_count_order = (int) SharedPreferencesUtils.get("voice_count_order", 0);
        int voice_count_msg = (int) SharedPreferencesUtils.get("voice_count_msg", 0);
        UnReadMsgEvent event = new UnReadMsgEvent(voice_count_order, voice_count_msg);
        return event;
    }

    private void loginNim(final String nimToken, final RongConnectCallback callback) {

            // Login runs only in the main process. In any other process the method returns without
            // calling back.
            if (!NIMUtil.isMainProcess(appContext)) {
                return;
            }
        final String account = Provider.readId();  // 帐号
        final String token = nimToken;              // token

        LogUtils.e("VoiceChat", " nimAccount: " + account);
        // NimUIKit.login reports asynchronously through this RequestCallback, and none of its
        // outcomes are passed on to callback.
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback() {

            @Override
            public void onSuccess(Object param) {
                onLoginSuccess((LoginInfo) param);

            }

            // Steps run in this order: cache the account, persist account and token, call the
            // onNimLoggedIn hook, sync the profile, and finally broadcast NIMLoginSuccessEvent, so
            // listeners react to a session that is already set up.
            public void onLoginSuccess(LoginInfo param) {
                LogUtil.i("VoiceChat", "login success");
                    DemoCache.setAccount(account);
                    saveAccount(account, nimToken);
                    onNimLoggedIn();
                refreshUserInfo();
                EventManager.getDefault().nodifyObservers(new NIMLoginSuccessEvent(), "");
            }

            @Override
            public void onFailed(int code) {
                LogUtils.e("VoiceChat", "onFailed " + code);
                // Codes 302 and 404 show the wrong-account-or-password toast. Every other code
                // shows a generic failure toast with the code appended.
                if (code == 302 || code == 404) {
                    ToastHelper.showToast(appContext, "云信帐号或密码错误");
                } else {
                    ToastHelper.showToast(appContext, "云信登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(appContext, "无效输入");
            }
        });
    }

    /**
     * Sends the current user's alias as the IM name and picuser as the avatar. Both calls pass
     * null callbacks, so their results are not observed. getUserBean must return a non-null bean
     * here.
     */
    final void refreshUserInfo() {
        UserBean userBean = UserInfoUtils.getUserBean();
        UserUpdateHelper.update(UserInfoFieldEnum.Name, userBean.getAlias(), null);
        UserUpdateHelper.update(UserInfoFieldEnum.AVATAR, userBean.getPicuser(), null);
    }

    // 注销
    public void logout() {
        // Blanks the stored account and token, logs out of the IM session, then resets both unread
        // counts to 0 with type "2". That overwrites both preference keys and tells observers that
        // both counts are zero.
        tokenRefreshing = false;
        saveAccount("", "");
        LogUtils.w("VoiceChat", "mLogoutObserver logout clear token token");
        NimUIKit.logout();
        sendUnReadMsg(0, 0, "2");
    }

    /**
     * Login passes the real account and token, and logout passes empty strings.
     */
    private void saveAccount(String account, String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * 登录云信成功
     */
    final void onNimLoggedIn() {

    }

}
