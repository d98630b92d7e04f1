/*
 * One screen serves two flows, chosen by the boolean extra EXTRA_KEY: finding usernames with a
 * phone number and a verification code, or starting a password reset. Tapping the get-code view
 * checks the phone number and asks ForgetManager for a code; a VerifyInfo success stores uid for
 * later. submit checks the inputs in order. In the username flow it calls findUsername, and on
 * success hands the JSON result to FindUsernameActivity and closes. In the reset flow it routes to
 * the reset page with request code 100, and closes only when that page returns RESULT_OK. All
 * ForgetManager errors are logged, dismiss the progress dialog and are shown to the user.
 */
package cn.v6.garnetro.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.login.beans.VerifyInfo;
import cn.v6.garnetro.login.interfaces.ForgetCallback;
import cn.v6.garnetro.login.manager.ForgetManager;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.MobilePhoneUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.GetVerificationCodeView;
import cn.v6.garnetro.v6library.widget.PhoneNumberEditText;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Find the password to modify the interface
 */
public class ForgetActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Tag for the error logs written in the ForgetManager callbacks.
     */
    static final String LOG_TAG = "ForgetActivity";
    /**
     * Pass activity identification
     */
    public static final String EXTRA_KEY = "from";
    /**
     * Starts empty and is filled only by getVerifyCodeSuccess(VerifyInfo); submit passes whatever
     * value it holds at that moment to the reset page.
     */
    String uid = "";


    private TextView titleView;
    private ImageView backImage;
    private RelativeLayout backLayout;
    private TextView phoneHintView;
    private TextView nextView;

    /**
     * Whether the activity was started to find the username
     */
    boolean isFindUsername;

    private ImprovedProgressDialog progressDialog;
    ForgetManager forgetManager;
    private PhoneNumberEditText phoneEdit;
    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first because initTitle, the get-code listener and submit all branch on it.
        isFindUsername = getIntent().getBooleanExtra(EXTRA_KEY, false);
        setContentView(R.layout.r_activity_find_password);
        // Gives this activity a status bar in the page colour with dark icons, and keeps the
        // content clear of system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true,1.0f)
                .statusBarColor(R.color.c_f2f6fd)
                .init();
        // initViews assigns titleView, which initTitle needs. forgetManager is only used from
        // click handlers, so creating it after the listeners are registered still comes before any
        // click can reach it.
        initViews();
        initTitle();
        initManager();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Posted to phoneEdit so it runs after the current layout pass. showSoftInput only
            // shows the keyboard, so a keyboard that is already visible stays visible.
            phoneEdit.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    View focused = getCurrentFocus();
                    // Shows the keyboard for the focused view, or for phoneEdit when nothing has
                    // focus yet.
                    imm.showSoftInput(focused != null ? focused : phoneEdit, 0);
                }
            });
        }
    }

    /**
     * Initialize related Manager classes
     */
    private void initManager() {
        forgetManager = new ForgetManager(new ForgetCallback() {

            @Override
            public void findUsernameSucceed(String jsonResult) {
                dismissProgress();
                Intent intent = new Intent(ForgetActivity.this,
                        FindUsernameActivity.class);
                intent.putExtra(FindUsernameActivity.KEY, jsonResult);
                startActivity(intent);
                finish();
            }

            @Override
            public void getVerifyCodeSuccess(VerifyInfo verifyInfo) {
                // Saved so that a later submit in the reset flow can send it in the "uid" bundle
                // entry.
                uid = verifyInfo.getUid();
                ToastUtils.showToast(verifyInfo.getMsg());
            }

            @Override
            public void getVerifyCodeSuccess(String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void error(int errorCode) {
                LogUtils.e(LOG_TAG, "Forget__error:" + errorCode);
                dismissProgress();
                showErrorToast(errorCode);
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                LogUtils.e(LOG_TAG, "Forget__handleErrorInfo:(" + code + ")" + msg);
                dismissProgress();
                // Hands the server's code and message to handleErrorResult along with this
                // activity, after the progress dialog is closed.
                handleErrorResult(code, msg, ForgetActivity.this);
            }
        });
    }

    /**
     * Forget homepage initialization
     */
    private void initViews() {
        /* title bar*/
        titleView = (TextView) findViewById(R.id.tv_common_trans_title);
        backImage = (ImageView) findViewById(R.id.iv_common_trans_back);
        backLayout = (RelativeLayout) findViewById(R.id.rl_common_trans_back);

        /* Mobile phone hint*/
        phoneHintView = (TextView) findViewById(R.id.tv_input_phone_hint);
        nextView = (TextView) findViewById(R.id.tv_r_next);

        /* Mobile phone*/
        phoneEdit = (PhoneNumberEditText) findViewById(R.id.et_find_password_user_phone);

        /* Verification code*/
        codeEdit = (EditText) findViewById(R.id.et_find_password_identify_code);

        // Dark back icon and title colour to suit the light status bar set in onCreate.
        backImage.setImageResource(R.drawable.icon_back_black);
        titleView.setTextColor(getResources().getColor(R.color.c_333333));
        nextView.setOnClickListener(this);
        backLayout.setOnClickListener(this);


        final GetVerificationCodeView getVerificationCodeView = (GetVerificationCodeView) findViewById(R.id.id_view_get_verification_code);
        TextView tvVerificationCode = (TextView) getVerificationCodeView.findViewById(R.id.id_tv_get_verification_code);
        tvVerificationCode.setText("获取验证码");
        // Runs each input hook once with the starting text; the hook bodies are empty.
        onUsernameChanged(getUsernameInput());
        onPhoneChanged(getPhoneNumber());
        onCodeChanged(getVerifyCode());
        getVerificationCodeView.setOnGetVerificationCodeListener(new GetVerificationCodeView.GetVerificationCodeListener() {
            @Override
            public void clickGetVerificationCodeCallback(GetVerificationCodeView.RunCountdownCallback callback) {
                // An invalid phone number stops here, before ForgetManager is called and before
                // the countdown callback is passed on.
                if (!checkPhoneNumber()) {
                    return;
                }
                if (isFindUsername) {
                    forgetManager.getUsernameVerificationCode(getPhoneNumber(), callback);
                } else {
                    // The password flow also sends getUsernameInput, which reads the same
                    // phoneEdit digits as getPhoneNumber.
                    forgetManager.getPasswordVerificationCode(getUsernameInput(), getPhoneNumber(), callback);
                }
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit of the phone field is reported to onPhoneChanged.
                onPhoneChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the hook gets the current number; on blur it gets an empty string,
                // whatever the field holds.
                if (hasFocus) {
                    onPhoneChanged(getPhoneNumber());
                } else {
                    onPhoneChanged("");
                }
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onCodeChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same pattern as the phone field: the real text on focus, an empty string on
                // blur.
                if (hasFocus) {
                    onCodeChanged(getVerifyCode());
                } else {
                    onCodeChanged("");
                }
            }
        });
    }

    /**
     * Initialize the title bar
     */
    private void initTitle() {
        String titleStr = isFindUsername
                ? getString(R.string.authorization_find_password)
                : getString(R.string.authorization_find_password);
        titleView.setText(titleStr);
    }

    /**
     * Hook for username input changes; currently does nothing
     *
     * @param s
     */
    private void onUsernameChanged(CharSequence s) {
    }

    /**
     * Hook for phone input changes; currently does nothing
     *
     * @param s
     */
    final void onPhoneChanged(CharSequence s) {
    }

    /**
     * Hook for verification code input changes; currently does nothing
     *
     * @param s
     */
    final void onCodeChanged(CharSequence s) {
    }

    final void dismissProgress() {
        // Nothing happens when no dialog exists or it is already hidden, so the callbacks can call
        // this on every path.
        if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }
        progressDialog.dismiss();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back area closes the screen, and the next button runs the same validation as submit.
        if (id == R.id.rl_common_trans_back) {
            finish();

        } else if (id == R.id.tv_r_next) {
            submit();

        }
    }

    private void setHintVisibility(int visibility) {
        // Null guard, so the phone checks still work if the layout has no hint view.
        if (phoneHintView != null) {
            phoneHintView.setVisibility(visibility);
        }
    }

    /**
     * Validate input, then find the username or open the password reset page
     */
    private void submit() {
        // Checks run in this order: username (reset flow only), phone, then code. The first
        // failure shows its own toast and stops.
        if (!isFindUsername && !checkUsername()) {
            return;
        }

        if (!checkPhoneNumber()) {
            return;
        }

        if (!checkVerifyCode()) {
            return;
        }

        if (isFindUsername) {
            // The result comes back through the ForgetManager callbacks set up in initManager.
            forgetManager.findUsername(getPhoneNumber(), getVerifyCode());
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("authCode", getVerifyCode());
                bundle.putString("mobileNumber", getPhoneNumber());
                // userName is filled from the phone field, the same value as mobileNumber.
                bundle.putString("userName", getPhoneNumber());
                bundle.putString("uid", uid);
                // Request code 100 must match the check in onActivityResult, or this screen will
                // not close after a successful reset.
                Routers.routeActivityForResult(this, Routers.Action.ACTION_RESET_PASSWORD_ACTIVITY, 100, bundle);
            } catch (Exception e) {
                // Any failure while routing is caught here and shown as a toast instead of
                // crashing the screen.
                e.printStackTrace();
                ToastUtils.showToast("无法设置密码！");
            }
        }
    }

    /**
     * Detect whether the phone number is correct
     */
    final boolean checkPhoneNumber() {
        try {
            // A valid number hides the hint and returns true. An invalid one shows the hint and an
            // error toast. An exception shows the empty-number toast and leaves the hint as it
            // was.
            if (MobilePhoneUtils.isPhoneNumber(getPhoneNumber())) {
                setHintVisibility(View.INVISIBLE);
                return true;
            } else {
                setHintVisibility(View.VISIBLE);
                ToastUtils.showToast(R.string.phone_number_error);
            }
        } catch (Exception e) {
            ToastUtils.showToast(R.string.phone_number_empty);
        }
        return false;
    }

    /**
     * Check that the user name is not empty and has no blanks
     */
    private boolean checkUsername() {
        // An empty value and a value that contains a space are rejected, each with its own toast.
        if (TextUtils.isEmpty(getUsernameInput())) {
            ToastUtils.showToast(R.string.authorization_username_empty);
            return false;
        } else if (getUsernameInput().contains(" ")) {
            ToastUtils.showToast(R.string.authorization_username_contain_blank);
            return false;
        }
        return true;
    }

    /**
     * Check that the verification code is not empty
     */
    private boolean checkVerifyCode() {
        if (TextUtils.isEmpty(getVerifyCode())) {
            ToastUtils.showToast(R.string.authorization_verify_empty);
            return false;
        }
        return true;
    }

    /**
     * Get username
     */
    final String getUsernameInput() {
        // Returns the phone field's digits without spaces, exactly like getPhoneNumber.
        return phoneEdit.getPhoneNumberWithoutSpace();
    }

    /**
     * get cell phone number
     */
    final String getPhoneNumber() {
        return phoneEdit.getPhoneNumberWithoutSpace();
    }

    /**
     * Get verification code
     */
    final String getVerifyCode() {
        // Used as typed, without trimming; an input of only spaces passes checkVerifyCode.
        return codeEdit.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as the user backing out of the reset page, leaves this screen
        // open so it can be tried again.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
