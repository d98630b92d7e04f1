/*
 * Collects a new password and has ResetPasswordPresenter carry out the reset. The activity acts as
 * its view through IResetPasswordRunnable. The presenter is built with this activity, so it can
 * reach the getters for the intent extras and field text, and the loading, success and error
 * methods.
 */
package cn.v6.garnetro.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.presenter.ResetPasswordPresenter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.view.interfaces.IResetPasswordRunnable;

/**
 * Last step of "forgot password" (Router ACTION_RESET_PASSWORD_ACTIVITY, opened by ForgetActivity
 * for result 100). Extras: authCode, mobileNumber, userName, uid. RESULT_OK after the reset.
 */
public class ResetPasswordActivity extends BaseFragmentActivity implements IResetPasswordRunnable, View.OnClickListener {

    private EditText passwordEdit;
    private EditText confirmEdit;
    private ImprovedProgressDialog progressDialog;
    private ResetPasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ((TextView) findViewById(R.id.tv_common_trans_title)).setText("设置新密码");
        findViewById(R.id.rl_common_trans_back).setOnClickListener(this);
        passwordEdit = (EditText) findViewById(R.id.et_reset_password);
        confirmEdit = (EditText) findViewById(R.id.et_reset_password_confirm);
        findViewById(R.id.tv_reset_password_submit).setOnClickListener(this);
        // Built after the views are bound, since getPassword and getConfirmPassword read the
        // EditTexts.
        presenter = new ResetPasswordPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_common_trans_back) {
            finish();
        } else if (v.getId() == R.id.tv_reset_password_submit) {
            // Only emptiness of the new password is checked here, so a password of spaces passes;
            // this method does not compare it with the confirm field.
            if (TextUtils.isEmpty(getPassword())) {
                ToastUtils.showToast("请输入新密码");
                return;
            }
            presenter.resetPassword();
        }
    }

    @Override
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        // Created on first use and reused; nothing is shown when the activity is finishing.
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
    public void resetPwdSucceed() {
        ToastUtils.showToast("密码修改成功");
        // RESULT_OK before finish tells the opener the reset went through, whereas leaving by the
        // back button gives the default RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void handleErrorInfo(String code, String errResult) {
        HandleErrorUtils.handleErrorResult(code, errResult, this);
    }

    @Override
    public void error(int type) {
        HandleErrorUtils.showErrorToast(type);
    }

    @Override
    public String getUserName() {
        // Each extra getter reads the launching intent on every call and returns null when that
        // extra is absent.
        return getIntent().getStringExtra("userName");
    }

    @Override
    public String getMobileNumber() {
        return getIntent().getStringExtra("mobileNumber");
    }

    @Override
    public String getAuthCode() {
        return getIntent().getStringExtra("authCode");
    }

    @Override
    public String getUid() {
        return getIntent().getStringExtra("uid");
    }

    @Override
    public String getPassword() {
        // Returned raw, without trimming.
        return passwordEdit.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return confirmEdit.getText().toString();
    }
}
