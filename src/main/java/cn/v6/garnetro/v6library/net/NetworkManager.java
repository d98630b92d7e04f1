/*
 * Runs blocking OkHttp calls: GET, form POST, raw-string POST, upload POST, and a no-redirect POST
 * that also returns headers. Every request goes through the API client of kind 1 from
 * OkHttpManager; only getmOkClient hands out the download client. Each body is copied into a byte
 * array and the response closed before returning, so callers read the stream after the connection
 * is released.
 */
package cn.v6.garnetro.v6library.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.manager.OkHttpManager;
import cn.v6.garnetro.v6library.utils.LogUtils;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The blocking HTTP calls behind NetworkServiceSingleton (run on its pool threads). Each call
 * answers the response body as a stream, or null when the request failed; the body is read
 * before the call returns.
 */
public class NetworkManager {

    private static final String TAG = "NetworkManager";
    /**
     * Kind given to OkHttpManager for API calls; any kind other than TYPE_DOWNLOAD gets the 15 s
     * read and write timeout.
     */
    private static final int TYPE_REQUEST = 1;
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    private static final NetworkManager INSTANCE = new NetworkManager();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    /** The client used for file downloads. */
    public OkHttpClient getmOkClient() {
        return OkHttpManager.getInstance().getOkHttpClient(OkHttpManager.TYPE_DOWNLOAD);
    }

    private OkHttpClient client() {
        return OkHttpManager.getInstance().getOkHttpClient(TYPE_REQUEST);
    }

    /**
     * Shared path of the four single-result calls. A non-2xx status, a missing body, an
     * IOException or an IllegalArgumentException all give null, so callers cannot tell these
     * apart.
     */
    private InputStream execute(OkHttpClient client, Request request) {
        Response response = null;
        try {
            response = client.newCall(request).execute();
            if (!response.isSuccessful() || response.body() == null) {
                LogUtils.e(TAG, request.url() + " -> HTTP " + response.code());
                return null;
            }
            // The whole body is read into memory here, so a large response is held in full.
            return new ByteArrayInputStream(response.body().bytes());
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.e(TAG, request.url() + " -> " + e);
            return null;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private static FormBody form(List<? extends NameValuePair> nvps) {
        FormBody.Builder builder = new FormBody.Builder();
        for (NameValuePair pair : nvps) {
            // A null value becomes an empty string, so the pair is sent as "name=".
            builder.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
        }
        return builder.build();
    }

    public InputStream sendGetRequest(String url) {
        return execute(client(), new Request.Builder().url(url).build());
    }

    /** POSTs postData as a form-encoded body ("a=1&b=2"). */
    public InputStream sendPostRequest(String url, String postData) {
        // postData is sent as given, so the caller must already have URL-encoded its values.
        return execute(client(), new Request.Builder().url(url).post(RequestBody.create(FORM, postData)).build());
    }

    public InputStream sendPostRequest(String url, List<? extends NameValuePair> nvps) {
        return execute(client(), new Request.Builder().url(url).post(form(nvps)).build());
    }

    public InputStream sendPostRequestUploadFile(String url, RequestBody body) {
        return execute(client(), new Request.Builder().url(url).post(body).build());
    }

    /**
     * POSTs the form without following redirects and answers [body stream or null, header map]
     * to the callback, so the caller can read e.g. a Location header.
     */
    public void sendPostRequestNeedHeaders(String url, List<? extends NameValuePair> nvps,
                                           NetworkServiceSingleton.RedirectNetRequestCallback callback) {
        // The derived client keeps the API client's pool and timeouts but returns a 3xx response
        // as is, so its Location header reaches the caller instead of the redirect target's body.
        OkHttpClient noRedirect = client().newBuilder().followRedirects(false).followSslRedirects(false).build();
        InputStream body = null;
        Map<String, String> headers = new HashMap<>();
        Response response = null;
        try {
            response = noRedirect.newCall(new Request.Builder().url(url).post(form(nvps)).build()).execute();
            // response.header keeps only the last value of a repeated header such as Set-Cookie.
            for (String name : response.headers().names()) {
                headers.put(name, response.header(name));
            }
            // Unlike execute, the body is kept whatever the status, since a redirect response is
            // the expected case here.
            if (response.body() != null) {
                body = new ByteArrayInputStream(response.body().bytes());
            }
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.e(TAG, url + " -> " + e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
        // On failure the list is [null, map] with whatever headers were read before the error. The
        // callback runs on the calling thread in every case.
        List<Object> result = new ArrayList<>();
        result.add(body);
        result.add(headers);
        callback.response(result);
    }
}
