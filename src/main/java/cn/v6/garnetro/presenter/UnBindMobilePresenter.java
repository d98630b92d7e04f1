/*
 * Unbinds the phone number from the logged-in account in three steps: request a verify code, send
 * the unbind request, then refresh the stored user info. getUnBindVerifyCode asks for a code only
 * when logged in, and unbindPhone sends the code the view currently holds. The three engine
 * callbacks all report back to the same view. Each public call shows loading, and every callback
 * path hides it again.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.engine.GetAuthCodeEngine;
import cn.v6.garnetro.engine.UnbundlePhoneEngine;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.engine.UserInfoEngine;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.IUnBindMobileRunnable;

public class UnBindMobilePresenter {

    /**
     * Assigned last in initEngines, after the unbind engine whose success callback uses it, so
     * that callback relies on this field being set before it fires.
     */
    UserInfoEngine userInfoEngine;
    private UnbundlePhoneEngine unbundlePhoneEngine;
    private GetAuthCodeEngine authCodeEngine;
    IUnBindMobileRunnable view;

    public UnBindMobilePresenter(IUnBindMobileRunnable view) {
        this.view = view;
        initEngines();
    }

    private void initEngines() {
        unbundlePhoneEngine = new UnbundlePhoneEngine(new UnbundlePhoneEngine.CallBack() {
            @Override
            public void unbundleSucceed(String json) {
                view.hideLoading();
                // A successful unbind does not finish the flow here: user info is fetched again,
                // and the view hears unbundleSucceed only from the user-info callbacks.
                userInfoEngine.getUserInfo(Provider.readEncpass(), "");
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                view.hideLoading();
                view.handleErrorInfo(code, msg);
            }

            @Override
            public void error(int type) {
                view.hideLoading();
                view.error(type);
            }
        });
        authCodeEngine = new GetAuthCodeEngine(new GetAuthCodeEngine.CallBack() {
            @Override
            public void handleErrorInfo(String code, String msg) {
                view.hideLoading();
                view.handleErrorInfo(code, msg);
            }

            @Override
            public void error(int type) {
                view.hideLoading();
                view.error(type);
            }

            @Override
            public void verifyCodeSucceed(String oldCode) {
                view.hideLoading();
                view.handleVerifySucceed(oldCode);
            }
        });

        // All three outcomes end in finishUnbind, so the unbind is reported as done even if the
        // refresh fails; only success stores the new UserBean.
        userInfoEngine = new UserInfoEngine(new UserInfoEngine.CallBack() {
            @Override
            public void handleInfo(UserBean info) {
                UserInfoUtils.setUserBean(info);
                finishUnbind();
            }

            private void finishUnbind() {
                view.hideLoading();
                view.unbundleSucceed();
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                finishUnbind();
            }

            @Override
            public void error(int type) {
                finishUnbind();
            }
        });
    }

    public void getUnBindVerifyCode() {
        view.showLoading(true);
        if (UserInfoUtils.isLogin()) {
            authCodeEngine.getVerifyCode(Provider.readEncpass(), "unbundle");
        } else {
            view.hideLoading();
            // When nobody is logged in, no request is made and the view gets error code "203" with
            // an empty message through the normal error path.
            view.handleErrorInfo("203", "");
        }
    }


    public void unbindPhone() {
        view.showLoading(true);
        // Stays null when not logged in and is passed to the engine as null.
        String logiUid = null;
        if(UserInfoUtils.isLogin()){
            logiUid = UserInfoUtils.getLoginUID();
        }
        unbundlePhoneEngine.unbundlePhone(view.getCode(),
                Provider.readEncpass(), logiUid);
    }
}
