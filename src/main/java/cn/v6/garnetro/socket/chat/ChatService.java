/*
 * Looks up the chat server addresses for a room, then opens one TcpFactory connection to them with
 * a login command built from the current user. start resets the stop flag and retry budget and
 * sends the request. The reply is parsed and then either retried or passed to connect. stop sets
 * the flag so late replies are ignored, and tears down the current connection.
 */
package cn.v6.garnetro.socket.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.socketcore.ReceiveListener;
import cn.v6.garnetro.v6library.socketcore.TcpFactory;
import cn.v6.garnetro.v6library.socketcore.common.SocketUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets the chat server addresses for a room from the back end, then opens the TcpFactory
 * connection to them.
 * Address list: GET URL_GETROOMLIST_SERVER?rid=&lt;room uid&gt;&amp;uid=&lt;user id&gt; answers
 * {"flag":"001","content":{"a":["host:port",...]}}.
 */
public class ChatService {

    private static final String TAG = "ChatService";
    /**
     * Retries after the first failed lookup: with 3, the counter goes 3, 2, 1, allowing three more
     * requests, so at most four per start.
     */
    private static final int ADDRESS_RETRY = 3;

    private final String rid;
    private final ReceiveListener receiveListener;
    private volatile TcpFactory tcpFactory;
    /**
     * Volatile because stop may run on a different thread from the main-thread reply handler that
     * reads it.
     */
    private volatile boolean stopped;
    private int retryCount = ADDRESS_RETRY;

    public ChatService(String rid, ReceiveListener receiveListener) {
        this.rid = rid;
        this.receiveListener = receiveListener;
    }

    public void start() {
        stopped = false;
        retryCount = ADDRESS_RETRY;
        requestAddress();
    }

    public void stop() {
        stopped = true;
        if (tcpFactory != null) {
            tcpFactory.stop();
            tcpFactory = null;
        }
    }

    public TcpFactory getTcpFactory() {
        return tcpFactory;
    }

    private void requestAddress() {
        String url = UrlStrs.URL_GETROOMLIST_SERVER + "?rid=" + rid + "&uid=" + UserInfoUtils.getLoginUID();
        // The Handler is bound to the main Looper, so parsing, retry and connect all run on the
        // main thread, whatever thread called start.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Drops a reply that arrives after stop, so no connection opens for a closed room.
                if (stopped) {
                    return;
                }
                String result = msg.getData().getString("result");
                List<String> addresses = parseAddress(result);
                if (addresses.isEmpty()) {
                    LogUtils.d(TAG, "no chat server address: " + result);
                    // The post-decrement checks before lowering, so retryCount 1 still retries and
                    // leaves 0, after which failures just end. The retry is sent at once, with no
                    // delay.
                    if (retryCount-- > 0) {
                        requestAddress();
                    }
                    return;
                }
                connect(addresses);
            }
        }, url, "");
    }

    /**
     * Returns an empty list for empty text, a flag other than 001, or any parse error, since a
     * missing content or a throws and is caught below. Blank entries are skipped, so "h:1", "",
     * "h:2" yields two addresses.
     */
    private static List<String> parseAddress(String result) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(result)) {
            return list;
        }
        try {
            JSONObject json = new JSONObject(result);
            if (!"001".equals(json.optString("flag"))) {
                return list;
            }
            JSONArray array = json.getJSONObject("content").getJSONArray("a");
            for (int i = 0; i < array.length(); i++) {
                String address = array.getString(i);
                if (!TextUtils.isEmpty(address)) {
                    list.add(address);
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "bad address list: " + e);
        }
        return list;
    }

    private void connect(List<String> addresses) {
        String uid = UserInfoUtils.getLoginUID();
        // A guest sends an empty encpass in the login command.
        String encpass = UserInfoUtils.isLogin() ? Provider.readEncpass() : "";
        TcpFactory factory = new TcpFactory(addresses, SocketUtil.loginCommand(uid, encpass, rid), encpass);
        factory.addReceiveListener(receiveListener);
        // The new factory is fully built with its listener before any old one is stopped, and the
        // old connection is told to stop before the new one starts.
        if (tcpFactory != null) {
            tcpFactory.stop();
        }
        tcpFactory = factory;
        factory.start();
    }
}
