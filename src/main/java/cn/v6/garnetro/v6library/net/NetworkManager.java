package cn.v6.garnetro.v6library.net;

import okhttp3.OkHttpClient;

import cn.v6.garnetro.v6library.manager.OkHttpManager;

/**
 * The OkHttp client used for file downloads.
 */
public class NetworkManager {

    private static final NetworkManager INSTANCE = new NetworkManager();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getmOkClient() {
        return OkHttpManager.getInstance().getOkHttpClient(OkHttpManager.TYPE_DOWNLOAD);
    }
}
