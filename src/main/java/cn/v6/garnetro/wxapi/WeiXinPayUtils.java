/*
 * Wraps a WeChat SDK handle that the constructor creates and registers with the configured app id;
 * pay re-registers it with the request's own appId before sending the PayReq, and callers can also
 * check whether WeChat is installed.
 */
package cn.v6.garnetro.wxapi;

import android.content.Context;

import cn.v6.garnetro.v6library.constants.CommonStrs;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeiXinPayUtils {
    /**
     * Static and shared by all instances; its starting value 1 matches none of the three result
     * codes below.
     */
    public static int resultType = 1;
    public static final int RESULT_TYPE_SUCCEED = 0;
    public static final int RESULT_TYPE_FAILED = -1;
    public static final int RESULT_TYPE_CANCEL = -2;
	final IWXAPI api;
	private Context context;
	public WeiXinPayUtils(Context context){
		this.context = context;
        api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(CommonStrs.WEI_XIN_APP_ID);
	}
	
	/**
	 * 发起微信支付请求
	 * @param req
	 */
	private void sendPayRequest(PayReq req) {
		api.sendReq(req);
	}
	
	public IWXAPI getApi() {
		return api;
	}

	/**
	 * 支付请求
	 * @param req
	 */
	public void pay(final PayReq req) {
		// The request's appId may differ from the id registered in the constructor.
		api.registerApp(req.appId);
		sendPayRequest(req);
	}
	
	public boolean wxisInstalled() {
        return api.isWXAppInstalled();
    }

}
