/*
 * Sends one request that gives tickets in a room and hands the raw string reply to the observer
 * supplied at construction. The parameter map carries the endpoint name, room id, count, login uid
 * and page id. The encpass credential travels in a second map of its own. Replies are delivered on
 * the main thread.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.request.api.AcePartnerApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.HashMap;

public class AcePartnerRequest {

    /**
     * Shared by every call to sendAceCard, so it receives the replies of all of them.
     */
    private ObserverCancelableImpl<String> observer;

    public AcePartnerRequest(ObserverCancelableImpl<String> observer) {
        this.observer = observer;
    }

    /**
     * 赠送Ase互动券
     */
    public void sendAceCard(String pageid, String rid, String num) {

        AcePartnerApi faceAuthApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE).create(AcePartnerApi.class);

        //create parmap
        HashMap<String, String> baseParamMap = HttpParamUtils.getBaseParamMap();

        baseParamMap.put("padapi", "event-jhbxs-sendTicket.php");
        baseParamMap.put("rid", rid);
        baseParamMap.put("num", num);
        baseParamMap.put("logiuid", UserInfoUtils.getLoginUID());
        baseParamMap.put("pageid", pageid);

        HashMap<String, String> cookieParamMap = new HashMap<>();
        // Kept apart from the query parameters, in the second map handed to sendAceCard.
        cookieParamMap.put("encpass", Provider.readEncpass());

        faceAuthApi
                .sendAceCard(baseParamMap, cookieParamMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(observer);
    }
}
