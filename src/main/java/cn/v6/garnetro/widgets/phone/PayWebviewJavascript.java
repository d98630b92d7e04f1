/*
 * Extends the default WebView JavaScript bridge with two methods that page scripts can call by
 * name. One shows an insufficient-coins dialog and the other opens the recharge screen. Both use
 * mActivity from the base class.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import cn.v6.garnetro.v6library.base.DefaultWebviewJavascript;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

public class PayWebviewJavascript extends DefaultWebviewJavascript {
	public PayWebviewJavascript(Activity activity,OnWebviewUrlListener listener1) {
		super(activity,listener1);
	}
	
	@JavascriptInterface
	public void appPayMsg(){
		HandleErrorUtils.show6CoinNotEnoughDialog("您当前拥有的心币数量不足，请充值",mActivity);
	}
	
	// 呼起充值
	@JavascriptInterface
	public void appPay() {
		// Passes a flag and the user's current coin count to the recharge screen. getCoin6 is
		// called directly on getUserBean's result, so a user bean must exist.
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSixCoin", true);
		bundle.putString("coinNum", UserInfoUtils.getUserBean().getCoin6());
		Routers.routeActivity(mActivity, Routers.Action.ACTION_RECHARGE_ACTIVITY, bundle);
	}

}
