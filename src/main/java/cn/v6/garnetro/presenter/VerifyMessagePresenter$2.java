package cn.v6.garnetro.presenter;

import cn.v6.garnetro.engine.BundlePhoneEngine;

/**
 * Bind callbacks hide loading first; unlike the code-request callbacks, errors leave the prompt
 * untouched.
 */
class VerifyMessagePresenter$2 implements BundlePhoneEngine.CallBack {

    final VerifyMessagePresenter presenter;

    VerifyMessagePresenter$2(VerifyMessagePresenter verifymessagepresenter) {
        presenter = verifymessagepresenter;
    }

    @Override
    public void handleErrorInfo(String flag, String content) {
        presenter.view.hideLoading();
        presenter.view.handleErrorInfo(flag, content);
    }

    @Override
    public void error(int eventType) {
        presenter.view.hideLoading();
        presenter.view.error(eventType);
    }

    @Override
    public void bundleSucceed(String flag, String content) {
        presenter.view.hideLoading();
        // The flag and content of a successful bind are not passed to the view.
        presenter.view.bindSucceed();
    }
}
