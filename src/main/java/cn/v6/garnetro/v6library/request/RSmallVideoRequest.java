/*
 * Builds and sends three kinds of requests and reports each outcome through one shared Callback: a
 * paged small-video list fetched with Retrofit and RxJava, a batch video delete, and a mini-game
 * list. The last two are posted through RequestHelper, and their JSON is parsed by hand. The
 * video-list path reads a recommendation id that StatisticValue remembered for the same type and
 * page, sends it, and then stores the id the server returns. That makes the StatisticValue
 * singleton shared state between calls. For the two posted requests, a flag of "001" counts as
 * success and any other flag goes to handleErrorInfo.
 */
package cn.v6.garnetro.v6library.request;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.bean.PageMiniGameBean;
import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.garnetro.v6library.bean.SmallVideoListBean;
import cn.v6.garnetro.v6library.constants.SmallVideoType;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.CustomObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.network.RequestHelper;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RSmallVideoRequest {
    /**
     * Receives every result of this object; it is set once in the constructor and used by all
     * three requests.
     */
    Callback callback;
    private String baseUrl;

    public RSmallVideoRequest(Callback callback) {
        this.callback = callback;
        // Only the video list uses this base; the delete and mini-game calls post to
        // URL_RADIO_BASE_INDEX instead.
        baseUrl = UrlStrs.URL_RADIO_BASE;
    }

    public void getVideoList(Activity context, SmallVideoType type, int page, @Nullable String uid, String lastVid) {
        SmallVideoApi smallVideoApi = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, baseUrl)
                .create(SmallVideoApi.class);
        // paramMap carries the shared base parameters plus login credentials and is passed as the
        // second map to getVideos; hashMap holds the list query itself and goes first.
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("encpass", Provider.readEncpass());
        paramMap.put("logiuid", Provider.readId());
        HashMap<String, String> hashMap = new HashMap<>();
        // The action is always "user" here, whatever type is passed; type only keys the stored
        // recid and picks the statistics module.
        hashMap.put("act", "user");
        hashMap.put("page", String.valueOf(page));
        hashMap.put("padapi","minivideo-getlist.php");
        hashMap.put("pagesize", String.valueOf(20));
        if (!TextUtils.isEmpty(uid)) {
            hashMap.put("uid", uid);
        }
        // Reuses the recid saved by an earlier response for the same type name and page number.
        // For example, a repeat request for page 3 of a type sends the recid the earlier page-3
        // response returned, while the first request for that pair sends none.
        String videoTypeRecid = StatisticValue.getInstance().getVideoTypeRecid(type.name(), page + "");
        if (!TextUtils.isEmpty(videoTypeRecid)) {
            hashMap.put("recid", videoTypeRecid);
        }
        // doOnNext is attached before the scheduler transformer, so the tagging below runs ahead
        // of whatever thread switch rxSchedulerToMain applies, and the observer receives beans
        // that are already tagged.
        smallVideoApi.getVideos(hashMap, paramMap)
                .doOnNext(new Consumer<HttpContentBean<SmallVideoListBean>>() {
                    @Override
                    public void accept(HttpContentBean<SmallVideoListBean> bean) throws Exception {
                        LogUtils.e("test", "accept -- thread  : " + Thread.currentThread().getName());
                        SmallVideoListBean content = bean.getContent();
                        // A response with no content skips tagging and storing; the observer then
                        // reports it as error 1.
                        if (content == null) {
                            return;
                        }
                        List<SmallVideoBean> videoBeans = content.getList();
                        if (!(videoBeans == null || videoBeans.size() <= 0)) {
                            // Copies the list-level recid onto each video so that each bean
                            // carries it on its own.
                            for (SmallVideoBean video : videoBeans) {
                                video.setRecid(content.getRecid());
                            }
                        }
                        StatisticValue.getInstance().setVideoPageName(RStatisticInfo.getPageMe());
                        // Remembers this recid for the type and page, and the next request for the
                        // same pair sends it back.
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
                        // A ServerException whose code is "203" is passed on as 203; every other
                        // failure, network errors included, becomes 1. super.onError runs first,
                        // so CustomObserver's shared handling still happens.
                        if (e instanceof ServerException && ((ServerException) e).getErrorCode().equals("203")) {
                            callback.onError(203);
                        }else{
                            callback.onError(1);
                        }
                    }

                    public void handleVideoList(@NonNull HttpContentBean<SmallVideoListBean> bean) {
                        LogUtils.e("test",  "onNext -- thread  : " + Thread.currentThread().getName());
                        if (bean.getContent() == null) {
                            callback.onError(1);
                            return;
                        }
                        callback.onSuccess(bean.getContent());
                        // Page-view statistics are sent only for pages after the first.
                        if (page > 1) {
                            StatiscProxy.smallVideoListStatisticPv(StatisticValue.getInstance().getSmallVideoModule(type.getType()), "", page + "", bean.getContent().getRecid());
                        }
                    }

                });
    }

    /**
     * vids is sent unchanged as a body parameter. A flag of "001" reports the content text through
     * delVideoSuccess; any other flag goes to handleErrorInfo with the server's content.
     */
    public void deleteVideo(String vids){
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("encpass", Provider.readEncpass());
        paramMap.put("vids",vids);
        HashMap<String,String> map = new HashMap<>();
        map.put("padapi", "user-deleteVideoBatch.php");
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    // getString throws JSONException when flag or content is missing, and the
                    // catch reports that through error.
                    String flag = obj.getString("flag");
                    if ("001".equals(flag)) {
                        callback.delVideoSuccess(obj.getString("content"));
                    } else {
                        callback.handleErrorInfo(flag, obj.getString("content"));
                    }
                } catch (JSONException e) {
                    callback.error(e);
                    e.printStackTrace();
                }
                // hideLoading runs after both the success branch and the parse-failure branch, but
                // not on the transport error path below.
                callback.hideLoading();
            }

            @Override
            public void error(Throwable throwable) {
                callback.error(throwable);
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX, map, paramMap);
    }

    /**
     * Uses the same flag handling as deleteVideo, except that the success content is a JSON array
     * turned into PageMiniGameBean objects.
     */
    public void getMiniGameList() {
        HashMap<String, String> faceParam = new HashMap<>();
        faceParam.put("padapi", "minigame-game_list.php");
        HashMap<String, String> allParamWithNew = HttpParamUtils.getBaseParamMap();
        allParamWithNew.put("encpass", Provider.readEncpass());
        RequestHelper.getInstance().sendPostRequestOnMain(new RequestCallBack() {
            @Override
            public void onSucceed(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    String flag = obj.getString("flag");
                    if ("001".equals(flag)) {
                        // getJSONArray throws if content is not an array. A missing field inside
                        // parseMiniGameList also lands in the catch, so one bad entry drops the
                        // whole list.
                        callback.getMiniGameList(parseMiniGameList(obj.getJSONArray("content")));
                    } else {
                        callback.handleErrorInfo(flag, obj.getString("content"));
                    }
                } catch (JSONException e) {
                    callback.error(e);
                    e.printStackTrace();
                }
                callback.hideLoading();
            }

            @Override
            public void error(Throwable throwable) {
                callback.error(throwable);
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX, faceParam, allParamWithNew);
    }

    /**
     * 解析小游戏列表
     */
    final List<PageMiniGameBean> parseMiniGameList(JSONArray array) throws JSONException {
        // Keeps the server's order, and an empty array yields an empty list. Each of the eight
        // fields is read with getString, so a missing key aborts the whole parse with
        // JSONException rather than leaving a field blank.
        List<PageMiniGameBean> miniGameList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            PageMiniGameBean miniGameBean = new PageMiniGameBean();
            miniGameBean.setIcon(jsonObject.getString("icon"));
            miniGameBean.setId(jsonObject.getString("id"));
            miniGameBean.setNum(jsonObject.getString("num"));
            miniGameBean.setPrice(jsonObject.getString("price"));
            miniGameBean.setTitle(jsonObject.getString("title"));
            miniGameBean.setType(jsonObject.getString("type"));
            miniGameBean.setUid(jsonObject.getString("uid"));
            miniGameBean.setUnit(jsonObject.getString("unit"));
            miniGameList.add(miniGameBean);
        }
        return miniGameList;
    }

    /**
     * onError and onSuccess serve the video list, while handleErrorInfo, hideLoading, error,
     * delVideoSuccess and getMiniGameList serve the two posted requests.
     */
    public interface Callback {
        /**
         * Receives 203 for a server code of "203"; every other video-list failure, including empty
         * content, arrives as 1.
         */
        void onError(int error);

        void onSuccess(SmallVideoListBean listBean);

        void onSubscribe(@NonNull Disposable d);

        void handleErrorInfo(String flag, String content);

        void showLoading();

        void hideLoading();

        void error(Throwable e);

        void delVideoSuccess(String content);

        void getMiniGameList(List<PageMiniGameBean> miniGameBean);

    }
}
