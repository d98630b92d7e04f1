/*
 * Drives SMS verification on two paths chosen by the "from" extra. On the binding path,
 * VerifyMessagePresenter does the work, reads the phone, code and password back through the
 * IVerifyMessageRunnable getters, and ends in bindSucceed. On the other-place path three objects
 * chain together. GetAuthCodeEngine sends a code for the ticket, LoginClientEngine checks the
 * typed code against that same ticket, and on success LoginManager fetches the user info and
 * either finishes with RESULT_OK or routes to the profile completion screen. Both paths share one
 * lazily created progress dialog, which the callbacks close on their way out.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.engine.GetAuthCodeEngine;
import cn.v6.garnetro.login.interfaces.LoginCallback;
import cn.v6.garnetro.login.beans.GtParamsBean;
import cn.v6.garnetro.login.engines.LoginClientEngine;
import cn.v6.garnetro.login.interfaces.LoginClientCallback;
import cn.v6.garnetro.login.manager.LoginManager;
import cn.v6.garnetro.presenter.VerifyMessagePresenter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.view.interfaces.IVerifyMessageRunnable;

/**
 * SMS verification. Extras: "from" = "bundle" (bind a phone to the signed-in account; optional
 * "isneedpaawd" "1" asks for the account password too) or "otherPlaceLogin" (the account is in
 * use elsewhere: the code is sent for the passport "ticket", and a correct code finishes the
 * login); "phoneNumber" prefills the number.
 */
public class MsgVerifyFragmentActivity extends BaseFragmentActivity implements IVerifyMessageRunnable, View.OnClickListener {

    /**
     * Compared against the "from" extra; any value other than FROM_OTHER_PLACE_LOGIN, none
     * included, takes the binding path.
     */
    public static final String FROM_BUNDLE = "bundle";
    public static final String FROM_OTHER_PLACE_LOGIN = "otherPlaceLogin";

    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText codeEdit;
    private TextView getCodeView;
    private ImprovedProgressDialog progressDialog;

    private String from;
    /**
     * Used only on the other-place path, both to request the code and to log in with it.
     */
    private String ticket;
    /**
     * Only the binding path creates presenter, and only the other-place path creates the three
     * engines; onClick branches on from, so each path touches only its own objects.
     */
    private VerifyMessagePresenter presenter;
    private GetAuthCodeEngine loginCodeEngine;
    private LoginClientEngine loginClientEngine;
    private LoginManager loginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_verify);
        from = getIntent().getStringExtra("from");
        ticket = getIntent().getStringExtra("ticket");

        ((TextView) findViewById(R.id.tv_common_trans_title)).setText(
                FROM_OTHER_PLACE_LOGIN.equals(from) ? "登录验证" : "绑定手机");
        findViewById(R.id.rl_common_trans_back).setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.et_msg_verify_phone);
        passwordEdit = (EditText) findViewById(R.id.et_msg_verify_password);
        codeEdit = (EditText) findViewById(R.id.et_msg_verify_code);
        getCodeView = (TextView) findViewById(R.id.tv_msg_verify_get_code);
        getCodeView.setOnClickListener(this);
        findViewById(R.id.tv_msg_verify_submit).setOnClickListener(this);

        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        if (FROM_OTHER_PLACE_LOGIN.equals(from)) {
            // The code goes to the phone bound to the account; the number is only a hint.
            phoneEdit.setHint(phoneNumber);
            // Disabled and left without text, so getPhoneNumber returns an empty string on this
            // path, and nothing here checks it.
            phoneEdit.setEnabled(false);
            passwordEdit.setVisibility(View.GONE);
            initOtherPlaceLogin();
        } else {
            phoneEdit.setText(phoneNumber);
            // The password field only appears when the caller passes "1"; otherwise getPassword
            // returns the hidden field's text, which stays empty.
            passwordEdit.setVisibility("1".equals(getIntent().getStringExtra("isneedpaawd")) ? View.VISIBLE : View.GONE);
            presenter = new VerifyMessagePresenter(this);
        }
    }

    private void initOtherPlaceLogin() {
        // A sent code only shows the server's message; the user then types the code and taps
        // submit.
        loginCodeEngine = new GetAuthCodeEngine(new GetAuthCodeEngine.CallBack() {
            @Override
            public void verifyCodeSucceed(String content) {
                hideLoading();
                handleVerifySucceed(content);
            }

            @Override
            public void handleErrorInfo(String flag, String content) {
                hideLoading();
                MsgVerifyFragmentActivity.this.handleErrorInfo(flag, content);
            }

            @Override
            public void error(int eventType) {
                hideLoading();
                MsgVerifyFragmentActivity.this.error(eventType);
            }
        });
        loginClientEngine = new LoginClientEngine();
        loginClientEngine.setLoginClientCallback(new LoginClientCallback() {
            // Reached when the typed code did not pass the check; the user is asked to request a
            // new code.
            @Override
            public void loginOtherPlace(String ticket) {
                hideLoading();
                ToastUtils.showToast("验证未通过，请重新获取验证码");
            }

            @Override
            public void loginClientSuccess(String encpass, String op) {
                loginManager.getUserInfo(encpass, op);
            }

            @Override
            public void handleErrorInfo(String result, String msg) {
                hideLoading();
                MsgVerifyFragmentActivity.this.handleErrorInfo(result, msg);
            }

            @Override
            public void error(int errorCode) {
                hideLoading();
                MsgVerifyFragmentActivity.this.error(errorCode);
            }
        });
        // On this path only toPerfetInfo, handleInfo and saveUserSecretSucess move the login
        // forward; the ticket, pre-login and client-login callbacks just close the dialog, show a
        // toast or do nothing.
        loginManager = new LoginManager(this, new LoginCallback() {
            @Override
            public void toPerfetInfo(UserBean bean, String updateValue) {
                hideLoading();
                Bundle bundle = new Bundle();
                bundle.putSerializable("userBean", bean);
                bundle.putString("op", updateValue);
                try {
                    // Routing can throw when nothing handles the action; the toast takes the place
                    // of a crash, and the screen finishes either way.
                    Routers.routeActivity(MsgVerifyFragmentActivity.this, Routers.Action.ACTION_IMPROVE_USER_INFO, bundle);
                } catch (Exception e) {
                    ToastUtils.showToast("无法完善资料，请稍后重试");
                }
                finish();
            }

            @Override
            public void saveUserSecretSucess() {
                hideLoading();
                // RESULT_OK without extras tells the caller the login finished, whereas the
                // binding path adds "issucceed".
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void handleInfo(String alias, String isPerfect) {
                // No password was typed on this path, so nothing is stored as the user secret.
                loginManager.saveUserInfoSucess();
            }

            @Override
            public void showLoading(int flag) {
                MsgVerifyFragmentActivity.this.showLoading(true);
            }

            @Override
            public void hideLoading() {
                MsgVerifyFragmentActivity.this.hideLoading();
            }

            @Override
            public void loginOtherPlace(String ticket) {
                hideLoading();
            }

            @Override
            public void loginClientSuccess(String ticket, String op) {
            }

            @Override
            public void getTicketSuccess(String username) {
            }

            @Override
            public void getTicketError(String toast) {
                hideLoading();
                ToastUtils.showToast(toast);
            }

            @Override
            public void perLoginSuccess(int flag, GtParamsBean bean) {
            }

            @Override
            public void perLoginError(String toast) {
                hideLoading();
                ToastUtils.showToast(toast);
            }

            @Override
            public void error(int errorCode) {
                hideLoading();
                MsgVerifyFragmentActivity.this.error(errorCode);
            }

            @Override
            public void handleErrorInfo(String result, String msg) {
                hideLoading();
                MsgVerifyFragmentActivity.this.handleErrorInfo(result, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_common_trans_back) {
            finish();
        } else if (id == R.id.tv_msg_verify_get_code) {
            if (FROM_OTHER_PLACE_LOGIN.equals(from)) {
                // Needs no phone number, because the code is requested by ticket alone.
                showLoading(false);
                loginCodeEngine.getVerifyCode(ticket, "login");
            } else if (TextUtils.isEmpty(getPhoneNumber())) {
                ToastUtils.showToast("请输入手机号");
            } else {
                // The presenter reads the number itself through getPhoneNumber.
                presenter.getBindVerifyCode();
            }
        } else if (id == R.id.tv_msg_verify_submit) {
            // The code is checked before either path, so an empty code never reaches a request.
            if (TextUtils.isEmpty(getCode())) {
                ToastUtils.showToast("请输入验证码");
            } else if (FROM_OTHER_PLACE_LOGIN.equals(from)) {
                showLoading(true);
                loginClientEngine.loginClient(ticket, getCode());
            } else {
                presenter.bindPhone();
            }
        }
    }

    /**
     * The argument is never read, so showLoading(false) shows the dialog just as true does. The
     * dialog is created once, and showing is skipped while finishing because a closing window
     * cannot take a dialog.
     */
    @Override
    public void showLoading(boolean show) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ImprovedProgressDialog(this, "");
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void cleanPromat() {
        // Clears the typed code so that a fresh one must be entered.
        codeEdit.setText("");
    }

    @Override
    public void handleErrorInfo(String flag, String content) {
        HandleErrorUtils.handleErrorResult(flag, content, this);
    }

    @Override
    public void error(int eventType) {
        HandleErrorUtils.showErrorToast(eventType);
    }

    @Override
    public void handleVerifySucceed(String content) {
        ToastUtils.showToast(content);
    }

    @Override
    public void bindSucceed() {
        ToastUtils.showToast("绑定成功");
        // The caller reads "issucceed" as true from the result intent, alongside RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("issucceed", true));
        finish();
    }

    @Override
    public String getPhoneNumber() {
        // Trimmed so stray spaces around the number or code do not count; getPassword, by
        // contrast, returns the text exactly as typed.
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return codeEdit.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // Closes any open dialog and releases loginManager, which exists only on the other-place
        // path.
        hideLoading();
        if (loginManager != null) {
            loginManager.onDestroy();
        }
        super.onDestroy();
    }
}
