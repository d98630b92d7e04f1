/*
 * Decides whether the user may enter a channel room and reports the go-ahead through one callback.
 * checkIsNeedPassWord posts the user's encrypted credential and the room id, then parses the
 * reply. A reply with flag 001 and auth_password 1 opens a password dialog; any other flag 001
 * reply calls back at once. Any other flag shows the server's content as a toast. A successful
 * dialog ends in the same callback.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.dialog.ChannelPasswordDialog;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ChannelRoomPassWordHelp {

    /**
     * May be null, in which case the go-ahead is silently dropped.
     */
    CallBack callBack;

    public ChannelRoomPassWordHelp(CallBack callBack) {
        this.callBack = callBack;
    }

    public void checkIsNeedPassWord(final Context context, final String roomId) {


        List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        params.add(new BasicNameValuePair("tuid", ""));
        params.add(new BasicNameValuePair("crid", roomId));


        String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=channel-getPriv.php";
        // The handler is bound to the main looper, so parsing, the dialog and the toast all run on
        // the UI thread.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                Bundle bundle = msg.getData();
                String result = bundle.getString("result");

                // A "fail" result is dropped without a callback or message, and a JSON error is
                // only printed, so the caller hears nothing in either case.
                if (!"fail".equals(result)) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String flag = jsonObject.optString("flag");
                        if ("001".equals(flag)) {

                            JSONObject contentObj = jsonObject.getJSONObject("content");
                            if ("1".equals(contentObj.getString( "auth_password"))) {

                                showEnterPWDialog(context, roomId);

                            } else {

                                if (callBack != null) {
                                    callBack.onSuccess();
                                }
                            }

                        } else {
                            ToastUtils.showToast(jsonObject.getString("content"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, url, params);
    }

    public void showEnterPWDialog(Context context, String crid) {
        ChannelPasswordDialog passwordDialog = new ChannelPasswordDialog(context, crid, 1);
        // The encpass handed back by the dialog is not kept; only the success signal is forwarded.
        passwordDialog.setCallBack(new ChannelPasswordDialog.CallBack() {
            @Override
            public void onSucceed(String encpass) {

                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
        passwordDialog.show();

    }


    public interface CallBack {
        void onSuccess();
    }
}
