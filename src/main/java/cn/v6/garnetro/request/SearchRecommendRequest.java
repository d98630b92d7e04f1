/*
 * Requests the search page suggestions for the current user and passes the wrapped reply, on the
 * main thread, to the observer given at construction.
 */
package cn.v6.garnetro.request;

import java.util.HashMap;

import cn.v6.garnetro.bean.SearchRecommendBean;
import cn.v6.garnetro.request.api.SearchRecommendApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

/**
 * The suggestions shown on the search page before anything is typed (index-search.php with
 * type=recommended&subtype=search).
 */
public class SearchRecommendRequest {

    /**
     * One observer serves the whole life of this object; every getSearchRecommend call subscribes
     * it again.
     */
    private final ObserverCancelableImpl<SearchRecommendBean> observer;

    public SearchRecommendRequest(ObserverCancelableImpl<SearchRecommendBean> observer) {
        this.observer = observer;
    }

    public void getSearchRecommend() {
        HashMap<String, String> query = HttpParamUtils.getBaseParamMap();
        query.put("padapi", "index-search.php");
        query.put("type", "recommended");
        query.put("subtype", "search");
        // logiuid carries the signed-in user's id read from Provider.
        query.put("logiuid", Provider.readId());
        // Unlike the other parameters, encpass is handed to the API method as its own argument
        // rather than put into the query map.
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE + "/dt/")
                .create(SearchRecommendApi.class)
                .getSearchRecommendList(Provider.readEncpass(), query)
                .compose(RxSchedulersUtil.<HttpContentBean<SearchRecommendBean>>rxSchedulerToMain())
                .subscribe(observer);
    }
}
