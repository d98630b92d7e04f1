/*
 * Drives phone binding in two steps. getBindVerifyCode asks for a code for the view's phone number
 * and password with type "bundle", and bindPhone submits the phone number and entered code with
 * encpass and, when logged in, the uid. Each engine is built once with a callback holding the
 * presenter, and both callbacks report to the same view. Each callback method hides loading first.
 * Failures of the code request also clear the view's prompt, while bind failures leave it as is.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.engine.BundlePhoneEngine;
import cn.v6.garnetro.engine.GetAuthCodeEngine;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.IVerifyMessageRunnable;

public class VerifyMessagePresenter {
	IVerifyMessageRunnable view;
	private GetAuthCodeEngine authCodeEngine;
	private BundlePhoneEngine bundlePhoneEngine;

	public VerifyMessagePresenter(IVerifyMessageRunnable verifyMessageView) {
		this.view = verifyMessageView;
		// Engines are created here so either request can be made right after construction.
		this.initEngines();
	}

	/**
	 * 初始化引擎
	 */
	private void initEngines() {
		authCodeEngine = new GetAuthCodeEngine(new AuthCodeCallBack(this));

		bundlePhoneEngine = new BundlePhoneEngine(new BundlePhoneCallBack(this));
	}

	/**
	 * 绑定手机号
	 */
	public void bindPhone() {
		view.showLoading(true);
		// uid stays null without a login, yet the bind request is still sent, unlike
		// getBindVerifyCode, which stops without a login.
		String uid = null;
		if (UserInfoUtils.isLogin()) {
			uid = UserInfoUtils.getLoginUID();
		}
		bundlePhoneEngine.bundlePhone(view.getPhoneNumber(), view.getCode(),
				Provider.readEncpass(), uid);
	}

	/**
	 * 获取绑定手机号的验证码
	 */
	public void getBindVerifyCode() {
		view.showLoading(false);
		// Without a login no request is sent: the loading ends and the lost login is reported.
		if (UserInfoUtils.isLogin()) {
			authCodeEngine.getBundleVerifyCode(view.getPhoneNumber(),
					view.getPassword(), Provider.readEncpass(), "bundle");
		} else {
			view.hideLoading();
			view.handleErrorInfo("203", "");
		}
	}

	/**
	 * Receives the outcome of the verify-code request started by getBindVerifyCode.
	 */
	static class AuthCodeCallBack implements GetAuthCodeEngine.CallBack {

		final VerifyMessagePresenter presenter;

		AuthCodeCallBack(VerifyMessagePresenter presenter) {
			this.presenter = presenter;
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
			// The content string returned by the engine is handed to the view unchanged.
			presenter.view.handleVerifySucceed(content);
		}
	}

	/**
	 * Receives the outcome of the bind request started by bindPhone.
	 */
	static class BundlePhoneCallBack implements BundlePhoneEngine.CallBack {

		final VerifyMessagePresenter presenter;

		BundlePhoneCallBack(VerifyMessagePresenter presenter) {
			this.presenter = presenter;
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
			// The engine's flag and content are not passed on, because bindSucceed takes no
			// arguments.
			presenter.view.bindSucceed();
		}
	}
}
