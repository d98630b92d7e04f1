/*
 * Sends channel user-management requests for an IRadioUserMangerView: opUserIdentity changes a
 * user's identity in a sub-channel, and getUserPriv reads a user's privileges there. Each
 * request's handler runs on the main thread, reports flag "001" through a success callback, other
 * flags through handleErrorInfo and a "fail" result as code 1007. opUserIdentity also handles flag
 * "414" by asking for the channel password and then repeating itself with the same arguments.
 */
package cn.v6.garnetro.presenter.radio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.interfaces.RadioUserMangerInterface;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.widgets.ChannelRoomPassWordHelp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 用户相关 设置 业务类
 */

public class RadioUserMangerPresenter implements RadioUserMangerInterface.IRadioUserMangerPresenter {
    /**
     * Receives every result; RadioSonChannelPresenter passes itself here to get getUserPrivSucess.
     */
    RadioUserMangerInterface.IRadioUserMangerView view;

    public RadioUserMangerPresenter(RadioUserMangerInterface.IRadioUserMangerView view) {
        this.view = view;
    }

    /**
     * 操作用户设定
     *
     * @param tuids        用户id
     * @param act          频道设定 类型
     * @param crid         子频道id
     * @param identity     设定的身份
     * @param now_identity 当前身份
     */
    @Override
    public void opUserIdentity(final Context context, final String tuids, final String act, final String crid, final String identity, final String now_identity) {
        // Null or empty arguments are replaced with empty strings so every parameter is present in
        // the request.
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        //添加参数 encpass
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        //添加参数 tuids
        params.add(new BasicNameValuePair("tuids", TextUtils.isEmpty(tuids) ? "" : tuids));
        //添加参数 act
        params.add(new BasicNameValuePair("act", TextUtils.isEmpty(act) ? "" : act));
        //添加参数 crid
        params.add(new BasicNameValuePair("crid", TextUtils.isEmpty(crid) ? "" : crid));
        //添加参数 identity
        params.add(new BasicNameValuePair("identity", TextUtils.isEmpty(identity) ? "" : identity));
        //添加参数 now_identity
        params.add(new BasicNameValuePair("now_identity", TextUtils.isEmpty(now_identity) ? "" : now_identity));

        String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=channel-identitySetting.php";
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");  // result为请求返回的值
                if (!"fail".equals(result)) {//如果请求成功
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        if ("001".equals(flag)) {
                            // The success callback receives the raw content string.
                            view.opUserIdentitySucess(jsonObject.optString("content"));
                        } else if ("414".equals(flag)) {//flag==414时需要输入口令密码后重试
                            // The arguments are final so the password helper's callback can repeat
                            // the exact same request; each further "414" opens the dialog again.
                            new ChannelRoomPassWordHelp(new ChannelRoomPassWordHelp.CallBack() {
                                @Override
                                public void onSuccess() {
                                    opUserIdentity(context, tuids, act, crid, identity, now_identity);
                                }
                            }).showEnterPWDialog(context, crid);
                        } else if (view != null) {
                            //显示相关错误
                            view.handleErrorInfo(flag, jsonObject.getString("content"));
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed and the view gets no callback.
                        e.printStackTrace();
                    }
                } else if (view != null) {
                    view.errorCode(1007);
                }
            }
        }, url, params);
    }

    /**
     * 用户在子频道权限
     *
     * @param tuid 用户id
     * @param crid 子频道id
     */
    @Override
    public void getUserPriv(final String tuid, final String crid) {
        // tuid and crid are added as given, without the empty-string replacement used in
        // opUserIdentity.
        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        //添加参数 encpass
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        //添加参数 tuid
        params.add(new BasicNameValuePair("tuid", tuid));
        //添加参数 crid
        params.add(new BasicNameValuePair("crid", crid));
        String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=channel-getPriv.php";

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String result = msg.getData().getString("result");  // result为请求返回的值
                if (!"fail".equals(result)) {//如果请求成功
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        if ("001".equals(flag)) {
                            // Missing fields inside content become empty strings through
                            // optString, but a missing content object throws and ends in the catch
                            // below with no callback.
                            JSONObject contentObject = jsonObject.getJSONObject("content");
                            String shutup = contentObject.optString("shutup");
                            String kick = contentObject.optString("kick");
                            String power = contentObject.optString("power");
                            String visitPassword = contentObject.optString("visit_password");

                            // tuid is passed back from the request arguments, since the fields
                            // read from the response do not include it.
                            view.getUserPrivSucess(tuid, shutup, kick, power, visitPassword);
                        } else {//显示相关错误
                            if (view != null) {
                                view.handleErrorInfo(flag, jsonObject.getString("content"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (view != null) {
                    // The "fail" result is reported as code 1007, as in opUserIdentity.
                    view.errorCode(1007);
                }
            }
        }, url, params);
    }
}
