package cn.v6.garnetro.presenter;

import cn.v6.garnetro.engine.GetAuthCodeEngine;

/**
 * Every code-request outcome hides loading first; errors also clear the prompt before reporting.
 */
class VerifyMessagePresenter$1 implements GetAuthCodeEngine.CallBack {

    final VerifyMessagePresenter presenter;

    VerifyMessagePresenter$1(VerifyMessagePresenter verifymessagepresenter) {
        presenter = verifymessagepresenter;
    }

    @Override
    public void handleErrorInfo(String flag, String content) {
        presenter.view.hideLoading();
        // 出错之后，清空本地的内容
        presenter.view.cleanPromat();
        presenter.view.handleErrorInfo(flag, content);
    }

    @Override
    public void error(int eventType) {
        presenter.view.hideLoading();
        // 出错之后，清空本地的内容
        presenter.view.cleanPromat();
        presenter.view.error(eventType);
    }

    @Override
    public void verifyCodeSucceed(String content) {
        presenter.view.hideLoading();
        // On success the prompt is kept and the server content is passed on.
        presenter.view.handleVerifySucceed(content);
    }
}
