/*
 * Starts third-party sign-in through the QQ, WeChat and Weibo SDKs and turns each SDK's outcome
 * into calls on one AuthorizeCallback, tagged "qqlogin", "wx" or "sinawb". The constructor builds
 * all three clients once, and each init method is guarded by a null check, so later calls reuse
 * the same instance. QQ and Weibo report back by calling this object's listener methods directly.
 * The Weibo activity result and the WeChat code arrive from outside and must be passed in through
 * onWeiboCallback and onWeixinCallback.
 */
package cn.v6.garnetro.login.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.v6.garnetro.login.R;
import cn.v6.garnetro.login.interfaces.AuthorizeCallback;
import cn.v6.garnetro.v6library.constants.CommonStrs;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Implementing both SDK listener interfaces lets this one object be handed to QQ login and to
 * Weibo authorize, so cancel events from either reach the shared onCancel.
 */
public class SdkLoginManager implements WeiboAuthListener, IUiListener {

    // 微博SDK
    /** 微博 Web 授权类，提供登录等功能 */
    public SsoHandler mWeiBoHandler;
    private AuthInfo authInfo;
    // QQ登录

    private Tencent tencent;

    // 微信登录

    private IWXAPI wxApi;

    private AuthorizeCallback callback;

    public SdkLoginManager(Activity activity, AuthorizeCallback callback) {
        this.callback = callback;
        initQQ(activity);
        initWeixin(activity);
        initWeibo(activity);
    }

    /**
     * 将Activity的授权结果交给微博SDK处理
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onWeiboCallback(Activity activity, int requestCode, int resultCode, Intent data) {
        // The handler already exists after construction, so this call only guarantees it; the
        // handler keeps the activity passed when it was first built.
        initWeibo(activity);
        mWeiBoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    private void initWeibo(Activity activity) {
        if (authInfo == null) {
            // The last argument is a comma-separated list of Weibo permission scopes requested at
            // authorization.
            authInfo = new AuthInfo(activity.getApplicationContext(), "YOUR_WEIBO_APP_KEY",
                    "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            mWeiBoHandler = new SsoHandler(activity, authInfo);
        }
    }

    private void initWeixin(Activity activity) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(),
                    CommonStrs.WEI_XIN_APP_ID, false);
            wxApi.registerApp(CommonStrs.WEI_XIN_APP_ID);
        }
    }

    private void initQQ(Activity activity) {
        if (tencent == null) {
            try {
                // If creation throws, tencent stays null, and loginQQ then returns early without
                // starting a login.
                tencent = Tencent.createInstance(activity.getResources().getString(R.string.tencent_app_id), activity.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // QQ登录

    // 腾讯授权成功执行方法
    @Override
    public void onComplete(Object response) {
        LogUtils.e("QQ授权", "QQ授权成功 response:" + response);
        try {
            // A non-JSONObject response or a missing key throws here, and the catch below reports
            // it as an authorization error.
            JSONObject arg0 = (JSONObject) response;
            String accseetoken = arg0.getString("access_token");
            String expiresin = arg0.getString("expires_in");
            String openid = arg0.getString("openid");
            // The token and openid are stored only when all three values are non-empty; validity
            // is then judged by the SDK session check below.
            if (!TextUtils.isEmpty(accseetoken) && !TextUtils.isEmpty(expiresin) && !TextUtils.isEmpty(openid)) {
                tencent.setAccessToken(accseetoken, expiresin);
                tencent.setOpenId(openid);
            }

            if (tencent != null && tencent.isSessionValid()) {
                // The third argument, which the Weibo and WeChat paths fill with a code, is null
                // for QQ.
                callback.authorizeComplete("qqlogin", openid, null, accseetoken);
            } else {
                callback.authorizeError("QQ授权:isNotSessionValid!!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.authorizeError("QQ授权:JSONException!!!");
        }
    }

    // 腾讯授权出错执行方法
    @Override
    public void onError(UiError arg0) {
        callback.authorizeError("QQ授权:" + arg0.toString());
    }

    @Override
    public void onComplete(Bundle values) {
        // A valid parsed token yields uid and token; otherwise the bundle's "code" is sent
        // instead, defaulting to "" when absent.
        Oauth2AccessToken oath2AccessToken = Oauth2AccessToken.parseAccessToken(values);
        if (oath2AccessToken.isSessionValid()) {
            String userId = oath2AccessToken.getUid();
            String accessToken = oath2AccessToken.getToken();
            callback.authorizeComplete("sinawb", userId, null, accessToken);
        } else {
            // 微博授权成功
            String code = values.getString("code", "");
            callback.authorizeComplete("sinawb", null, code, null);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        callback.authorizeError("微博授权:" + e.toString());
    }

    @Override
    public void onCancel() {
        callback.authorizeCancel();
    }

    public void onWeixinCallback(String code) {

        if (!TextUtils.isEmpty(code)) {
            // A null or empty code is reported as a cancel rather than an error.
            callback.authorizeComplete("wx", "", code, "");
        } else {
            callback.authorizeCancel();
        }

    }

    /**
     * 腾讯QQ授权登录
     */
    public void loginQQ(Activity activity) {
        // A null tencent means SDK creation failed, so no login is attempted.
        if (activity == null || activity.isFinishing() || tencent == null) {
            return;
        }

        initQQ(activity);
        tencent.login(activity, "all", this);

    }

    /**
     * 腾讯微信授权登录
     */
    public void loginWeixin(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        initWeixin(activity);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);

    }

    /**
     * 新浪微博授权登录
     */
    public void loginWeibo(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        initWeibo(activity);

        mWeiBoHandler.authorize(this);

    }

    /**
     *
     * @return 手机是否安装微信
     */
    public boolean isWXAppInstalled() {
        // Relies on wxApi having been created by the constructor.
        return wxApi.isWXAppInstalled();
    }

}
