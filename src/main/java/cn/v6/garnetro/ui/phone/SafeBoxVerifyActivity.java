/*
 * Shows a screen where the user requests a safe-box auth code and submits it for checking. On a
 * verify success it saves the returned coffer value and opens SafeBoxMainActivity. Requesting a
 * code greys out the request button and starts a one-second countdown on the main thread that
 * relabels it, then restores it. Error callbacks and onDestroy dispose that countdown early, and
 * the error callbacks also restore the button. The countdown subscription is one field shared by
 * the click handler, the error callbacks and onDestroy, so each new countdown replaces the old
 * one.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SafeBoxAuthCodeBean;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SafeBoxVerifyActivity extends BaseSafeBoxActivity {

    EditText authCodeEdit;
    TextView getAuthCodeView;
    TextView verifyView;
    /**
     * Null until the first code request; always disposed before being replaced, on any error
     * callback and on destroy.
     */
    Disposable countDownDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_box_verify);
        initViews();
    }

    @Override
    protected void onGetAuthCodeSuccess(String msg) {
        super.onGetAuthCodeSuccess(msg);
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onVerifyAuthCodeSuccess(SafeBoxAuthCodeBean bean) {
        super.onVerifyAuthCodeSuccess(bean);
        // The coffer value from the verify response is kept under the "safe_box_token" key before
        // leaving this screen.
        SharedPreferencesUtils.put("safe_box_token", bean.getUser_coffer());
        gotoSafeBoxMain();
    }

    @Override
    protected void onHandleErrorInfo(String flag, String msg) {
        super.onHandleErrorInfo(flag, msg);
        // Disposing first stops a later tick from overwriting the label that the reset restores.
        if (null != countDownDisposable) {
            countDownDisposable.dispose();
        }
        resetAuthCodeButton();
    }

    @Override
    protected void onError(Throwable throwable) {
        super.onError(throwable);
        if (null != countDownDisposable) {
            countDownDisposable.dispose();
        }
        resetAuthCodeButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer from updating views after the activity is gone.
        if (null != countDownDisposable) {
            countDownDisposable.dispose();
        }
    }

    private void initViews() {

        UserBean userBean = UserInfoUtils.getUserBean();

        FrameLayout leftFrame = (FrameLayout) findViewById(R.id.titlebar_left_frame);
        TextView titleView = (TextView) findViewById(R.id.titlebar_title);
        TextView nickNameView = (TextView) findViewById(R.id.tv_nickname);
        authCodeEdit = (EditText) findViewById(R.id.et_auth_code);
        getAuthCodeView = (TextView) findViewById(R.id.tv_get_auth_code);
        verifyView = (TextView) findViewById(R.id.tv_verify);

        // load data
        titleView.setText(getString(R.string.safe_box));
        // The nickname line is formatted from the current user's alias and rid.
        nickNameView.setText(getString(R.string.safe_box_nick_name, userBean.getAlias(), userBean.getRid()));

        // add listener
        leftFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        authCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Verify is enabled only while the field holds at least one character, checked on
                // every edit.
                verifyView.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        verifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                // The code is sent exactly as typed, without trimming.
                mRequest.verifyAuthCode(authCodeEdit.getText().toString());
            }
        });

        getAuthCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                mRequest.getAuthCode();

                // The button is disabled and greyed at once, before any response arrives, so
                // repeated taps cannot start overlapping requests or countdowns.
                getAuthCodeView.setEnabled(false);
                getAuthCodeView.setTextColor(Color.parseColor("#B4B4B4"));
                getAuthCodeView.setTextSize(13);

                // Drops any countdown still running from an earlier request.
                if (null != countDownDisposable) {
                    countDownDisposable.dispose();
                }

                // 60 second count down before another code can be requested
                countDownDisposable = Flowable.intervalRange(0,
                        60L,
                        0, 1, TimeUnit.SECONDS).onBackpressureLatest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long count) throws Exception {
                                updateCountDown(count);
                            }

                            public void updateCountDown(Long count) {
                                // intervalRange(0, 60) emits 0 through 59, the first one
                                // immediately, so the label counts from 60 down to 1, for example
                                // count 59 gives 1. onBackpressureLatest drops stale ticks if the
                                // main thread falls behind.
                                getAuthCodeView.setText(getString(R.string.safe_box_get_auth_code_count_down,
                                        (60L - count)));
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                // Once all 60 ticks have been emitted, the button becomes usable
                                // again.
                                resetAuthCodeButton();
                            }
                        })
                        .subscribe();
            }
        });
    }

    /**
     * Undoes the grey, 13sp disabled style set on click, restoring the enabled state, the default
     * label, red text and 14sp size.
     */
    final void resetAuthCodeButton() {
        // reset count down text view
        getAuthCodeView.setEnabled(true);
        getAuthCodeView.setText("获取验证码");
        getAuthCodeView.setTextColor(Color.parseColor("#FF3333"));
        getAuthCodeView.setTextSize(14);
    }

    /**
     * 跳到保险箱主页面
     */
    private void gotoSafeBoxMain() {
        startActivity(new Intent(this, SafeBoxMainActivity.class));
        // Finishing removes the verify screen, so Back from the main safe-box page does not return
        // here.
        finish();
    }

    @Override
    protected boolean shouldGotoVerifyPageIfNoToken() {
        return false;
    }
}
