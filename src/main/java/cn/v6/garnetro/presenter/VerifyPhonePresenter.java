package cn.v6.garnetro.presenter;

import cn.v6.garnetro.engine.GetAuthCodeEngine;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.IVerifyPhoneRunnable;

/**
 * Only requests a verification code, using the "bundle" type, for the phone number the view
 * supplies.
 */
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
		authCodeEngine = new GetAuthCodeEngine(new VerifyPhonePresenter$1(this));
	}

	/**
	 * 获取绑定手机号的验证码
	 */
	public void getBundleVerifyCode() {
		view.showLoading();
		// When not logged in no request is sent, so no callback follows showLoading.
		if (UserInfoUtils.isLogin()) {
			authCodeEngine.getBundleVerifyCode(view.getPhoneNumber(),
					view.getPassword(), Provider.readEncpass(),"bundle");
		}
	}

	
}
