/*
 * Requests an anchor's popularity rank from the mobile endpoint for a given uid and passes the
 * decoded content to the caller's single result method. The encpass goes to the API as its own
 * argument, while padapi and uid travel in the parameter map built by getPopularRankParams.
 */
package cn.v6.garnetro.request;

import android.app.Activity;

import cn.v6.garnetro.bean.PopularRankBean;
import cn.v6.garnetro.request.api.PopularRankApi;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.BaseObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

public class PopularRankRequest {

    public interface CallBack {
        void result(PopularRankBean bean);
    }
    CallBack callBack;
    public PopularRankRequest(CallBack call) {
        this.callBack = call;
    }

    public void getAnchorPopularRank(Activity activity,String uid){
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON,UrlStrs.URL_MOBILE)
                .create(PopularRankApi.class)
                .getPopularRank(Provider.readEncpass(),getPopularRankParams(uid))
                .compose(RxSchedulersUtil.<HttpContentBean<PopularRankBean>>rxSchedulerToMain())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // The response is cast to the content wrapper and only its content is
                        // forwarded; the flag is not examined here.
                        handleRankContent((HttpContentBean<PopularRankBean>) o);
                    }

                    public void handleRankContent(@NonNull HttpContentBean<PopularRankBean> bean) {
                        // callBack is used without a null check, so the constructor argument must
                        // be non-null, and a null content reaches result as is.
                        callBack.result(bean.getContent());
                    }

                    @Override
                    public void onServerError(String flag, String info) {

                    }

                    @Override
                    public void onSystemError(Throwable e) {

                    }
                });
    }
    /**
     * The base parameter map gains padapi, naming the server script, and the anchor uid.
     */
    private HashMap<String,String> getPopularRankParams(String uid){
        HashMap<String,String> paramsMap = HttpParamUtils.getBaseParamMap();
        paramsMap.put("padapi", "room-getAnchorPopularRank.php");
        paramsMap.put("uid", uid);
        return paramsMap;
    }
}
