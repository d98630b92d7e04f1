package cn.v6.garnetro.presenter;

import cn.v6.garnetro.engine.GetAuthCodeEngine;
import cn.v6.garnetro.v6library.utils.ToastUtils;

class VerifyPhonePresenter$1 implements GetAuthCodeEngine.CallBack {

    final VerifyPhonePresenter presenter;

    VerifyPhonePresenter$1(VerifyPhonePresenter verifyphonepresenter) {
        presenter = verifyphonepresenter;
    }

    @Override
    public void handleErrorInfo(String flag, String content) {
        presenter.view.hideLoading();
        // Server errors go to handleErrorResult here, not handleErrorInfo.
        presenter.view.handleErrorResult(flag, content);
    }

    @Override
    public void error(int eventType) {
        presenter.view.hideLoading();
        presenter.view.error(eventType);
    }

    @Override
    public void verifyCodeSucceed(String content) {
        // The server's success message is shown as a toast before the view moves to its next step.
        ToastUtils.showToast(content);
        presenter.view.hideLoading();
        presenter.view.verifyPhoneSucceed();
    }
}
