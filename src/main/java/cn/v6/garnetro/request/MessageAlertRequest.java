/*
 * Asks the server for a system message prompt for a given position and, optionally, a room. It
 * remembers the last message id received in SharedPreferences under "MessageAlertMsgId". That id
 * goes out as msgid on the next request, which links each call to the reply of the previous one.
 * Results reach the constructor's callback on the main thread.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import android.text.TextUtils;

import cn.v6.garnetro.bean.MessageAlertBean;
import cn.v6.garnetro.request.api.MessageAlertApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

import io.reactivex.Observable;

import java.util.HashMap;

public class MessageAlertRequest {

    RetrofitCallBack<MessageAlertBean> callback;

    public MessageAlertRequest(RetrofitCallBack<MessageAlertBean> callback) {
        this.callback = callback;
    }

    public void getSystemMessagePrompt(String position, String rid) {
        MessageAlertApi api = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE).create(MessageAlertApi.class);

        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("padapi", "system-message_prompt.php");
        params.put("position", position);
        // A null or empty rid leaves the key out entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(rid)) {
            params.put("rid", rid);
        }
        // The id comes from the previous successful reply, and its default "" means nothing has
        // been stored yet. In that case msgid is not sent at all.
        String msgid = (String) SharedPreferencesUtils.get("MessageAlertMsgId", "");
        if (!TextUtils.isEmpty(msgid)) {
            params.put("msgid", msgid);
        }

        Observable<HttpContentBean<MessageAlertBean>> observable = api.getSystemMessagePrompt(params);
        ObserverCancelableImpl<MessageAlertBean> observer = new ObserverCancelableImpl<>(new RetrofitCallBack<MessageAlertBean>() {
            @Override
            public void onSucceed(MessageAlertBean o) {
                handleSuccess(o);
            }

            // The caller is told first, and only then is the id stored. The stored id will only
            // affect the next request.
            public void handleSuccess(MessageAlertBean bean) {
                callback.onSucceed(bean);

                // Only a non-empty id overwrites the stored one. If the last stored id was "15"
                // and the reply carries none, "15" is sent again next time.
                if (bean != null && !TextUtils.isEmpty(bean.getMsgid())){
                    SharedPreferencesUtils.put("MessageAlertMsgId", bean.getMsgid());
                }
            }

            @Override
            public void error(Throwable e) {
                callback.error(e);
            }

            @Override
            public void handleErrorInfo(String code, String msg) {
                // Server error codes leave the stored msgid unchanged.
                callback.handleErrorInfo(code, msg);
            }
        });
        observable.compose(RxSchedulersUtil.rxSchedulerToMain()).subscribe(observer);

    }
}
