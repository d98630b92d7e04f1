/*
 * Fetches the recharge services the user can buy, sending the signed-in user's credentials, and
 * delivers the wrapped reply to the caller's observer on the main thread.
 */
package cn.v6.garnetro.request;

import java.util.HashMap;
import java.util.List;

import cn.v6.garnetro.bean.RechargeServiceBean;
import cn.v6.garnetro.request.api.RechargeServiceApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

/**
 * The recharge services the user can buy (mode=personal.serviceList, first 20).
 */
public class RechargeServiceRequest {

    public void getRechargeService(ObserverCancelableImpl<List<RechargeServiceBean>> observer) {
        HashMap<String, String> query = HttpParamUtils.getBaseParamMap();
        query.put("padapi", "xxff-serviceList.php");
        query.put("mode", "personal.serviceList");
        // Page "0" with num "20" asks for one batch of up to 20 services; nothing here requests
        // further pages.
        query.put("page", "0");
        query.put("num", "20");
        query.put("encpass", Provider.readEncpass());
        query.put("logiuid", Provider.readId());
        // Each call builds its retrofit from the base address plus "/dt/"; padapi in the query
        // names the gateway behind it.
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_RADIO_BASE + "/dt/")
                .create(RechargeServiceApi.class)
                .getRechargeService(query)
                .compose(RxSchedulersUtil.<HttpContentBean<List<RechargeServiceBean>>>rxSchedulerToMain())
                .subscribe(observer);
    }
}
