/*
 * Requests one page of join-channel data for a room and passes the outcome to the view. loadData
 * adds encpass, the room id as "tuid" and the page number as "p" to the base parameters, then
 * sends them asynchronously. LoadDataHandler runs on the main looper, so every view callback
 * happens on the main thread. A "fail" result becomes a network error code. Flag "001" yields a
 * parsed InitiationChannelBean, and any other flag is passed on with its content text.
 */
package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.InitiationChannelBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.view.interfaces.InitiationChannelInterface;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads paged data from the join-channel endpoint for one room. Results are handled by
 * LoadDataHandler.
 */
public class InitiationChannelPresenter implements InitiationChannelInterface.IInitiationChannelPresenter {

    /**
     * 加入频道
     */
    private String joinChannelPath = "channel-joinChannel.php";
    /**
     * Set in the constructor and called by LoadDataHandler for each reply.
     */
    InitiationChannelInterface.InitiationChannelView view;

    public InitiationChannelPresenter(InitiationChannelInterface.InitiationChannelView view) {
        this.view = view;
    }

    /**
     * 加载入会频道数据
     */
    @Override
    public void loadData(int page, String roomId) {
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, joinChannelPath);
        List<NameValuePair> params = HttpParamUtils.getBaseParamList();
        NameValuePair uid = new BasicNameValuePair("encpass",
                Provider.readEncpass());
        NameValuePair tuid = new BasicNameValuePair("tuid", roomId);
        // The page is sent as text, so page 2 becomes "p=2". The caller decides which page to ask
        // for.
        NameValuePair p = new BasicNameValuePair("p", String.valueOf(page));
        params.add(uid);
        params.add(tuid);
        params.add(p);
        // Binding the handler to the main looper lets loadData be called from any thread while the
        // view updates still run on the UI thread.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new LoadDataHandler(this, Looper.getMainLooper()), url, params);
    }

    /** 处理入会频道请求的结果 */
    static class LoadDataHandler extends Handler {
        final InitiationChannelPresenter presenter;

        LoadDataHandler(InitiationChannelPresenter presenter, Looper looper) {
            super(looper);
            this.presenter = presenter;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.getData().getString("result");
            LogUtils.e("入会频道", "result=" + result);
            // Anything other than the exact string "fail" is treated as a JSON body.
            if(!"fail".equals(result)) {
                try {
                    JSONObject object = new JSONObject(result);
                    String flag = object.getString("flag");
                    if("001".equals(flag)) {
                        InitiationChannelBean json = JsonParseUtils.json2Obj(result, InitiationChannelBean.class);
                        // A "001" reply that parses but has no content is reported as a parse
                        // error rather than as a success.
                        if(json != null && json.getContent() != null) {
                            this.presenter.view.loadDataSucess(json);
                        } else {
                            this.presenter.view.errorCode(HandleErrorUtils.JSON_PARSE_ERROR);
                        }
                    } else {
                        // If the error reply has no "content" key, getString throws, and the catch
                        // below reports a parse error instead.
                        String content = object.getString("content");
                        this.presenter.view.handleErrorInfo(flag, content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.presenter.view.errorCode(HandleErrorUtils.JSON_PARSE_ERROR);
                }

            } else {
                this.presenter.view.errorCode(HandleErrorUtils.NET_ERROR);
            }
        }
    }
}
