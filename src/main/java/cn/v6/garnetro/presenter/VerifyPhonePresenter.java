/*
 * Requests a phone-binding verify code for the view's phone number and password, with type
 * "bundle" and the stored encpass, through one GetAuthCodeEngine created in the constructor. Its
 * callback hides loading on every outcome. It sends server error flags to handleErrorResult, other
 * failures to error, and success to verifyPhoneSucceed.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.engine.GetAuthCodeEngine;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.IVerifyPhoneRunnable;

public class VerifyPhonePresenter {
	IVerifyPhoneRunnable view;
	private GetAuthCodeEngine authCodeEngine;

	public VerifyPhonePresenter(IVerifyPhoneRunnable iVerifyPhone) {
		this.view = iVerifyPhone;
		this.initEngines();
	}

	/**
	 * 初始化引擎
	 */
	private void initEngines() {
		authCodeEngine = new GetAuthCodeEngine(new AuthCodeCallBack(this));
	}

	/**
	 * 获取绑定手机号的验证码
	 */
	public void getBundleVerifyCode() {
		view.showLoading();
		// When not logged in no request is sent: the loading ends and the lost login is reported.
		if (UserInfoUtils.isLogin()) {
			authCodeEngine.getBundleVerifyCode(view.getPhoneNumber(),
					view.getPassword(), Provider.readEncpass(),"bundle");
		} else {
			view.hideLoading();
			view.handleErrorResult("203", "");
		}
	}

	
	static class AuthCodeCallBack implements GetAuthCodeEngine.CallBack {

		final VerifyPhonePresenter presenter;

		AuthCodeCallBack(VerifyPhonePresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void handleErrorInfo(String flag, String content) {
			presenter.view.hideLoading();
			presenter.view.handleErrorResult(flag, content);
		}

		@Override
		public void error(int eventType) {
			presenter.view.hideLoading();
			presenter.view.error(eventType);
		}

		@Override
		public void verifyCodeSucceed(String content) {
			// On success the server's content is shown only as a toast, before loading ends;
			// verifyPhoneSucceed itself receives no data.
			ToastUtils.showToast(content);
			presenter.view.hideLoading();
			presenter.view.verifyPhoneSucceed();
		}
	}
}
