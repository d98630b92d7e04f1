/*
 * Presents a phone-and-password login screen that also offers QQ authorization and handles WeChat
 * callbacks, and opens the register, forgot-password and profile-completion screens. onCreate sets
 * up the managers, views, event observers and statistics tags, then reads the saved username list
 * off the main thread into usernameHistory. A password login starts with loginManager.perLogin,
 * while a QQ login goes through sdkLoginManager, whose authorizeComplete passes on to
 * loginManager.cooperateLogin. Either way, the LoginCallback drives the progress dialog, fetches
 * user info and then saves credentials or records success. The shared authorizeToken field tells
 * handleInfo which of the two paths produced the result.
 */
package cn.v6.garnetro.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.login.beans.GtParamsBean;
import cn.v6.garnetro.login.event.FindUsernameEvent;
import cn.v6.garnetro.login.interfaces.AuthorizeCallback;
import cn.v6.garnetro.login.interfaces.LoginCallback;
import cn.v6.garnetro.login.manager.LoginManager;
import cn.v6.garnetro.login.manager.SdkLoginManager;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.WeiXinLoginEvent;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.RuleDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.reflect.TypeToken;
import com.tencent.tauth.Tencent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Used as the log tag when user info arrives in handleInfo.
     */
    static final String TAG = LoginActivity.class.getSimpleName();

    EditText phoneEdit;
    EditText passwordEdit;
    ImageView qqLoginView;
    private TextView titleView;
    private TextView phoneHintView;

    private EventObserver findUsernameObserver;
    private EventObserver weixinLoginObserver;
    private PopupWindow usernamePopup;
    /**
     * Filled from the "from" extra, defaulting to an empty string when the key is absent; it stays
     * null if the intent carries no extras at all.
     */
    private String fromPage;
    private List<String> unusedHistory = new ArrayList<>();
    private Dialog infoDialog;
    private DialogUtils dialogUtils;
    /**
     * Holds the is_perfect value from the most recent handleInfo call.
     */
    String isPerfect;
    LoginManager loginManager;
    SdkLoginManager sdkLoginManager;

    /**
     * Set to the authorize type by authorizeComplete and reset to an empty string on authorization
     * error or cancel; when it is non-empty, handleInfo treats the login as third-party and does
     * not save the typed password.
     */
    String authorizeToken;
    private ImprovedProgressDialog progressDialog;
    /**
     * True only when the last loaded history list had at least one entry.
     */
    private boolean hasHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_activity_login);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 1.0f)
                .statusBarColor(R.color.c_f2f6fd)
                .init();

        // The managers are created before the views get their click listeners, so onClick can use
        // loginManager and sdkLoginManager without null checks.
        initIntent();
        initManagers();
        initViews();
        initObservers();
        initStatistics();

        RxSchedulersUtil.doOnIOThread(new RxSchedulersUtil.IOTask<Object>() {
            @Override
            public void doOnIOThread() {
                // The argument to just is evaluated inside the IO task, so the preference read and
                // JSON parse in loadUsernameHistory run off the main thread before the list
                // reaches the consumer.
                Observable.just(loadUsernameHistory())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // updateUsernameHistory accepts a null or empty list and in that
                                // case only clears hasHistory.
                                onHistoryLoaded((List<String>) o);
                            }

                            private void onHistoryLoaded(List<String> list) throws Exception {
                                updateUsernameHistory(list);
                            }
                        });
            }
        });
    }

    private void initStatistics() {
        StatisticValue.getInstance().setRegisterModule("login");
        StatisticValue.getInstance().setRadioHomePage(RStatisticInfo.PAGE_ME);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing "from" key yields an empty string rather than null.
                fromPage = bundle.getString("from", "");
            }
        }
    }


    private void initObservers() {

        findUsernameObserver = new EventObserver() {
            @Override
            public void onEventChange(Object object, String key) {
                // A found username is copied into the phone field, replacing whatever the user
                // typed.
                if (object instanceof FindUsernameEvent && phoneEdit != null) {
                    FindUsernameEvent findUsernameEvent = (FindUsernameEvent) object;
                    phoneEdit.setText(findUsernameEvent.username);
                }
            }
        };

        weixinLoginObserver = new EventObserver() {
            @Override
            public void onEventChange(Object object, String key) {
                if (object instanceof WeiXinLoginEvent && !TextUtils.isEmpty(key)
                        && sdkLoginManager != null) {
                    // Only the success and cancel keys forward the code to sdkLoginManager; any
                    // other key for this event is ignored.
                    if (key.equals("weixin_success") || key.equals("weixin_cancel")) {
                        String weixinCode = ((WeiXinLoginEvent) object).weixinCode;
                        sdkLoginManager.onWeixinCallback(weixinCode);
                    }
                }
            }
        };

        // Both attachments are paired with detach calls in onDestroy, which keeps the observers
        // from holding this activity after it is gone.
        EventManager.getDefault().attach(findUsernameObserver, FindUsernameEvent.class);
        EventManager.getDefault().attach(weixinLoginObserver, WeiXinLoginEvent.class);
    }

    private void initManagers() {
        loginManager = new LoginManager(this, new LoginCallback() {
            @Override
            public void hideLoading() {
                LoginActivity.this.hideLoading();
            }

            @Override
            public void showLoading(int step) {
                showLoadingMessage(step);
            }

            @Override
            public void handleInfo(String id, String is_perfect) {
                // A non-empty authorizeToken means the login came from authorizeComplete, so only
                // success is recorded. After a password login the token is still null or was reset
                // to empty, so the id is saved together with the trimmed password field.
                isPerfect = is_perfect;
                hideLoading();
                LogUtils.e(TAG, "----获取用户信息成功--is_perfect--" + is_perfect);
                if (!TextUtils.isEmpty(authorizeToken)) {
                    loginManager.saveUserInfoSucess();
                } else {
                    loginManager.saveUserSecret(id, getPasswordInput());
                }
            }

            @Override
            public void perLoginSuccess(int type, GtParamsBean bean) {
            }

            @Override
            public void saveUserSecretSucess() {
                // The activity closes only after the secret is stored, which ends the password
                // login chain.
                finish();
            }

            @Override
            public void toPerfetInfo(UserBean userBean, String op) {
                routeToImproveInfo(userBean, op);
            }

            @Override
            public void loginOtherPlace(String ticket) {
                hideLoading();
                showOtherPlaceLoginDialog(ticket);
            }

            @Override
            public void loginClientSuccess(String ticket, String op) {
                hideLoading();
                // Continues the chain: getUserInfo shows the user-info message and its result
                // comes back through handleInfo.
                getUserInfo(ticket, op);
            }

            @Override
            public void handleErrorInfo(String rid, String errorInfo) {
                hideLoading();
                // For rid "203" with errorInfo "x", the dialog text is "203 x"; every other rid
                // goes to the shared error handler.
                if ("203".equals(rid)) {
                    showInfoDialog(rid + " " + errorInfo);
                } else {
                    HandleErrorUtils.handleErrorResult(rid, errorInfo, LoginActivity.this);
                }
            }

            @Override
            public void error(int errorCode) {
                hideLoading();
                HandleErrorUtils.showErrorToast(errorCode);
            }

            @Override
            public void getTicketSuccess(String username) {
                // An empty username is skipped, so the history never gains a blank entry from this
                // callback.
                if (!TextUtils.isEmpty(username)) {
                    saveUsername(username);
                }
            }

            @Override
            public void getTicketError(String message) {
                hideLoading();
                showInfoDialog(message);
            }

            @Override
            public void perLoginError(String message) {
                hideLoading();
                showInfoDialog(message);
            }
        });
        sdkLoginManager = new SdkLoginManager(this, new AuthorizeCallback() {
            @Override
            public void authorizeComplete(String authorizeType, String mid, String oauth_nonce,
                                          String timestamp) {
                // The dialog is shown even when loginManager is null, which happens after
                // onDestroy; in that case no cooperative login is started and authorizeToken is
                // left unchanged.
                showLoadingDialog(R.string.authorization_success_authorization);
                if (loginManager != null) {
                    authorizeToken = authorizeType;
                    loginManager.cooperateLogin(authorizeType, mid, oauth_nonce, timestamp);
                }
            }

            @Override
            public void authorizeError(String message) {
                // Clearing the token makes a later handleInfo follow the password path again.
                authorizeToken = "";
                hideLoading();
                ToastUtils.showToast(message);
            }

            @Override
            public void authorizeCancel() {
                authorizeToken = "";
                hideLoading();
            }
        });
    }

    /**
     * 路由到完善资料界面
     *
     * @param userBean
     * @param op
     */
    private void routeToImproveInfo(UserBean userBean, String op) {
        // If routing throws, a toast is shown, but the steps below still dismiss the info dialog
        // and finish the activity.
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("userBean", userBean);
            bundle.putString("op", op);
            Routers.routeActivity(this, Routers.Action.ACTION_IMPROVE_USER_INFO, bundle);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("无法完善资料，请稍后重试");
        }
        if (infoDialog != null) {
            infoDialog.dismiss();
            infoDialog = null;
        }
        finish();
    }

    /**
     * 封装的获取个人信息
     *
     * @param ticket
     * @param op
     */
    private void getUserInfo(String ticket, String op) {
        // The dialog is shown before the request so that the callbacks' hideLoading calls have
        // something to close.
        showLoadingDialog(R.string.authorization_get_userinfo);
        loginManager.getUserInfo(ticket, op);
    }


    // ===============初始化view并设置监听事件=================
    private void initViews() {
        // 注册
        findViewById(R.id.tv_register).setOnClickListener(this);
        // 忘记密码
        findViewById(R.id.tv_find_password).setOnClickListener(this);
        // 登录按钮
        findViewById(R.id.tv_r_login).setOnClickListener(this);
        // QQ登录按钮
        qqLoginView = findViewById(R.id.iv_login_qq);

        titleView = findViewById(R.id.tv_common_trans_title);
        phoneHintView = findViewById(R.id.tv_input_phone_hint);
        phoneEdit = findViewById(R.id.et_login_user_phone);
        passwordEdit = findViewById(R.id.et_login_user_password);

        titleView.setText(getResources().getString(R.string.login_ouyu));
        titleView.setTextColor(getResources().getColor(R.color.c_333333));

        initPlaceholder();

        initProgressDialog();

        findViewById(R.id.iv_common_trans_back).setVisibility(View.GONE);

        qqLoginView.setOnClickListener(this);

        // The rule dialog appears each time the "is_show_rule" preference is false or absent.
        if (!(Boolean) SharedPreferencesUtils.get("is_show_rule", false)) {
            RuleDialog ruleDialog = new RuleDialog(this);
            ruleDialog.show();
        }
    }

    private void initPlaceholder() {
    }


    /**
     * Does nothing when the dialog was never created or is not currently showing, so callbacks can
     * call it freely.
     */
    final void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ImprovedProgressDialog(this, "");
        }
    }

    private void showLoadingDialog(int resId) {
        // Creates the dialog lazily, then skips showing it while the activity is finishing,
        // because showing a dialog on a finishing window can fail.
        initProgressDialog();
        if (!isFinishing()) {
            progressDialog.show();
            progressDialog.changeMessage(getString(resId));
        }
    }

    /**
     * 控件监听事件
     */
    public void onClick(View v) {
        // Rapid repeat taps are dropped so that a second login or authorization request is not
        // started.
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_register) {// 去注册
            gotoRegister();
        } else if (id == R.id.tv_find_password) {
            gotoForgetPassword(false);
        } else if (id == R.id.tv_r_login) {// 登陆
            // Both checks run on trimmed text, and each shows its own toast and stops the login on
            // failure.
            if (!checkPhoneInput()) {
                return;
            }

            if (!checkPasswordInput()) {
                return;
            }

            // Step 2 selects the "ready to login" message in showLoadingMessage.
            showLoadingMessage(2);
            loginManager.perLogin(getPhoneInput(), getPasswordInput());
        } else if (id == R.id.iv_login_qq) {
            showLoadingMessage(1);
            sdkLoginManager.loginQQ(this);
        }
    }

    /**
     * 更新用户名历史记录
     *
     * @param list 本地保存的用户名列表
     */
    private void updateUsernameHistory(List<String> list) {
        if (list != null && list.size() > 0) {
            hasHistory = true;
            // Clears and refills the existing list instead of replacing it, so saveUsername keeps
            // working on the same object that was populated here.
            usernameHistory.clear();
            usernameHistory.addAll(list);
        } else {
            hasHistory = false;
        }
    }

    final List<String> loadUsernameHistory() {
        // The list is stored as one JSON string under the "username" key; an empty or missing
        // value gives a new empty list.
        String result = (String) SharedPreferencesUtils.get("username", "");
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        return (List<String>) JsonParseUtils.json2List(result, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * 用户名历史记录
     */
    List<String> usernameHistory = new ArrayList<>();

    /**
     * 关闭用户名列表
     */
    private void dismissUsernamePopup() {
        if (null != usernamePopup) {
            if (usernamePopup != null && usernamePopup.isShowing()) {
                usernamePopup.dismiss();
            }
        }
    }

    /**
     * 将用户名放到历史记录最前面
     * 保存到本地
     */
    private void saveUsername(String username) {
        //将用户名数组保存到本地
        if (usernameHistory != null) {
            // Moves a name to the front without duplicating it: with [a, b, c], saving b removes
            // it and inserts it at index 0, giving [b, a, c].
            if (usernameHistory.contains(username)) {
                usernameHistory.remove(username);
            }
            if (!TextUtils.isEmpty(username))
                usernameHistory.add(0, username);
        }

        RxSchedulersUtil.doOnIOThread(new RxSchedulersUtil.IOTask<Object>() {
            @Override
            public void doOnIOThread() {
                // The whole list is written as JSON under the same "username" key that
                // loadUsernameHistory reads, on the IO thread, so it captures the list as it is
                // when the task runs.
                SharedPreferencesUtils.put("username", JsonParseUtils.getGson().toJson(usernameHistory == null ? "" : (Object) usernameHistory));
            }
        });
    }

    /**
     * 忘记密码
     */
    private void gotoForgetPassword(boolean forget) {
        // The boolean is passed as the "from" extra and also picks the request code: 2 for true, 3
        // for false; this screen calls it only with false.
        Intent quickLogin = new Intent(this, ForgetActivity.class);
        quickLogin.putExtra("from", forget);
        if (forget) {
            startActivityForResult(quickLogin, 2);
        } else {
            startActivityForResult(quickLogin, 3);
        }
    }

    private boolean checkPhoneInput() {
        if (TextUtils.isEmpty(getPhoneInput())) {
            ToastUtils.showToast(getString(R.string.phone_empty));
            return false;
        }
        return true;
    }

    private String getPhoneInput() {
        return phoneEdit.getText().toString().trim();
    }

    private boolean checkPasswordInput() {
        if (TextUtils.isEmpty(getPasswordInput())) {
            ToastUtils.showToast(getString(R.string.authorization_password_empty));
            return false;
        }
        // Runs after trimming, so leading and trailing spaces are allowed but an inner one is not;
        // for example, " ab c " becomes "ab c" and is rejected.
        if (getPasswordInput().contains(" ")) {
            ToastUtils.showToast(getString(R.string.authorization_password_contain_blank));
            return false;
        }
        return true;
    }

    final String getPasswordInput() {
        // Trimming means both validation and the saved secret use the password without its outer
        // whitespace.
        return passwordEdit.getText().toString().trim();
    }

    /**
     * 点击注册
     */
    private void gotoRegister() {
        // Request code 1 is matched in onActivityResult to pick up the new account's ticket.
        startActivityForResult(new Intent(this, RegisterActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 101 is passed up to this activity's caller, and the screen
        // closes.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // Registration returns a ticket and credentials. The fields are filled so that
            // handleInfo later saves the returned password, and user info is fetched directly
            // without a separate login.
            if (data != null) {
                String op = data.getStringExtra("op");
                String ticket = data.getStringExtra("ticket");
                String username = data.getStringExtra("username");
                String password = data.getStringExtra("password");
                phoneEdit.setText(username);
                passwordEdit.setText(password);
                getUserInfo(ticket, op);
            }
        } else {
            // Every other result is offered to the SDK manager. The Tencent handler runs only for
            // code 11101, while the Weibo callback receives every remaining result.
            if (sdkLoginManager == null) {
                return;
            }
            // QQ 登录回调
            if (requestCode == 11101) {
                Tencent.onActivityResultData(requestCode, resultCode, data, sdkLoginManager);
            }
            sdkLoginManager.onWeiboCallback(this, requestCode, resultCode, data);
        }
    }

    private void showLoadingMessage(int step) {
        // Steps 1 to 3 each pick a progress message; any other value shows no dialog.
        switch (step) {
            case 1:
                showLoadingDialog(R.string.authorization_ready_authorization);
                break;
            case 2:
                showLoadingDialog(R.string.authorization_ready_login);
                break;
            case 3:
                showLoadingDialog(R.string.authorization_success_gt);
                break;
        }
    }

    /**
     * 其他地方登录，提示弹窗
     */
    private void showOtherPlaceLoginDialog(final String ticket) {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(this);
        }
        // The positive button opens message verification with the ticket and finishes only if
        // routing succeeds; the negative button just closes the dialog.
        dialogUtils.createConfirmDialog(22,
                getResources().getString(R.string.tip_show_tip_title),
                getResources().getString(R.string.other_place_login_get_msg_verify),
                getResources().getString(R.string.phone_cancel),
                getResources().getString(R.string.get_verify),
                new DialogUtils.DialogListener() {
                    @Override
                    public void positive(int what) {
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("from", "otherPlaceLogin");
                            bundle.putString("ticket", ticket);
                            bundle.putString("phoneNumber", getString(R.string.you_phone));
                            Routers.routeActivity(LoginActivity.this, Routers.Action.ACTION_MSGVERIFY_ACTIVITY, bundle);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast("无法获取验证码");
                        }
                    }

                    @Override
                    public void negative(int what) {
                    }
                }).show();
    }

    /**
     * 显示错误提示框
     */
    final void showInfoDialog(String msg) {
        // Shares the lazily created DialogUtils with the other-place login dialog.
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(this);
        }
        dialogUtils.createDiaglog(msg, getString(R.string.InfoAbout)).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes any pending reset of canExit so the delayed runnable cannot run after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
        hideSoftInput(this, phoneEdit);
        hideSoftInput(this, passwordEdit);
        // 解绑观察者
        EventManager.getDefault().detach(findUsernameObserver, FindUsernameEvent.class);
        EventManager.getDefault().detach(weixinLoginObserver, WeiXinLoginEvent.class);
        // 避免内存泄露
        if (loginManager != null) {
            loginManager.onDestroy();
        }
        loginManager = null;

    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissUsernamePopup();
        // When the activity is finishing, the manager is released here at onStop instead of
        // waiting for onDestroy.
        if (isFinishing()) {
            if (loginManager != null) {
                loginManager.onDestroy();
            }
        }
    }

    /**
     * Passes the module and mark straight to the statistics proxy.
     */
    public static void clickStaticMoudle(String moudle, String mark) {
        StatiscProxy.clickModuleStatisticRadio(moudle, mark);
    }

    /**
     * Back-press state: true means the next press only warns, and false means a second press
     * within the window exits the app.
     */
    private boolean canExit = true;
    private Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s warns and clears the flag, and a press at 1.5 s exits. A press
        // at 2.5 s comes after the 2000 ms reset, so it only warns again.
        if (canExit) {
            canExit = false;
            ToastUtils.showToast("再按一次退出" + getResources().getString(R.string.app_name));
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    canExit = true;
                }
            }, 2 * 1000);
        } else {
            // Records today's date as yyyy-MM-dd under "app_exit_time" before closing every
            // tracked activity.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SharedPreferencesUtils.put("app_exit_time", dateFormat.format(new Date()));
            ActivityManagerUtils.finishAllActivity();

        }
    }
}
