/*
 * Runs the account login flow for an activity and reports each step to a LoginCallback. Password
 * login goes through perLogin, then a GT or Shumei slider check or none, then the passport login
 * posted to the main thread; a ticket then triggers the chat-client login. Third-party login goes
 * through the cooperate engine straight to the chat client. After that the caller fetches user
 * info, which stores the user and perfect flag, and then saves the user secret. Saving fetches an
 * RSA public key, encrypts the secret with it and saves it, and only then persists the user or
 * sends them to profile completion. Fields carry state between these calls, so the order matters.
 */
package cn.v6.garnetro.login.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.v6.garnetro.login.beans.GtParamsBean;
import cn.v6.garnetro.login.beans.PassportLoginAndRegisterParams;
import cn.v6.garnetro.login.engines.CooperateLoginEngine;
import cn.v6.garnetro.login.engines.LoginClientEngine;
import cn.v6.garnetro.login.engines.PassportLoginEngine;
import cn.v6.garnetro.login.engines.RLoginEngine;
import cn.v6.garnetro.login.interfaces.CooperateLoginCallback;
import cn.v6.garnetro.login.interfaces.LoginCallback;
import cn.v6.garnetro.login.interfaces.LoginClientCallback;
import cn.v6.garnetro.login.interfaces.PassportLoginCallback;
import cn.v6.garnetro.login.interfaces.RLoginInterface;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.engine.AppUpdateEngine;
import cn.v6.garnetro.v6library.engine.UserInfoEngine;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.LoginEvent;
import cn.v6.garnetro.v6library.presenter.PushChangePresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.RSAUtils;
import cn.v6.garnetro.v6library.utils.SendBroadcastUtils;
import cn.v6.garnetro.v6library.utils.SlideTypeManager;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

public class LoginManager implements SlideTypeManager.SlideTypeCallback {

    /**
     * Matched against the perLogin flag: 1 means a GT slider check is required.
     */
    public static final int FLAG_SDK_AUTHORIZATION = 1;
    /**
     * Matched against the perLogin flag: 2 means a Shumei check is required.
     */
    public static final int FLAG_READY_LOGIN = 2;
    /**
     * Passed to showLoading when the passport login task runs.
     */
    public static final int FLAG_GT_SUCCESS = 3;
    LoginCallback callback;
    LoginClientEngine loginClientEngine;
    /**
     * Handed to the passport engine once at creation; perLogin and the slider results then write
     * the username, password and check values into this object.
     */
    PassportLoginAndRegisterParams passportParams;
    PassportLoginEngine passportLoginEngine;
    RLoginEngine rLoginEngine;
    private Activity activity;
    /**
     * Bound to the main looper so posted login tasks run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private UserInfoEngine userInfoEngine;
    private PushChangePresenter pushChangePresenter;
    // 保存是否更新的值
    private String updateValue;
    private CooperateLoginEngine cooperateLoginEngine;
    SlideTypeManager slideTypeManager;

    /**
     * Held between saveUserSecret and the RSA key reply, which encrypts plainSecret for
     * secretUserId.
     */
    String secretUserId;
    String plainSecret;
    /**
     * Filled by the user-info reply; saveUserInfoSucess does nothing while it is null.
     */
    UserBean userBean;
    String isPerfect;

    /**
     * Builds the passport, chat-client, user-info and R engines up front; the slider manager gets
     * this object as its callback for check results.
     */
    public LoginManager(Activity mActivity, LoginCallback callback) {
        this.activity = mActivity;
        this.callback = callback;
        initPassportLoginEngine();
        initLoginClientEngine();
        initUserInfoEngine();
        initRLoginEngine();
        pushChangePresenter = new PushChangePresenter();
        slideTypeManager = new SlideTypeManager(activity, this);
    }

    private void initRLoginEngine() {
        if (rLoginEngine == null) {
            rLoginEngine = new RLoginEngine(new RLoginInterface() {
                @Override
                public void saveUserServetOk(String senceceStr) {
                    saveUserInfoSucess();
                }

                @Override
                public void getRSAKeyOk(String publicKey) {
                    // The secret stored by saveUserSecret is encrypted with the server's RSA
                    // public key, and only the encrypted value is sent with the user id.
                    String secret = plainSecret;
                    String bytesForPublicKey = RSAUtils.encryptDataByPublicKey(secret.getBytes(), RSAUtils.keyStrToPublicKey(publicKey));
                    rLoginEngine.saveUserSecret(secretUserId, bytesForPublicKey);
                }

                @Override
                public void error(int errorCode) {
                    if (callback != null) {
                        callback.error(errorCode);
                    }
                }

                @Override
                public void handleErrorInfo(String result, String msg) {
                    if (callback != null) {
                        callback.handleErrorInfo(result, msg);
                    }
                }
            });
        }
    }

    /**
     * Final step after the secret is saved. With isPerfect "0" the user is sent to profile
     * completion and nothing is persisted. Any other value, including null, stores the user and
     * id, broadcasts, posts the login event, runs the app update with type "3" when updateValue is
     * non-empty, reports the push change with the stored encpass, then reports success.
     */
    public void saveUserInfoSucess() {
        if (callback != null && userBean != null) {
            if ("0".equals(isPerfect)) {
                // 去完善资料
                callback.toPerfetInfo(userBean, updateValue);
            } else {
                UserInfoUtils.setUserBean(userBean);
                Provider.writeId(ContextHolder.getContext(), userBean.getId());
                SendBroadcastUtils.sendUserInfoBroadcast(activity);
                AppUpdateEngine appUpdateEngine = new AppUpdateEngine(null);
                EventManager.getDefault().nodifyObservers(new LoginEvent(), "login");
                if (!TextUtils.isEmpty(updateValue)) {
                    appUpdateEngine.update(updateValue, "3");
                }
                pushChangePresenter.pushChange(Provider.readEncpass());
                callback.saveUserSecretSucess();
            }
        }
    }

    private void initUserInfoEngine() {
        if (userInfoEngine == null) {
            userInfoEngine = new UserInfoEngine(new UserInfoEngine.CallBack() {
                @Override
                public void handleInfo(UserBean obj) {
                    // Keeps the user and perfect flag for saveUserInfoSucess, which runs later,
                    // after the secret is saved.
                    if (obj != null) {
                        // 保存完整登录信息
                        userBean = obj;
                        isPerfect = userBean.getIs_perfect();
                        callback.handleInfo(obj.getAlias(), obj.getIs_perfect());
                    } else {
                        callback.error(1007);//返回为空
                    }
                }

                @Override
                public void error(int errorCode) {
                    callback.error(errorCode);
                }

                @Override
                public void handleErrorInfo(String result, String msg) {
                    // The prefix lets errors from this step be told apart from other login steps.
                    callback.handleErrorInfo(result, "UserInfo " + msg);
                }

            });
        }
    }

    /**
     * Needs an RSA key first: the values wait in fields until getRSAKeyOk arrives. Call this after
     * user info is received, or the final step finds no user and stops.
     */
    public void saveUserSecret(String secretUserId, String plainSecret) {
        this.secretUserId = secretUserId;
        this.plainSecret = plainSecret;
        rLoginEngine.getRSAKey();
    }


    /**
     * 调用登录通行证，进行预登录
     *
     * @param username
     * @param password
     */
    public void perLogin(String username, String password) {
        // A blank username, such as spaces only, aborts silently; the username must not be null.
        if (TextUtils.isEmpty(username.trim())) {
            return;
        }
        // An empty password leaves the previously stored credentials unchanged, and only the
        // username is sent to perLogin.
        if (!TextUtils.isEmpty(password)) {
            passportParams.setUsername(username);
            passportParams.setPassword(password);
        }
        initPassportLoginEngine();
        passportLoginEngine.perLogin(username);
    }

    /**
     * 初始化通行证登录引擎
     */
    private void initPassportLoginEngine() {
        if (passportLoginEngine == null) {

            // Params are created with the engine, so both are rebuilt together after onDestroy
            // clears them.
            passportParams = new PassportLoginAndRegisterParams();

            passportLoginEngine = new PassportLoginEngine();
            passportLoginEngine.setmParams(passportParams);
            passportLoginEngine.setLoginCallback(new PassportLoginCallback() {

                @Override
                public void getTicketSuccess(String username) {
                    // Reports the username stored by perLogin, not the one from the ticket reply;
                    // the chat login below uses the reply's username.
                    if (passportParams != null) {
                        callback.getTicketSuccess(passportParams.getUsername());
                    }
                    initLoginClientEngine();
                    //调用聊天服务登录
                    loginClientEngine.loginClient(username);
                }

                @Override
                public void getTicketError(String toast) {
                    callback.getTicketError(toast);
                }

                @Override
                public void perLoginSuccess(int flag, GtParamsBean bean) {
                    callback.perLoginSuccess(flag, bean);
                    if (flag == FLAG_SDK_AUTHORIZATION && bean != null) {
                        callback.hideLoading();
                        if (slideTypeManager != null)
                            slideTypeManager.showGt(bean.getGt(), bean.getChallenge());
                    } else if (flag == 0) {//可以登录
                        next();
                    } else if (flag == FLAG_READY_LOGIN) {
                        // 要进行数美验证
                        passportParams.setShumei();
                        callback.hideLoading();
                        if (slideTypeManager != null)
                            slideTypeManager.showShumei();
                    } else {
                        //当未知的错误
                        callback.perLoginError("perLogin error " + flag);
                    }
                }

                @Override
                public void perLoginError(String toast) {
                    callback.perLoginError(toast);
                }

                @Override
                public void error(int errorCode) {
                    callback.error(errorCode);
                }
            });
        }
    }

    /**
     * 初始化聊天服务登录
     */
    final void initLoginClientEngine() {
        if (loginClientEngine == null) {
            loginClientEngine = new LoginClientEngine();
            loginClientEngine.setLoginClientCallback(new LoginClientCallback() {
                @Override
                public void loginOtherPlace(String result) {
                    callback.loginOtherPlace(result);
                }

                @Override
                public void loginClientSuccess( String auid, String apass) {
                    callback.loginClientSuccess( auid, apass);
                }


                @Override
                public void handleErrorInfo(String result, String msg) {
                    callback.handleErrorInfo(result, msg);
                }

                @Override
                public void error(int errorCode) {
                    callback.error(errorCode);
                }
            });
        }
    }

    /**
     * 第三方登陆调用
     *
     * @param type   登录类型
     * @param openid 第三方平台用户唯一标识
     * @param token  第三方平台登录凭证
     */
    public void cooperateLogin(final String type, String openid, String token, String expire) {

        // The engine and its callback are created on the first call only, so the callback keeps
        // that first call's type for every later cooperate login. On success the chat client logs
        // in directly with the returned uid, alias and encpass, with no passport or slider step.
        if (cooperateLoginEngine == null) {
            cooperateLoginEngine = new CooperateLoginEngine(new CooperateLoginCallback() {
                @Override
                public void succeed(String uid, String alias, String encpass, String updateValue) {
                    initLoginClientEngine();
                    loginClientEngine.cooperateLoginClient(alias, uid, encpass, type, updateValue);
                }

                @Override
                public void error(int errorCode) {
                    callback.error(errorCode);
                }

                @Override
                public void handleErrorInfo(String result, String msg) {
                    callback.handleErrorInfo(result, msg);
                }
            });
        }
        cooperateLoginEngine.login(type, openid, token, expire);
    }

    /**
     * Posting runs the login and showLoading on the main thread whichever thread the check result
     * came in on; onDestroy drops a task still queued.
     */
    private void postLoginTask() {
        initPassportLoginEngine();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                passportLoginEngine.login();
                callback.showLoading(FLAG_GT_SUCCESS);
            }
        });
    }

    /**
     * Stores encpass for the later push-change call and keeps updateValue for the final step; the
     * user-info reply arrives through handleInfo.
     */
    public void getUserInfo(String encpass, String updateValue) {
        // 存储ecnpass 与 updateValue
        Provider.writeEncpass(ContextHolder.getContext(),encpass);
        this.updateValue = updateValue;
        initUserInfoEngine();
        userInfoEngine.getUserInfo(encpass, "");
    }

    @Override
    public void getGtParas() {

    }

    @Override
    public void next() {
        passportParams.setChallenge("");
        passportParams.setValidate("");
        passportParams.setSeccode("");
        postLoginTask();
    }

    @Override
    public void smResult(boolean success, String rid, String deviceId) {
        // A failed Shumei check stops here, with no login and no callback.
        if (!success) {
            return;
        }
        passportParams.setRid(rid);
        passportParams.setDeviceId(deviceId);
        postLoginTask();
    }

    @Override
    public void gtResult(String challenge, String validate, String seccode) {
        passportParams.setChallenge(challenge);
        passportParams.setValidate(validate);
        passportParams.setSeccode(seccode);
        postLoginTask();
    }

    /**
     * 回收
     */
    public void onDestroy() {
        // Drops queued login tasks first, so none runs after teardown. Only passport state is
        // cleared; the next initPassportLoginEngine call builds a new engine and params.
        mainHandler.removeCallbacksAndMessages(null);
        if (slideTypeManager != null) {
            slideTypeManager.onDestroy();
        }
        if (passportLoginEngine != null) {
            passportLoginEngine.onDestroy();
        }
        activity = null;
        passportLoginEngine = null;
        passportParams = null;
    }
}
