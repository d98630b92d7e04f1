/*
 * Wraps four checkpoint-event endpoints on the mobile base URL: the card count, the question for a
 * level, answer submission and the level result. Each method extends the base parameter map with a
 * padapi script name and encpass, plus any level fields. It then creates the CheckpointApi from
 * the shared Retrofit instance, applies the RxSchedulersUtil transformer and subscribes the
 * caller's observer. Results and errors therefore reach the caller only through that observer, and
 * the calls share no state beyond the Retrofit field.
 */
package cn.v6.garnetro.request;

import cn.v6.garnetro.bean.CheckpointAnswerBean;
import cn.v6.garnetro.bean.CheckpointCardBean;
import cn.v6.garnetro.bean.CheckpointCardNumBean;
import cn.v6.garnetro.bean.CheckpointDetailBean;
import cn.v6.garnetro.request.api.CheckpointApi;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;

import retrofit2.Retrofit;

/**
 * 闯关相关接口
 */
public class CheckpointRequest {
    //异步OkHttpClient配置
    private final Retrofit retrofit = RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE);

    /**
     * 获取点卡相关
     *
     * @param observer
     */
    public void getCard(ObserverCancelableImpl<CheckpointCardNumBean> observer) {
        // The map from getBaseParamMap is extended in place. padapi names the server script that
        // handles the call. encpass is read from Provider on every call, so a changed login takes
        // effect on the next request.
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("padapi", "event-musicgame-myCard.php");
        paramMap.put("encpass", Provider.readEncpass());

        // A new CheckpointApi proxy is created on every call. The Retrofit call only runs once
        // subscribe attaches the observer, which then receives the parsed CheckpointCardNumBean or
        // the error.
        retrofit.create(CheckpointApi.class)
                .getCard(paramMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(observer);
    }

    /**
     * 获取问题
     *
     * @param rid      关卡编号
     * @param observer
     */
    public void getQuestion(String rid, ObserverCancelableImpl<CheckpointDetailBean> observer) {
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("padapi", "event-musicgame-question.php");
        paramMap.put("encpass", Provider.readEncpass());
        // rid selects the level. submitAnswer and getResult send it under the same key, so a level
        // is identified the same way across all three calls.
        paramMap.put("rid", rid);//关卡编号

        retrofit.create(CheckpointApi.class)
                .getQuestion(paramMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(observer);
    }

    /**
     * 提交答案
     *
     * @param rid      关卡编号
     * @param qid      问题标识
     * @param answer   答案
     * @param observer
     */
    public void submitAnswer(String rid, String qid, String answer, ObserverCancelableImpl<CheckpointAnswerBean> observer) {
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("padapi", "event-musicgame-submitAnswer.php");
        paramMap.put("encpass", Provider.readEncpass());
        paramMap.put("rid", rid);//关卡编号
        // qid names the question within level rid. answer is sent as the caller gives it, with no
        // check or trimming.
        paramMap.put("qid", qid);//问题编号
        paramMap.put("answer", answer);//答案

        retrofit.create(CheckpointApi.class)
                .submitAnswer(paramMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(observer);
    }

    /**
     * 成绩
     *
     * @param rid      关卡编号
     * @param observer
     */
    public void getResult(String rid, ObserverCancelableImpl<CheckpointCardBean> observer) {
        HashMap<String, String> paramMap = HttpParamUtils.getBaseParamMap();
        paramMap.put("padapi", "event-musicgame-myResult.php");
        paramMap.put("encpass", Provider.readEncpass());
        paramMap.put("rid", rid);//关卡编号

        retrofit.create(CheckpointApi.class)
                .getResult(paramMap)
                .compose(RxSchedulersUtil.rxSchedulerToMain())
                .subscribe(observer);
    }
}
