package cn.v6.garnetro.presenter;

import cn.v6.garnetro.engine.BundlePhoneEngine;
import cn.v6.garnetro.engine.GetAuthCodeEngine;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.IVerifyMessageRunnable;

/**
 * Runs the bind-phone flow: first request a verification code, then bind the number with that
 * code.
 */
public class VerifyMessagePresenter {
	IVerifyMessageRunnable view;
	private GetAuthCodeEngine authCodeEngine;
	private BundlePhoneEngine bundlePhoneEngine;

	public VerifyMessagePresenter(IVerifyMessageRunnable verifyMessageView) {
		this.view = verifyMessageView;
		// Engines are created once here; their callbacks keep this presenter to reach the view.
		this.initEngines();
	}

	/**
	 * 初始化引擎
	 */
	private void initEngines() {
		authCodeEngine = new GetAuthCodeEngine(new VerifyMessagePresenter$1(this));

		bundlePhoneEngine = new BundlePhoneEngine(new VerifyMessagePresenter$2(this));
	}

	/**
	 * 绑定手机号
	 */
	public void bindPhone() {
		view.showLoading(true);
		// When not logged in, a null uid is passed to the engine.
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
		// Without a login no request is sent, so no callback follows the loading call above.
		if (UserInfoUtils.isLogin()) {
			authCodeEngine.getBundleVerifyCode(view.getPhoneNumber(),
					view.getPassword(), Provider.readEncpass(), "bundle");
		}
	}

}
