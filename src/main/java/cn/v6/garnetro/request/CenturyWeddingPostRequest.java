/*
 * Posts an accept action for the item did in room rid, together with the caller's accept value,
 * the login uid and encpass. The endpoint name is passed as a separate argument. The string reply
 * is streamed on the main thread to the observer given at construction.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.request.api.CenturyWeddingPostApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.HashMap;

public class CenturyWeddingPostRequest {

    /**
     * Shared by every call, so it receives the replies of all requests sent through this instance.
     */
    private ObserverCancelableImpl<String> observer;

    public CenturyWeddingPostRequest(ObserverCancelableImpl<String> observer) {
        this.observer = observer;
    }

    /**
     * 送世纪婚礼
     */
    public void sendCenturyWeddingPost(String did, String accept, String rid) {

        // Uses the getAsyncRetrofit overload that takes no converter choice; the observer receives
        // String replies.
        CenturyWeddingPostApi centuryWeddingPostApi = RetrofitUtils.getAsyncRetrofit(UrlStrs.URL_MOBILE).create(CenturyWeddingPostApi.class);

        //create parmap
        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();
        baseParamMap.put("logiuid", UserInfoUtils.getLoginUID());
        baseParamMap.put("encpass", Provider.readEncpass());
        baseParamMap.put("did", did);
        // The act value is fixed to "accept"; the caller's choice travels in the separate "accept"
        // parameter.
        baseParamMap.put("act", "accept");
        baseParamMap.put("accept", accept);
        baseParamMap.put("rid", rid);

        centuryWeddingPostApi
                .sendCenturyWeddingPost("flashgame-action-centuryWeddingPost.php", baseParamMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(observer);
    }
}
