/*
 * Declares four POST calls to index.php that together drive one answer-and-pass flow. Each returns
 * its own bean type inside HttpContentBean. Nothing in this interface enforces the order of calls,
 * so callers must sequence them.
 */
package cn.v6.garnetro.request.api;

import cn.v6.garnetro.bean.CheckpointAnswerBean;
import cn.v6.garnetro.bean.CheckpointCardBean;
import cn.v6.garnetro.bean.CheckpointCardNumBean;
import cn.v6.garnetro.bean.CheckpointDetailBean;
import cn.v6.garnetro.v6library.bean.HttpContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * None of these POSTs is form-encoded, so every parameter travels in the URL query and no body
 * fields are declared.
 */
public interface CheckpointApi {
    /*首次进入关卡是答题 这个接口进行开始答题状态的返回 以及答题状态之前的数据刷新*/
    @POST("index.php")
    Observable<HttpContentBean<CheckpointDetailBean>> getQuestion(@QueryMap Map<String, String> params);

    /*答题时候提交答案*/
    @POST("index.php")
    Observable<HttpContentBean<CheckpointAnswerBean>> submitAnswer(@QueryMap Map<String, String> params);

    /*答题全部提交完毕后调用给出是否过关 以及过关得到卡片信息*/
    @POST("index.php")
    Observable<HttpContentBean<CheckpointCardBean>> getResult(@QueryMap Map<String, String> params);

    /*关卡内点击获取卡号数*/
    @POST("index.php")
    Observable<HttpContentBean<CheckpointCardNumBean>> getCard(@QueryMap Map<String, String> params);
}
