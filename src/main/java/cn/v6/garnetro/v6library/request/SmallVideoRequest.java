/*
 * Requests a page of small videos from the mobile endpoint, shaping the query by SmallVideoType.
 * Login credentials are sent only for FOLLOW and PERSONAL, and a lastVid cursor only for recommend
 * pages after the first. Like RSmallVideoRequest, it shares recids through the StatisticValue
 * singleton: it sends the one stored for the same type and page and saves the one the response
 * returns. Results arrive as onSuccess or as an int error code, and all parameters travel in one
 * map.
 */
package cn.v6.garnetro.v6library.request;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.garnetro.v6library.bean.SmallVideoListBean;
import cn.v6.garnetro.v6library.constants.SmallVideoType;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.CustomObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.network.ServerException;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.request.api.SmallVideoApi;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.LogUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class SmallVideoRequest {
    Callback callback;

    public SmallVideoRequest(Callback callback) {
        this.callback = callback;
        baseUrl = UrlStrs.URL_MOBILE;
    }

    /**
     * Set in the constructor to URL_MOBILE; getVideoList builds a Retrofit instance on it for
     * every call.
     */
    private String baseUrl;

    public void getVideoList(Activity context, SmallVideoType type, int page, @Nullable String uid, String lastVid) {
        SmallVideoApi smallVideoApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, baseUrl)
                .create(SmallVideoApi.class);
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        // Only these two types send encpass and logiuid, so every other type is requested without
        // a login identity.
        if (type == SmallVideoType.FOLLOW || type == SmallVideoType.PERSONAL) {
            paramMap.put("encpass", Provider.readEncpass());
            paramMap.put("logiuid", Provider.readId(ContextHolder.getContext()));
        }
        paramMap.put("padapi","minivideo-getlist.php");
        // act takes the type's own string, unlike RSmallVideoRequest, which fixes it.
        paramMap.put("act", type.getType());
        paramMap.put("page", page + "");
        // For example, type recommend at page 2 adds lastVid, while page 1 of recommend, or any
        // page of another type, sends none.
        if (page > 1 && "recommend".equals(type.getType())) {
            paramMap.put("lastVid", lastVid);
        }
        paramMap.put("pagesize", String.valueOf(20));
        if (!TextUtils.isEmpty(uid)) {
            paramMap.put("uid", uid);
        }
        // This is empty when no earlier response for this type name and page stored a recid, and
        // then recid is left out.
        String videoTypeRecid = StatisticValue.getInstance().getVideoTypeRecid(type.name(), page + "");
        if (!TextUtils.isEmpty(videoTypeRecid)) {
            paramMap.put("recid", videoTypeRecid);
        }
        smallVideoApi.getVideoList(paramMap)
                .doOnNext(new Consumer<HttpContentBean<SmallVideoListBean>>() {
                    @Override
                    public void accept(HttpContentBean<SmallVideoListBean> bean) throws Exception {
                        LogUtils.e("test", "accept -- thread  : " + Thread.currentThread().getName());
                        SmallVideoListBean content = bean.getContent();
                        // Without content nothing is tagged or stored, and handleVideoList reports
                        // error 1.
                        if (content == null) {
                            return;
                        }
                        List<SmallVideoBean> videoBeans = content.getList();
                        if (!(videoBeans == null || videoBeans.size() <= 0)) {
                            for (SmallVideoBean video : videoBeans) {
                                video.setRecid(content.getRecid());
                            }
                        }
                        StatisticValue.getInstance().setVideoPageName(RStatisticInfo.getPageMe());
                        // Saved so that the next request for this type and page sends this recid
                        // back.
                        StatisticValue.getInstance().setVideoTypeRecid(type.name(), page + "", content.getRecid());
                    }
                })
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(new CustomObserver<HttpContentBean<SmallVideoListBean>>(context) {
                    @Override
                    public void onNext(@NonNull HttpContentBean<SmallVideoListBean> bean) {
                        handleVideoList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a ServerException with code "203" yields 203 and returns early;
                        // everything else falls through to 1.
                        if (e instanceof ServerException) {
                            if (((ServerException) e).getErrorCode().equals("203")) {
                                callback.onError(203);
                                return;
                            }
                        }
                        callback.onError(1);
                    }

                    public void handleVideoList(@NonNull HttpContentBean<SmallVideoListBean> bean) {
                        LogUtils.e("test",  "onNext -- thread  : " + Thread.currentThread().getName());
                        if (bean.getContent() == null) {
                            callback.onError(1);
                            return;
                        }
                        callback.onSuccess(bean.getContent());
                        // Unlike RSmallVideoRequest, page-view statistics are sent for every page,
                        // the first included.
                        StatiscProxy.smallVideoListStatisticPv(StatisticValue.getInstance().getSmallVideoModule(type.getType()), "", page + "", bean.getContent().getRecid());
                    }

                });

    }

    /**
     * Narrower than RSmallVideoRequest.Callback: only the list result and the error code are
     * delivered here.
     */
    public interface Callback {
        void onError(int error);

        void onSuccess(SmallVideoListBean listBean);

        void onSubscribe(@NonNull Disposable d);
    }
}
