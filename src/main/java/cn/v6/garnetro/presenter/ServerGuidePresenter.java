/*
 * Queues the guide types the server pushes and requests their new-message counts one at a time.
 * addGuideType enqueues a type unless it is already queued. Each requestGuide call takes the head,
 * records it as current with position "server", and sends one request. On the main thread, only a
 * "001" reply with a callback still set reaches onUpdateGuide. The current values change when a
 * request is sent, not when it succeeds.
 */
package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.GuideBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.LinkedList;

/**
 * Guides the server asks a room to show (message types pushed over the socket). Each queued type
 * is asked for its new-message count (room-getNewNotifyNum.php, t = type) and handed to the
 * callback. Until the first server guide the gas-station guide of the room entry is current.
 */
public class ServerGuidePresenter {

    /**
     * A FIFO queue in arrival order; the contains check scans it linearly.
     */
    private final LinkedList<String> guideTypes = new LinkedList<>();
    private ServerGuideCallback callback;
    /**
     * These defaults hold until the first requestGuide call that finds a queued type.
     */
    private String currentGuide = "gasStation";
    private String currentPos = "init";

    public ServerGuidePresenter(ServerGuideCallback callback) {
        this.callback = callback;
    }

    public void addGuideType(String type) {
        // A duplicate is rejected only while the type is still queued; once polled, it can be
        // added again.
        if (!guideTypes.contains(type)) {
            guideTypes.add(type);
        }
    }

    public void requestGuide() {
        // An empty queue leaves the current guide and position unchanged.
        if (guideTypes.isEmpty()) {
            return;
        }
        currentGuide = guideTypes.poll();
        currentPos = "server";
        java.util.List<NameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("t", currentGuide));
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("result");
                try {
                    JSONObject root = new JSONObject(result);
                    // The callback is read when the reply arrives, so onDestory before then drops
                    // the result. A missing or non-object content throws and is skipped.
                    if (callback != null && "001".equals(root.optString("flag"))) {
                        callback.onUpdateGuide(JsonParseUtils.json2Obj(root.getJSONObject("content").toString(), GuideBean.class));
                    }
                } catch (Exception e) {
                    // this guide is skipped
                }
            }
        }, UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "room-getNewNotifyNum.php"), params);
    }

    public String getCurrentGuide() {
        return currentGuide;
    }

    public String getCurrentPos() {
        return currentPos;
    }

    /**
     * Discards the queued types but keeps the current guide and position.
     */
    public void onDestory() {
        callback = null;
        guideTypes.clear();
    }

    public interface ServerGuideCallback {
        void onUpdateGuide(GuideBean guideBean);
    }
}
