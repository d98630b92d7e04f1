/*
 * Lists, adds and deletes a room's blocked chat words, all against the "/dt/" base with the same
 * credential fields. The list reply goes to the observer given at construction. An add or a delete
 * does not report its own success. Instead, its reply triggers getShieldKeywords, so the observer
 * receives the refreshed list, and errors from the change are forwarded to that same observer.
 */
package cn.v6.garnetro.request;

import java.util.HashMap;
import java.util.List;

import cn.v6.garnetro.bean.ShieldKeywordBean;
import cn.v6.garnetro.request.api.AddKeyWordApi;
import cn.v6.garnetro.request.api.DeleteKeyWordApi;
import cn.v6.garnetro.request.api.ShowKeyWordApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import retrofit2.Retrofit;

/**
 * A room's blocked chat words (room-keyword-list / -add / -del.php). The list goes to the
 * observer; after an add or a delete the list is loaded again.
 */
public class ShieldKeywordRequest {

    private final ObserverCancelableImpl<List<ShieldKeywordBean>> keywordObserver;

    public ShieldKeywordRequest(ObserverCancelableImpl<List<ShieldKeywordBean>> keywordObserver) {
        this.keywordObserver = keywordObserver;
    }

    /**
     * A retrofit is built on each call rather than kept in a field.
     */
    private static Retrofit retrofit() {
        return RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE + "/dt/");
    }

    private static HashMap<String, String> fields(String roomId) {
        HashMap<String, String> fields = HttpParamUtils.getBaseParamMap();
        fields.put("encpass", Provider.readEncpass());
        fields.put("logiuid", Provider.readId());
        // A null room id is sent as an empty string instead of being left out.
        fields.put("rid", roomId == null ? "" : roomId);
        return fields;
    }

    public void getShieldKeywords(String roomId) {
        retrofit().create(ShowKeyWordApi.class)
                .getShieldKeyWord("room-keyword-list.php", fields(roomId))
                .compose(RxSchedulersUtil.<HttpContentBean<List<ShieldKeywordBean>>>rxSchedulerToMain())
                .subscribe(keywordObserver);
    }

    public void addShieldKeyword(String keyword, String roomId) {
        HashMap<String, String> fields = fields(roomId);
        // The keyword is added on top of the shared credential and room fields.
        fields.put("keyword", keyword);
        retrofit().create(AddKeyWordApi.class)
                .addShieldKeyWord("room-keyword-add.php", fields)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(reload(roomId));
    }

    public void delShieldKeyword(String keywordId, String roomId) {
        HashMap<String, String> fields = fields(roomId);
        fields.put("id", keywordId);
        retrofit().create(DeleteKeyWordApi.class)
                .deleteShieldKeyWord("room-keyword-del.php", fields)
                .compose(RxSchedulersUtil.<HttpContentBean<String>>rxSchedulerToMain())
                .subscribe(reload(roomId));
    }

    /** A change is followed by loading the list again; failures go to the list observer. */
    private BaseObserver<HttpContentBean<String>> reload(final String roomId) {
        // A new observer is made for each change and bound to that room id; for example, adding a
        // word to room "12" ends with getShieldKeywords("12") and room 12's list at
        // keywordObserver.
        return new BaseObserver<HttpContentBean<String>>() {
            @Override
            public void onNext(HttpContentBean<String> bean) {
                // The change reply's own content is ignored; only the reloaded list reaches the
                // caller.
                getShieldKeywords(roomId);
            }

            @Override
            public void onServerError(String code, String msg) {
                // Change failures are reported through the list observer, so the caller sees them
                // where list errors arrive.
                keywordObserver.onServerError(code, msg);
            }

            @Override
            public void onSystemError(Throwable e) {
                keywordObserver.onSystemError(e);
            }
        };
    }
}
