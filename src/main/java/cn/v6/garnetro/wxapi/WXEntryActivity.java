/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the intent to IWXAPI.handleIntent,
 * which calls back onReq or onResp. A login response (type 1) publishes the auth code on success
 * or a cancel event. A share response (type 2) shows a toast, publishes ShareSuccess for logged-in
 * users, and publishes LivingShare every time. Each callback ends by finishing the activity.
 */
package cn.v6.garnetro.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.constants.CommonStrs;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.LivingShareEvent;
import cn.v6.garnetro.v6library.event.ShareSuccessEvent;
import cn.v6.garnetro.v6library.event.WeiXinLoginEvent;
import cn.v6.garnetro.v6library.utils.GlobleValue;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseFragmentActivity implements IWXAPIEventHandler{

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, CommonStrs.WEI_XIN_APP_ID, false);
        api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent consistent with the intent just handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	/*@see com.tencent.mm.sdk.openapi.IWXAPIEventHandler#onReq(com.tencent.mm.sdk.modelbase.BaseReq) */ 	
	@Override
	public void onReq(BaseReq req) {
		LogUtils.d("WXEntryActivity", "onReq----rep---" + req.toString());
		// Incoming requests are only logged before the activity closes.
		finish();
	}

	/*@see com.tencent.mm.sdk.openapi.IWXAPIEventHandler#onResp(com.tencent.mm.sdk.modelbase.BaseResp) */ 
	
	@Override
	public void onResp(BaseResp resp) {
		LogUtils.d("WXEntryActivity", "onResp----resp---" + resp.toString());
		int type = resp.getType();
		// 1: login (auth), 2: share
		if (1 == type) {
			WeiXinLoginEvent loginEvent = new WeiXinLoginEvent();
			// Error codes other than OK and cancel publish nothing for login, though the activity
			// still finishes.
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// The cast relies on type 1 being an auth response, which carries the
				// authorization code.
				loginEvent.weixinCode = ((SendAuth.Resp) resp).code;
				EventManager.getDefault().nodifyObservers(loginEvent, "weixin_success");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				EventManager.getDefault().nodifyObservers(loginEvent, "weixin_cancel");
				break;
			default:
				break;
			}
		}else if(2 == type){
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// The code is copied only when the share response happens to be an auth response.
				if (resp instanceof SendAuth.Resp) {
					GlobleValue.weixinCode = ((SendAuth.Resp) resp).code;
				}
				// ShareSuccess goes only to logged-in users, while the toast below shows
				// regardless.
				if(UserInfoUtils.isLogin()){
					ShareSuccessEvent shareSuccessEvent = new ShareSuccessEvent();
					shareSuccessEvent.setStype("wx");
					EventManager.getDefault().nodifyObservers(shareSuccessEvent, "ShareSuccess");
				}
				showToast(getString(R.string.share_susseed));
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				showToast(getString(R.string.share_canceled));
				break;		
			}
			// Published for every share response, including failures and cancels.
			EventManager.getDefault().nodifyObservers(new LivingShareEvent(), "LivingShare");
		}
		// Runs for every response type, so the activity never stays open after a callback.
		finish();
	}

	@Override
	public void showToast(String toast) {
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}

}
