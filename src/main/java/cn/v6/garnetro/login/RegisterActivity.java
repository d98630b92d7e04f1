/*
 * Runs account registration as a chain of callbacks that share one PassportLoginAndRegisterParams.
 * Submit stores the name and password and calls perRegister. perRegisterSuccess either registers
 * at once or first shows the shumei slide, whose rid and deviceId go into params before next()
 * registers. The resulting ticket goes to LoginClientEngine, and its success returns the
 * credentials to the caller. The loading dialog stays up across the automatic steps and is hidden
 * at each stopping point: a validation pause, an error or the end.
 */
package cn.v6.garnetro.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.login.beans.PassportLoginAndRegisterParams;
import cn.v6.garnetro.login.engines.LoginClientEngine;
import cn.v6.garnetro.login.engines.PassportLoginEngine;
import cn.v6.garnetro.login.interfaces.LoginClientCallback;
import cn.v6.garnetro.login.interfaces.PassportRegisterCallback;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.SlideTypeManager;
import cn.v6.garnetro.v6library.utils.ToastUtils;

/**
 * New account with the passport: pre-register (may ask for the shumei slide check), register for
 * a ticket, then the chat-server login for the encpass. Returns RESULT_OK to LoginActivity with
 * "op", "ticket" (the encpass), "username" and "password".
 */
public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener,
        PassportRegisterCallback, LoginClientCallback, SlideTypeManager.SlideTypeCallback {

    private EditText usernameEdit;
    private EditText passwordEdit;
    private ImprovedProgressDialog progressDialog;
    /**
     * The same object is handed to passportEngine through setmParams, so values set on it here are
     * visible to the engine without being passed again.
     */
    private PassportLoginAndRegisterParams params;
    private PassportLoginEngine passportEngine;
    private LoginClientEngine loginClientEngine;
    private SlideTypeManager slideTypeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ((TextView) findViewById(R.id.tv_common_trans_title)).setText("注册");
        findViewById(R.id.rl_common_trans_back).setOnClickListener(this);
        usernameEdit = (EditText) findViewById(R.id.et_register_username);
        passwordEdit = (EditText) findViewById(R.id.et_register_password);
        findViewById(R.id.tv_register_submit).setOnClickListener(this);

        params = new PassportLoginAndRegisterParams();
        passportEngine = new PassportLoginEngine();
        // The params and callback are wired before any click can start the flow, since perRegister
        // results arrive through this activity.
        passportEngine.setmParams(params);
        passportEngine.setRegisterCallback(this);
        loginClientEngine = new LoginClientEngine();
        loginClientEngine.setLoginClientCallback(this);
        slideTypeManager = new SlideTypeManager(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_common_trans_back) {
            finish();
        } else if (v.getId() == R.id.tv_register_submit) {
            // The username is trimmed but the password is kept as typed, so "  bob " becomes "bob"
            // while spaces in a password count.
            String username = usernameEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString();
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                ToastUtils.showToast("请输入用户名和密码");
                return;
            }
            params.setUsername(username);
            params.setPassword(password);
            // Loading stays shown through perRegister, register and loginClient unless a
            // validation pause or an error hides it.
            showLoading();
            passportEngine.perRegister(username);
        }
    }

    @Override
    public void perRegisterSuccess(boolean isNeedValidate) {
        if (isNeedValidate) {
            // The dialog is hidden so the slide check can be used; next() shows it again once a
            // result arrives.
            hideLoading();
            params.setShumei();
            slideTypeManager.showShumei();
        } else {
            passportEngine.register();
        }
    }

    @Override
    public void perRegisterError(String toast) {
        hideLoading();
        ToastUtils.showToast(toast);
    }

    @Override
    public void getTicketSuccess(String ticket) {
        // Loading is left showing because the flow continues straight into the chat-server login.
        loginClientEngine.loginClient(ticket);
    }

    @Override
    public void getTicketError(String toast) {
        hideLoading();
        ToastUtils.showToast(toast);
    }

    @Override
    public void loginClientSuccess(String ticket, String op) {
        hideLoading();
        Intent data = new Intent();
        data.putExtra("op", op);
        // The "ticket" extra carries the value given to loginClientSuccess, alongside the name and
        // password kept in params.
        data.putExtra("ticket", ticket);
        data.putExtra("username", params.getUsername());
        data.putExtra("password", params.getPassword());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void loginOtherPlace(String ticket) {
        hideLoading();
        ToastUtils.showToast("注册成功，请登录");
        // setResult is not called here, so the caller receives RESULT_CANCELED and the toast asks
        // the user to log in.
        finish();
    }

    @Override
    public void handleErrorInfo(String result, String msg) {
        hideLoading();
        HandleErrorUtils.handleErrorResult(result, msg, this);
    }

    @Override
    public void error(int errorCode) {
        hideLoading();
        HandleErrorUtils.showErrorToast(errorCode);
    }

    /**
     * Single re-entry point after a captcha, shared by smResult and gtResult; it shows loading
     * again before register.
     */
    @Override
    public void next() {
        showLoading();
        passportEngine.register();
    }

    @Override
    public void smResult(boolean status, String rid, String deviceId) {
        // A false status ends the attempt here with loading already hidden; pressing submit again
        // starts over from perRegister.
        if (!status) {
            return;
        }
        params.setRid(rid);
        params.setDeviceId(deviceId);
        next();
    }

    @Override
    public void getGtParas() {
    }

    @Override
    public void gtResult(String challenge, String validate, String seccode) {
        params.setChallenge(challenge);
        params.setValidate(validate);
        params.setSeccode(seccode);
        next();
    }

    private void showLoading() {
        // No dialog is shown over an activity that is finishing.
        if (isFinishing()) {
            return;
        }
        // Created on first use and reused for every later step.
        if (progressDialog == null) {
            progressDialog = new ImprovedProgressDialog(this, "");
        }
        progressDialog.show();
    }

    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        // Releases the slide manager and the passport engine before the activity goes away.
        slideTypeManager.onDestroy();
        passportEngine.onDestroy();
        super.onDestroy();
    }
}
