// Stand-in for the Shumei captcha SDK (com.ishumei): a plain replacement; the captcha service is not available, so init fails.
package com.ishumei.sdk.captcha;

import android.content.Context;
import android.webkit.WebView;

public class SmCaptchaWebView extends WebView {
    public static final int SMCAPTCHA_SUCCESS = 0;
    /** Result of initWithOption: the captcha service cannot be reached. */
    private static final int SMCAPTCHA_NOT_AVAILABLE = -1;

    public SmCaptchaWebView(Context context) {
        super(context);
    }

    public int initWithOption(SmOption option, ResultListener listener) {
        return SMCAPTCHA_NOT_AVAILABLE;
    }

    public static class SmOption {
        private String organization;
        private String appId;
        private String deviceId;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    public interface ResultListener {
        void onReady();

        void onSuccess(CharSequence result, boolean finalResult);

        void onError(int code);
    }
}
