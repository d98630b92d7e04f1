/*
 * Tells the server a mini video was played by posting its id along with the logged-in user's uid
 * and encpass. The raw JSON reply is checked for flag "001". Success passes the whole response
 * text onward, while other flags and parse failures become server or system errors. The receiver
 * is set with setSimpleCancleable and cleared by cancle, after which replies are dropped.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 迷你视频列表页面播放视频请求
 */
public class PlayMiniVideoRequest {
    /**
     * Appended to the URL query as the script name.
     */
    public String padapi = "room-playMinivideo.php";
    SimpleCancleableImpl<String> cancelable;

    public void livePlayVideo(String clickedVid) {
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("logiuid", UserInfoUtils.getLoginUID());
        params.put("encpass", Provider.readEncpass());
        params.put("vids", clickedVid);
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {


            @Override
            public void onSucceed(String response) {
                // With no cancelable set, the reply is not parsed at all.
                if (cancelable != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String flag = object.getString("flag");
                        if ("001".equals(flag)) {
                            // On success the entire raw response goes onward, not just its content
                            // field.
                            cancelable.onNext(response);
                        } else {
                            // Content is read only on failure, and a missing content key sends the
                            // reply to onSystemError instead.
                            String content = object.getString("content");
                            cancelable.onServerError(flag, content.toString());
                        }
                    } catch (Exception e) {
                        cancelable.onSystemError(e);
                    }

                }

            }

            @Override
            public void error(Throwable e) {
                if (cancelable != null) {
                    cancelable.onSystemError(e);
                }
            }
        }, UrlStrs.URL_INDEX_INFO + "?padapi=" + padapi, null, params);
    }

    /**
     * The parameter is a raw type, so any SimpleCancleableImpl is accepted and assigned without a
     * type check.
     */
    public void setSimpleCancleable(SimpleCancleableImpl SimpleCancleableImpl) {
        this.cancelable = SimpleCancleableImpl;
    }

    /**
     * Cancelling also clears the field, so a reply that arrives afterwards finds null and is
     * ignored.
     */
    public void cancle() {
        if (cancelable != null) {
            cancelable.cancel();
            cancelable = null;

        }
    }
}
