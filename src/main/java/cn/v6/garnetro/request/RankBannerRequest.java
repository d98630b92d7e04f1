/*
 * Requests the three-rank-list summary (padapi rank-getThreeRankList.php) from the radio base and
 * reports to a RetrofitCallBack. Only onSucceed and handleErrorInfo are used here; a flag of "001"
 * delivers the content, while other flags, server errors and system errors all go to
 * handleErrorInfo. A system error arrives with a null flag, which tells it apart from the flagged
 * cases.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.RankBannerBean;
import cn.v6.garnetro.request.api.RankBannerApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

import java.util.HashMap;

public class RankBannerRequest {
    /**
     * Used without null checks in every branch, so the constructor argument must be non-null.
     */
    RetrofitCallBack<RankBannerBean> callBack;
    public RankBannerRequest(RetrofitCallBack<RankBannerBean> call) {
        this.callBack = call;
    }

    public void sendRequest() {
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON,UrlStrs.URL_RADIO_BASE)
                .create(RankBannerApi.class)
                .getRankBanner(getRankBannerParams())
                .compose(RxSchedulersUtil.<HttpContentBean<RankBannerBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleBannerResponse((HttpContentBean<RankBannerBean>) o);
                    }

                    public void handleBannerResponse(HttpContentBean<RankBannerBean> bean) {
                        String flag = bean.getFlag();
                        if ("001".equals(flag)) {
                            // On success the content is passed on directly, even if it is null.
                            RankBannerBean content = bean.getContent();
                            callBack.onSucceed(content);
                        } else {
                            // For other flags the content object's toString becomes the info text,
                            // so this branch expects content to be present.
                            callBack.handleErrorInfo(flag,bean.getContent().toString());
                        }
                    }

                    // Server and system errors are passed on to handleErrorInfo, so callBack hears
                    // when the network fails.
                    @Override
                    public void onServerError(String flag, String info) {
                        callBack.handleErrorInfo(flag, info);
                    }

                    @Override
                    public void onSystemError(Throwable e) {
                        // String.valueOf gives the throwable's class name and message as the info
                        // text.
                        callBack.handleErrorInfo(null, String.valueOf(e));
                    }
                });
    }


    /**
     * Only padapi is added to the base parameters.
     */
    private HashMap<String,String> getRankBannerParams() {
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("padapi","rank-getThreeRankList.php");
        return params;
    }
}
