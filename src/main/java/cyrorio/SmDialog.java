/*
 * Shows a dialog that hosts a captcha web view and passes the captcha outcome, its text and the
 * anti-fraud device id to a callback given at construction. onCreate inflates the layout and waits
 * for the first global layout pass, then loadCaptcha sizes a new web view from the container's
 * measured width, configures it and adds it to the container. Setup and captcha errors are only
 * shown as toasts.
 */
package cyrorio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.ishumei.sdk.captcha.SmCaptchaWebView;
import com.ishumei.smantifraud.SmAntiFraud;

public class SmDialog extends Dialog {

    private SmCaptchaWebView captchaWebView;

    SmDialogCallback callback;

    public SmDialog(@NonNull Context context, SmDialogCallback callback) {
        super(context, R.style.gt_dialog);
        this.callback = callback;
    }

    private LinearLayout captchaLayout;

    final void loadCaptcha() {
        // This relies on layout having run: before measurement the width is zero, which would give
        // the web view zero size.
        int measuredWidth = captchaLayout.getMeasuredWidth();
        captchaWebView = new SmCaptchaWebView(this.getContext());
        // Keep the captcha's 300:234 aspect ratio at the container's width
        LinearLayout.LayoutParams captchaLayoutParams =
                new LinearLayout.LayoutParams(
                        measuredWidth, (int) (((float) measuredWidth / 300) * 234));


        // For example, a 600-pixel-wide container gives 600 / 300 = 2.0, times 234, so a
        // 468-pixel-tall view.
        captchaWebView.setLayoutParams(captchaLayoutParams);
        SmCaptchaWebView.ResultListener resultListener = new SmCaptchaWebView.ResultListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onSuccess(CharSequence s, boolean finalResult) {
                if (callback != null) {
                    callback.smResult(finalResult, s.toString(), SmAntiFraud.getDeviceId());
                } else {
                    ToastUtils.showToast("onError:" + null);
                }

            }

            @Override
            public void onError(int error) {
                ToastUtils.showToast("onError:" + error);
            }
        };
        SmCaptchaWebView.SmOption smOption = new SmCaptchaWebView.SmOption();
        smOption.setOrganization("YOUR_ORGANIZATION");
        smOption.setAppId("YOUR_APP_ID");
        // The same device id goes to the captcha here and to the callback on success.
        smOption.setDeviceId(SmAntiFraud.getDeviceId());
        int initResult = captchaWebView.initWithOption(smOption, resultListener);
        // A failed init is only reported, and the view is still added to the container below.
        if (captchaWebView.SMCAPTCHA_SUCCESS != initResult) {
            ToastUtils.showToast("init failed:" + initResult);
        }
        captchaLayout.addView(captchaWebView);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shumei);
        captchaLayout = findViewById(R.id.CaptchaLL);
        captchaLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Global layout fires on every later pass, including the one caused by adding the web
            // view, so this flag keeps the captcha from loading more than once.
            boolean firstLayout = true;

            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    firstLayout = false;
                    loadCaptcha();
                }

            }
        });
    }


    /**
     * 数美回调
     */
    public interface SmDialogCallback {
        /**
         * The captcha's finalResult arrives as result and its text as token.
         */
        void smResult(boolean result, String token, String deviceId);
    }
}
