/*
 * Builds the settings screen. It shows or hides the logout button and the phone-settings rows
 * depending on login state, asks the server for the phone-binding state, and wires each row to
 * navigation, logout or an update check. The binding callback stores isBound, phoneNumber and
 * needPassword, which updateBindingView and onPhoneBindingClick read later. A successful result
 * from the binding screen (request code 4) runs the same query again. An update check compares the
 * local app code with the server's, and its accept path goes through
 * ensureInstallPermissionAndUpdate to downloadUpdate, which reuses the stored appUpdateBean. A
 * ModifyPasswordEvent closes the screen.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.push.utils.PushOperateUtils;
import cn.v6.garnetro.R;
import cn.v6.garnetro.engine.LogoutEngine;
import cn.v6.garnetro.ui.phone.AccountAndSecurityActivity;
import cn.v6.garnetro.ui.phone.CustomerServiceActivity;
import cn.v6.garnetro.ui.phone.MsgVerifyFragmentActivity;
import cn.v6.garnetro.v6library.Manage;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.AppUpdateBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.engine.AppUpdateEngine;
import cn.v6.garnetro.v6library.engine.BundleInfoEngine;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.ModifyPasswordEvent;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.presenter.PushChangePresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.ChannelUtil;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.DialogUtils.DialogListener;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UpdateManager;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.gyf.immersionbar.ImmersionBar;

import java.util.concurrent.atomic.AtomicInteger;

public class SettingActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView logoutButton;
    private LogoutEngine logoutEngine;
    private LinearLayout mobileSettingLayout;
    private RelativeLayout securityLayout;
    private RelativeLayout mobileBindingLayout;
    private TextView feedbackView;
    private TextView appVersionView;
    private TextView bindStateView;
    private TextView phoneNumView;
    private BundleInfoEngine bundleInfoEngine;
    private RelativeLayout updateVersionLayout;
    /**
     * Snapshot of the login state, taken once in onCreate; initViews reads it, so updateLoginState
     * has to run before initViews.
     */
    private boolean isLoggedIn;

    private Intent resultIntent;
    /**
     * Stays true until a server reply arrives; a reply whose status is neither "0" nor "1" leaves
     * it at its previous value.
     */
    boolean isBound = true;// true when a phone number is bound
    /**
     * needPassword is forwarded as-is to the binding screen; phoneNumber is written only when the
     * reply status is "1".
     */
    String needPassword, phoneNumber;
    private ImageView bindingTagView;

    private EventObserver modifyPasswordObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity_setting);
        ImmersionBar.with(this)
                .statusBarView(R.id.root_status_view)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.white)
                .init();
        // Created before any listener is attached, because the hidden tap counter in onClick
        // increments it on every tap of the empty area.
        clickCount = new AtomicInteger(0);
        // Order matters: the login flag must exist before initViews picks visibilities, the push
        // presenter must exist before logout can be clicked, and initBundleInfo runs after
        // initViews because its callback writes into the views found there.
        updateLoginState();
        initTitleBar();
        initViews();
        initPushPresenter();
        initListeners();
        initBundleInfo();
        registerPasswordObserver();
    }

    private void initPushPresenter() {
        pushChangePresenter = new PushChangePresenter();
    }

    private void registerPasswordObserver() {
        modifyPasswordObserver = new EventObserver() {
            @Override
            public void onEventChange(Object event, String tag) {
                // Any ModifyPasswordEvent closes the screen; the tag argument is ignored.
                if (event instanceof ModifyPasswordEvent) {
                    finish();
                }
            }
        };
        EventManager.getDefault().attach(modifyPasswordObserver, ModifyPasswordEvent.class);
    }

    private void unregisterPasswordObserver() {
        // Guarded because this is reached from both onStop and onDestroy, and the observer is only
        // set once registerPasswordObserver has run.
        if (modifyPasswordObserver != null) {
            EventManager.getDefault().detach(modifyPasswordObserver, ModifyPasswordEvent.class);
        }
    }

    private void updateLoginState() {
        if (UserInfoUtils.isLogin()) {
            isLoggedIn = true;
        } else {
            isLoggedIn = false;
        }
    }

    private void initBundleInfo() {
        loadBundleInfo();
    }

    /**
     * Requests the phone binding state of the logged-in user.
     */
    private void loadBundleInfo() {
        // A new engine is built on each call and kept in a field, so onActivityResult can query
        // again through the same callback.
        bundleInfoEngine = new BundleInfoEngine(new BundleInfoEngine.CallBack() {

            @Override
            public void bundleInfo(String status, String phone, String isNeedpassw) {
                needPassword = isNeedpassw;
                // For example, status "1" with phone P sets isBound true and phoneNumber to P,
                // while status "0" only clears isBound and leaves phoneNumber as it was.
                if ("0".equals(status)) {
                    isBound = false;
                } else if ("1".equals(status)) {
                    isBound = true;
                    phoneNumber = phone;
                }
                // Runs for every reply, including unknown status values, so the row always
                // reflects the current fields.
                updateBindingView();
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
            }

            @Override
            public void error(int errorCode) {
            }
        });
        // The query is keyed by the stored encrypted pass and the logged-in uid.
        bundleInfoEngine.getBundleInfo(Provider.readEncpass(), UserInfoUtils.getLoginUID());
    }

    /**
     * Both branches enable the row and show the tag icon. The bound branch shows the number
     * wrapped in parentheses, for example "(P)", while the unbound branch hides the number view.
     */
    final void updateBindingView() {
        if (isBound) {
            mobileBindingLayout.setEnabled(true);
            bindStateView.setText(getString(R.string.change_phone));
            phoneNumView.setText("(" + phoneNumber + ")");
            phoneNumView.setVisibility(View.VISIBLE);
            bindingTagView.setVisibility(View.VISIBLE);
        } else {
            mobileBindingLayout.setEnabled(true);
            bindStateView.setText(getString(R.string.bundle));
            phoneNumView.setVisibility(View.GONE);
            bindingTagView.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        logoutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastDoubleClickUtil filters out rapid repeat taps, so one burst of taps triggers
                // only a single logout and a single statistic event.
                if (!FastDoubleClickUtil.isFastDoubleClick()) {
                    logoutUser();
                    StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "login_out");
                }
            }
        });
        securityLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastDoubleClickUtil.isFastDoubleClick()) {
                    gotoAccountSecurity();
                }

                // Sits outside the double-click guard, so the statistic is recorded on every tap,
                // even taps that are filtered out.
                StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "account_safe");

            }
        });
        mobileBindingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!FastDoubleClickUtil.isFastDoubleClick()) {
                    onPhoneBindingClick();
                }
            }
        });
        feedbackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastDoubleClickUtil.isFastDoubleClick()) {
                    CustomerServiceActivity.startSelf(mActivity, UserInfoUtils.getLoginUID());
                    StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "feedback");
                }
            }
        });
        updateVersionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastDoubleClickUtil.isFastDoubleClick()) {
                    checkForUpdate(v);
                    StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "update_version");
                }
            }
        });

        // The empty area uses the activity's own onClick, where taps are counted.
        findViewById(R.id.emptyArea).setOnClickListener(this);
    }

    /**
     * Asks the server for the latest version and offers an update dialog when it is newer.
     *
     * @param v
     */
    final void checkForUpdate(View v) {
        AppUpdateEngine appUpdateEngine = new AppUpdateEngine(new AppUpdateEngine.CallBack() {
            @Override
            public void requestUpdate(AppUpdateBean appUpdate) {
                // Stored before the version comparison, so downloadUpdate and the
                // install-permission retry always use the result of the latest check.
                appUpdateBean = appUpdate;
                // For example, a local code of 120 and a server code of "121" gives 120 < 121, so
                // the dialog is offered; equal or lower server codes show the up-to-date toast.
                if (AppInfoUtils.getAppCode() < Integer.parseInt(appUpdate.getAppCode())) {
                    DialogUtils dialogUtils = new DialogUtils(SettingActivity.this);
                    Dialog dialog = null;
                    // "0" builds a dialog whose cancel button does nothing, and "1" builds one
                    // whose decline button exits the app; any other value leaves dialog null.
                    String isForce = appUpdate.getIsForce();
                    if ("0".equals(isForce)) {
                        dialog = dialogUtils.createLeftMessageWithTwoButtonsInvalidBack(9, appUpdate.getTitle(), appUpdate.getDescription(), getResources().getString(R.string.cancel), getResources().getString(R.string.app_update),
                                new DialogListener() {
                                    @Override
                                    public void positive(int id) {
                                        ensureInstallPermissionAndUpdate();
                                    }

                                    @Override
                                    public void negative(int id) {
                                    }
                                });
                    } else if ("1".equals(isForce)) {
                        // forced update: declining exits the app
                        dialog = dialogUtils.createLeftMessageWithTwoButtonsInvalidBack(22, appUpdate.getTitle(), appUpdate.getDescription(), "\u9000\u51fa", "\u5347\u7ea7",
                                new DialogListener() {
                                    public void positive(int id) {
                                        ensureInstallPermissionAndUpdate();
                                    }

                                    public void negative(int id) {
                                        Manage.getInstance().exit();
                                    }
                                });
                    }
                    // Guards the case where isForce matched neither branch, in which case no
                    // dialog is built.
                    if (dialog != null) {
                        dialog.show();
                    }
                } else {
                    ToastUtils.showToast("\u5f53\u524d\u662f\u6700\u65b0\u7248\u672c");
                }
            }

            @Override
            public void error(int errorCode) {
                // Error code 0 is reported with the same toast as an up-to-date check; every other
                // code is silent.
                if (errorCode == 0) {
                    ToastUtils.showToast("\u5f53\u524d\u662f\u6700\u65b0\u7248\u672c");
                }
            }
        });
        // Starts the request; the outcome arrives asynchronously in requestUpdate or error.
        appUpdateEngine.updateRadio();
    }

    AppUpdateBean appUpdateBean;

    void downloadUpdate() {
        // Prevents a second download from starting while UpdateManager reports one in progress.
        if (UpdateManager.getUpdateManager().isInDownLoad()) {
            ToastUtils.showToast("\u6b63\u5728\u4e0b\u8f7d\u4e2d...");
        } else {
            // Passes whether the update is forced, computed from the same isForce field that chose
            // the dialog.
            UpdateManager.getUpdateManager().startDownloadDialog(this, appUpdateBean.getAppURL(), "1".equals(appUpdateBean.getIsForce()));

        }
    }

    void ensureInstallPermissionAndUpdate() {
        // canRequestPackageInstalls exists only from API 26, so older versions download directly.
        if (Build.VERSION.SDK_INT >= 26) {
            if (getPackageManager().canRequestPackageInstalls()) {
                downloadUpdate();
            } else {
                // Android 8.0+ needs the permission to install unknown apps
                PermissionManager.checkInstallPermission(this);
            }
        } else {
            downloadUpdate();
        }
    }

    /**
     * Opens the change-phone page when a phone is bound, otherwise the binding page.
     */
    final void onPhoneBindingClick() {
        // When bound, a web page is opened with the encrypted pass appended as the ticket
        // parameter. When unbound, the verification screen is opened for result with request code
        // 4, which onActivityResult handles.
        if (isBound) {
            IntentUtils.gotoEventWithTitle(this, UrlStrs.URL_CHANGE_PHONE_NUMBER + "&ticket=" + Provider.readEncpass(), "\u66f4\u6362\u624b\u673a\u53f7");
        } else {
            Intent intent = new Intent(this, MsgVerifyFragmentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "bundle");
            // Empty because no phone is bound on this path; "isneedpaawd" carries needPassword
            // from the last binding reply.
            bundle.putString("phoneNumber", "");
            bundle.putString("isneedpaawd", needPassword);
            intent.putExtras(bundle);
            startActivityForResult(intent, 4);
        }
    }

    final void gotoAccountSecurity() {
        Intent intent = new Intent(this, AccountAndSecurityActivity.class);
        startActivity(intent);
    }

    final void logoutUser() {
        // Created lazily on the first logout and reused afterwards. Its callbacks ignore every
        // outcome, so the local logout below proceeds whatever the server answers.
        if (logoutEngine == null) {
            logoutEngine = new LogoutEngine(new LogoutEngine.CallBack() {
                @Override
                public void handleErrorInfo(String code, String msg) {
                }

                @Override
                public void result(String flag, String msg) {
                }

                @Override
                public void error(int errorCode) {
                }
            });
        }
        // Sends an empty value to the push presenter before the session is cleared.
        pushChangePresenter.pushChange("");

        // Read before super.logout() runs; the server logout request is sent only when a non-empty
        // pass exists.
        String encPass = Provider.readEncpass();
        if (!TextUtils.isEmpty(encPass)) {
            logoutEngine.sendUserLogout(encPass);
        }

        super.logout();
        // Reports RESULT_OK to the caller, and onBackPressed then closes the screen.
        resultIntent = new Intent();
        resultIntent.putExtra("", "");
        setResult(RESULT_OK, resultIntent);
        onBackPressed();
    }

    private void initViews() {
        logoutButton = (TextView) findViewById(R.id.id_setting_logout);
        mobileSettingLayout = (LinearLayout) findViewById(R.id.ll_mobile_setting_layout);
        securityLayout = (RelativeLayout) findViewById(R.id.id_rl_security_layout);
        mobileBindingLayout = (RelativeLayout) findViewById(R.id.id_rl_mobile_binding_layout);
        // The binding row starts hidden; updateBindingView changes its enabled state but not its
        // visibility.
        mobileBindingLayout.setVisibility(View.GONE);
        bindStateView = (TextView) findViewById(R.id.id_tv_bount_state_setting);
        phoneNumView = (TextView) findViewById(R.id.id_tv_phone_num_setting);
        bindingTagView = (ImageView) findViewById(R.id.tag_shoujibangding);
        feedbackView = (TextView) findViewById(R.id.id_tv_feedback_setting);
        findViewById(R.id.tv_rule_setting).setOnClickListener(this);
        findViewById(R.id.tv_rule_privacy).setOnClickListener(this);
        updateVersionLayout = (RelativeLayout) findViewById(R.id.id_rl_update_version_layout);
        appVersionView = (TextView) findViewById(R.id.id_tv_app_version);
        // Fills the version placeholder in the setting_app_version format string with the value
        // from AppInfoUtils.
        String verStr = String.format(getString(R.string.setting_app_version), AppInfoUtils.getAppVersFion());
        appVersionView.setText(verStr);

        // Logged-out users see neither the logout button nor the phone-settings section.
        if (this.isLoggedIn) {
            logoutButton.setVisibility(View.VISIBLE);
            mobileSettingLayout.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
            mobileSettingLayout.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        // Sets the back icon and a title, and the back icon runs onBackPressed behind the
        // double-click guard.
        initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector),
                null, null, "\u8bbe\u7f6e", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastDoubleClickUtil.isFastDoubleClick()) {
                            onBackPressed();
                        }
                    }
                }, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4:
                // A missing intent (for example after pressing back) or an "issucceed" extra that
                // is not true skips the refresh.
                boolean isEdit = data != null && data.getBooleanExtra("issucceed", false);
                if (isEdit) {
                    // Reuses the engine from loadBundleInfo, so the fresh reply goes through the
                    // same callback and updates the row.
                    bundleInfoEngine.getBundleInfo(Provider.readEncpass(), UserInfoUtils.getLoginUID());
                }
                break;
            case 10010:  // result of the install permission request
                // RESULT_OK downloads right away; RESULT_CANCELED goes back through the permission
                // check, which asks again if the permission is still missing.
                if (resultCode == RESULT_OK) {
                    downloadUpdate();
                } else if (resultCode == RESULT_CANCELED) {
                    ensureInstallPermissionAndUpdate();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Also reached after onStop has already detached the observer when the activity was
        // finishing.
        unregisterPasswordObserver();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches as soon as the activity is finishing, rather than waiting for onDestroy.
        if (isFinishing()) {
            unregisterPasswordObserver();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rule_setting:
                IntentUtils.gotoEventWithTitle(this, UrlStrs.URL_USER_RULE, ContextHolder.getContext().getString(R.string.rule_setting));
                StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "collect_user_info");
                break;
            case R.id.tv_rule_privacy:
                IntentUtils.gotoEventWithTitle(this, UrlStrs.URL_PRIVACY, ContextHolder.getContext().getString(R.string.rule_privacy));
                StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "user_private");
                break;
            case R.id.emptyArea: // three taps, each within 3 seconds of the last, show channel info

                // Example: taps at 0 s, 2 s and 4.5 s count 1, 2 and 3, because each gap is 3 s or
                // less, so the third tap shows the toast and resets the count. Taps at 0 s and 5 s
                // reset the count to 0, so the next tap starts again at 1.
                long clickTime = System.currentTimeMillis();

                clickCount.incrementAndGet();

                // The first tap only records its time.
                if (clickCount.get() == 1) {
                    lastClickTime = clickTime;
                    break;
                } else {
                    if ((clickTime - lastClickTime) <= 1000 * 3) {
                        lastClickTime = clickTime;
                    } else {
                        // A gap over 3000 ms clears the count, and the current tap is not counted
                        // as a new first tap.
                        clickCount.set(0);
                        break;
                    }
                }

                // A second tap within the window only updates the time, which is recorded above.
                if (clickCount.get() == 2) {
                    break;
                }

                if (clickCount.get() == 3) {
                    ToastUtils.showToast(String.format("\u5f53\u524d\u6e20\u9053\u53f7\u662f %s,custom name \u662f%s \u63a8\u9001\u6e20\u9053\u662f %s",
                            ChannelUtil.getChannelNum(),
                            ChannelUtil.getCustomName(),
                            PushOperateUtils.getInstance(this).checkPushType()));
                    // Reset after showing, so a fresh run of three taps is needed to show the
                    // toast again.
                    clickCount.set(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last counted tap, compared against the 3000 ms window.
     */
    private long lastClickTime;
    private AtomicInteger clickCount;

    /**
     * Created in onCreate and used by logoutUser.
     */
    private PushChangePresenter pushChangePresenter;
}
