/*
 * Drives account recovery: requesting verification codes to find a username or reset a password,
 * and finding the username from a code. Each request goes to its own engine. Both code engines
 * share one callback that starts the caller's countdown on a VerifyInfo success and forwards every
 * result to the ForgetCallback. The countdown callback is a field, so each new code request
 * replaces the one set by the previous request.
 */
package cn.v6.garnetro.login.manager;

import cn.v6.garnetro.login.beans.VerifyInfo;
import cn.v6.garnetro.login.engines.FindUsernameEngine;
import cn.v6.garnetro.login.engines.GetPasswordVerificationEngine;
import cn.v6.garnetro.login.engines.GetUsernameVerificationEngine;
import cn.v6.garnetro.login.interfaces.FindUsernameCallback;
import cn.v6.garnetro.login.interfaces.ForgetCallback;
import cn.v6.garnetro.login.interfaces.GetVerifyCodeCallback;
import cn.v6.garnetro.v6library.widget.GetVerificationCodeView;

public class ForgetManager {

    /**
     * Set by each code request and read by the shared callback, so it holds only the latest
     * request's countdown; it may be null.
     */
    GetVerificationCodeView.RunCountdownCallback countdownCallback;
    ForgetCallback callback;
    private GetUsernameVerificationEngine usernameVerificationEngine;
    private GetPasswordVerificationEngine passwordVerificationEngine;
    private FindUsernameEngine findUsernameEngine;

    /**
     * Field initializers run before this body, so verifyCodeCallback already exists when the two
     * code engines are built here.
     */
    public ForgetManager(ForgetCallback callback) {
        this.callback = callback;
        initUsernameVerificationEngine();
        initPasswordVerificationEngine();
        initFindUsernameEngine();
    }

    /**
     * Creates the engine only once; the request methods call this again, which keeps the engine
     * they use non-null.
     */
    private void initFindUsernameEngine() {
        if (findUsernameEngine == null) {
            findUsernameEngine = new FindUsernameEngine(new FindUsernameCallback() {
                @Override
                public void findUsernameSucceed(String toast) {
                    callback.findUsernameSucceed(toast);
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
    }

    private void initPasswordVerificationEngine() {
        if (passwordVerificationEngine == null) {
            passwordVerificationEngine = new GetPasswordVerificationEngine(verifyCodeCallback);
        }
    }

    private void initUsernameVerificationEngine() {
        if (usernameVerificationEngine == null) {
            usernameVerificationEngine = new GetUsernameVerificationEngine(verifyCodeCallback);
        }
    }

    /**
     * Shared by the username and password code engines, so results from both reach the same
     * ForgetCallback.
     */
    private GetVerifyCodeCallback verifyCodeCallback = new GetVerifyCodeCallback() {

        @Override
        public void getVerifyCodeSuccess(VerifyInfo verifyInfo) {
            // Only a VerifyInfo success starts the countdown; a toast success is forwarded without
            // it.
            if (countdownCallback != null) {
                countdownCallback.startRunCountdown();
            }
            callback.getVerifyCodeSuccess(verifyInfo);
        }

        @Override
        public void getVerifyCodeSuccess(String toast) {
            callback.getVerifyCodeSuccess(toast);
        }

        @Override
        public void error(int errorCode) {
            callback.error(errorCode);
        }

        @Override
        public void handleErrorInfo(String result, String msg) {
            callback.handleErrorInfo(result, msg);
        }
    };

    /**
     * Starts the countdown right after sending the request, without waiting for the reply; a
     * VerifyInfo reply starts it again through the shared callback.
     */
    public void getUsernameVerificationCode(String phoneNumber, GetVerificationCodeView.RunCountdownCallback countdownCallback) {
        this.countdownCallback = countdownCallback;
        initUsernameVerificationEngine();
        usernameVerificationEngine.getFinduNameVerifyCode(phoneNumber);
        if (this.countdownCallback != null) {
            this.countdownCallback.startRunCountdown();
        }
    }

    /**
     * Unlike the username request, the countdown here starts only when the reply arrives as
     * VerifyInfo.
     */
    public void getPasswordVerificationCode(String username, String phoneNumber, GetVerificationCodeView.RunCountdownCallback countdownCallback) {
        this.countdownCallback = countdownCallback;
        initPasswordVerificationEngine();
        passwordVerificationEngine.getFindPswVerifyCode(phoneNumber, username);
    }

    public void findUsername(String phoneNumber, String verificationCode) {
        initFindUsernameEngine();
        // The engine takes the code first and the phone number second, the reverse of this
        // method's parameters.
        findUsernameEngine.findUsername(verificationCode, phoneNumber);
    }

}
