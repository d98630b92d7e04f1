/*
 * Drives a password reset: resetPassword shows the loading state, reads the user name, mobile
 * number, auth code, uid, password and confirmation from the view and passes them to
 * ResetPwdEngine. The engine's callback then reports success, a server error code and message, or
 * an error type back to the view.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.engine.ResetPwdEngine;
import cn.v6.garnetro.view.interfaces.IResetPasswordRunnable;

public class ResetPasswordPresenter {

    IResetPasswordRunnable view;
    private ResetPwdEngine engine;

    public ResetPasswordPresenter(IResetPasswordRunnable view){
        this.view = view;
        initEngine();
    }

    private void initEngine(){
// Each of the three callback paths hides loading before reporting, so the indicator is cleared
// however the request ends.
engine =        new ResetPwdEngine(new ResetPwdEngine.ResetPwdCallBack() {
            @Override
            public void result(String serverTime) {
                view.hideLoading();
                view.resetPwdSucceed();
            }

            @Override
            public void handleErrorInfo(String code, String errResult) {
                view.hideLoading();
                view.handleErrorInfo(code,errResult);
            }

            @Override
            public void error(int type) {
                view.hideLoading();
                view.error(type);
            }
        });
    }

    public void resetPassword(){
        view.showLoading();
        engine.resetPwd(view.getUserName(),view.getMobileNumber(),
                view.getAuthCode(),view.getUid(),view.getPassword(),view.getConfirmPassword());
    }
}
