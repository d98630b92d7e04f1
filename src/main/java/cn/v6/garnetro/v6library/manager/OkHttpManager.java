/*
 * Caches one OkHttpClient per integer kind, built lazily on first request under the instance lock,
 * so every caller asking for the same kind shares that client and its connection pool.
 */
package cn.v6.garnetro.v6library.manager;

import android.util.SparseArray;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's OkHttp clients, one per kind: TYPE_DOWNLOAD for file downloads (long reads), any
 * other kind for API requests.
 */
public class OkHttpManager {

    public static final int TYPE_DOWNLOAD = 2;

    private static final OkHttpManager INSTANCE = new OkHttpManager();

    /**
     * SparseArray is not synchronized itself; it is only touched inside the synchronized getter.
     */
    private final SparseArray<OkHttpClient> clients = new SparseArray<>();

    public static OkHttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * Example: type 2 gets 15 s connect and 60 s read and write timeouts, while type 1 or any
     * other value gets 15 s for all three.
     */
    public synchronized OkHttpClient getOkHttpClient(int type) {
        OkHttpClient client = clients.get(type);
        if (client == null) {
            long readSeconds = type == TYPE_DOWNLOAD ? 60 : 15;
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(readSeconds, TimeUnit.SECONDS)
                    .writeTimeout(readSeconds, TimeUnit.SECONDS)
                    .build();
            clients.put(type, client);
        }
        return client;
    }
}
