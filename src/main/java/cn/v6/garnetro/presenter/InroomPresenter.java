/*
 * Fetches a room's info and then its stream host as two chained async requests, with replies
 * handled on the main thread. The three listeners are set independently, and each reply reads its
 * listener only when it arrives. Register the room listener before calling getNetRoomInfo, or the
 * reply is dropped. A successful room reply always does three things in order: it passes the info
 * to the screen, opens the socket if one is registered, and requests the stream host with the same
 * ruid. onDestroy nulls all three listeners, which is how late replies get ignored.
 */
package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Entering a room: loads the room info (coop-mobile-inroom.php; content is the WrapRoomInfo),
 * hands it to the room screen, lets it open the chat socket, then fetches the stream host of the
 * room (URL_RTMP_ADDRESS) for its player. Flag "107" means the room is locked by a password;
 * other flags go to handlerError; a failed request gives error(1006), an unreadable reply 1007.
 */
public class InroomPresenter {
    private static final String TAG = "InroomPresenter";
    /**
     * This flag is tested before the "001" success check, so a password-locked room reaches
     * needPassword and never handlerError.
     */
    private static final String FLAG_NEED_PASSWORD = "107";

    /**
     * If this is null when the reply arrives, the whole reply is dropped, including socket
     * creation and the stream-host request.
     */
    private Inroomable inroomable;
    /**
     * Only the stream-host reply reads this field; if it is null at that point, the host is
     * discarded.
     */
    private Playerabel playerable;
    /**
     * This is optional: when it is null, socket creation is skipped but the stream-host request
     * still goes out.
     */
    private Socketable socketable;

    public void registerInroom(Inroomable inroomable) {
        this.inroomable = inroomable;
    }

    public void registerPlayer(Playerabel playerable) {
        this.playerable = playerable;
    }

    public void registerSocket(Socketable socketable) {
        this.socketable = socketable;
    }

    /**
     * @param act  "common" for a normal entry
     * @param pass room password ("" when none)
     */
    public void getNetRoomInfo(String act, String pass, String encpass, String logiuid, final String ruid) {
        // The five room fields are appended after the base parameters exactly as passed; an empty
        // password is sent as "".
        List<NameValuePair> params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("act", act));
        params.add(new BasicNameValuePair("pass", pass));
        params.add(new BasicNameValuePair("encpass", encpass));
        params.add(new BasicNameValuePair("logiuid", logiuid));
        params.add(new BasicNameValuePair("ruid", ruid));
        // The Handler is bound to the main looper, so handleMessage and every listener call run on
        // the UI thread.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The reply body arrives under "result" in the message bundle, and the literal
                // "fail" marks a failed request.
                String result = msg.getData().getString("result");
                LogUtils.d(TAG, "inroom: " + result);
                // This check comes before any parsing, so a destroyed presenter ignores the reply
                // completely.
                if (inroomable == null) {
                    return;
                }
                if ("fail".equals(result)) {
                    inroomable.error(1006);
                    return;
                }
                WrapRoomInfo info;
                // Every exception in this block ends in error(1007): malformed JSON, a missing
                // "flag" (getString throws), a missing or non-object "content", or a json2Obj
                // failure.
                try {
                    JSONObject root = new JSONObject(result);
                    String flag = root.getString("flag");
                    if (FLAG_NEED_PASSWORD.equals(flag)) {
                        inroomable.needPassword();
                        return;
                    }
                    // For example, flag "203" leads to handlerError("203", content text);
                    // optString turns a missing content into "".
                    if (!"001".equals(flag)) {
                        inroomable.handlerError(flag, root.optString("content"));
                        return;
                    }
                    info = JsonParseUtils.json2Obj(root.getJSONObject("content").toString(), WrapRoomInfo.class);
                } catch (Exception e) {
                    inroomable.error(1007);
                    return;
                }
                // The screen receives the room info before the socket is created and before the
                // host request is sent.
                inroomable.setWrapRoomInfo(info);
                if (socketable != null) {
                    socketable.createSocket(info);
                }
                getRtmpAddress(ruid);
            }
        }, UrlUtils.getPadapiUrl(UrlStrs.URL_INDEX_INFO, "coop-mobile-inroom.php"), params);
    }

    /**
     * Stream host of the room; content is "host[:port]".
     */
    private void getRtmpAddress(String ruid) {
        // This second request has an empty body and passes the room uid in the query string.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (playerable == null) {
                    return;
                }
                String result = msg.getData().getString("result");
                // The host stays "" unless the flag is "001". An unparsable reply such as "fail"
                // makes the JSONObject constructor throw, and the reply is logged. setRtmpURL is
                // called in every case, with "" meaning no host.
                String host = "";
                try {
                    JSONObject root = new JSONObject(result);
                    if ("001".equals(root.optString("flag"))) {
                        host = root.optString("content");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "rtmp address: " + result);
                }
                playerable.setRtmpURL(host);
            }
        }, UrlStrs.URL_RTMP_ADDRESS + "?uid=" + ruid, "");
    }

    /**
     * This does not cancel the requests; replies still in flight find null listeners and return.
     */
    public void onDestroy() {
        inroomable = null;
        playerable = null;
        socketable = null;
    }

    /**
     * While this listener is set, each room reply produces exactly one of these four calls.
     */
    public interface Inroomable {
        void setWrapRoomInfo(WrapRoomInfo wrapRoomInfo);

        void needPassword();

        /**
         * code is the server flag, and msg is the content as text.
         */
        void handlerError(String code, String msg);

        void error(int errorCode);
    }

    public interface Playerabel {
        void setRtmpURL(String rtmpUrl);
    }

    public interface Socketable {
        void createSocket(WrapRoomInfo result);
    }
}
