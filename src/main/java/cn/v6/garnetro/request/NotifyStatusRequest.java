/*
 * Queries the push subscription status for this device and the logged-in user by posting opt "5"
 * with the device UUID as devicetoken. The raw JSON reply is parsed here: a flag of "001" yields a
 * status string, other flags are reported as server errors, and parse failures are reported as
 * system errors. Every outcome goes to the cancelable set through setmCancleable and is dropped
 * when none is set.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.AppInfoUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.json.JSONObject;

import java.util.Map;

public class NotifyStatusRequest {
    /**
     * Read each time a reply arrives, so it must be set before the response comes back to receive
     * anything.
     */
    SimpleCancleableImpl<String> cancelable;

    public void getNotityStatus() {
        Map<String, String> params = HttpParamUtils.getBaseParamMap();
        String logoutnow = Provider.readEncpass();
        // Missing credentials end the call before any request is made, and the cancelable is never
        // notified.
        if (logoutnow == null) {
            return;
        }
        String uid = UserInfoUtils.getLoginUID();
        if (uid == null) {
            return;
        }
        params.put("encpass", logoutnow);
        params.put("logiuid", uid);
        params.put("devicetoken", AppInfoUtils.getUUID());
        // The operation code sent to the subscribe-status script.
        params.put("opt", "5");
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String response) {
                LogUtils.e("PushStatus", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws when flag or content is missing, which sends the reply to
                    // the catch block and onSystemError.
                    String flag = object.getString("flag");
                    String content = object.getString("content");
                    if ("001".equals(flag)) {
                        JSONObject jsonContent = new JSONObject(content);
                        // The status defaults to "1" when the content object has no status key, so
                        // {"flag":"001","content":"{}"} yields "1".
                        String status = "1";
                        if (jsonContent.has("status")) {
                            status = jsonContent.getString("status");
                        }
                        if (cancelable != null) {
                            cancelable.onNext(status);
                        }

                    } else {
                        // For a non-"001" flag the raw content string is passed on as the message.
                        if (cancelable != null) {
                            cancelable.onServerError(flag, content);

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (cancelable != null) {
                        cancelable.onSystemError(e);
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                LogUtils.e("PushStatus", e.getMessage());
                if (cancelable != null) {
                    cancelable.onSystemError(e);
                }
            }
        }, UrlStrs.URL_INDEX_INFO + "?padapi=" + "coop-mobile-subscribe_status.php", null, params);
    }

    /**
     * Must be called before getNotityStatus if the result matters, since replies arriving earlier
     * are only logged.
     */
    public void setmCancleable(SimpleCancleableImpl<String> cancelable) {
        this.cancelable = cancelable;
    }

}
