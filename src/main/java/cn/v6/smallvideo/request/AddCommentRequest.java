/*
 * Builds one comment form on top of the shared base parameters and sends it on an async GSON
 * Retrofit client. Delivery switches to the main thread and feeds the same observer on every call,
 * so one callback receives all results.
 */
package cn.v6.smallvideo.request;

import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.smallvideo.bean.AddCommentResultBean;
import cn.v6.smallvideo.request.api.AddCommentApi;

import java.util.HashMap;

/**
 * Adds a comment (or a reply to one) under a small video (message-comment_add.php); the result
 * is the new comment.
 */
public class AddCommentRequest {

    /**
     * Final, so each addComment call subscribes this same instance rather than a new observer.
     */
    private final ObserverCancelableImpl<AddCommentResultBean> observer;

    /**
     * The raw RetrofitCallBack is adapted without a type argument, which is why the unchecked
     * warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    public AddCommentRequest(RetrofitCallBack callBack) {
        this.observer = new ObserverCancelableImpl<AddCommentResultBean>(callBack);
    }

    /**
     * @param replyId  comment replied to ("" for a new comment)
     * @param replyUid author of that comment ("" for a new comment)
     */
    public void addComment(String videoId, String content, String replyId, String replyUid) {
        HashMap<String, String> params = HttpParamUtils.getBaseParamMap();
        params.put("padapi", "message-comment_add.php");
        params.put("id", videoId);
        params.put("msg", content);
        // quote is fixed to video, so this request only targets video comments.
        params.put("quote", "video");
        // Null reply fields are sent as empty strings, the value that marks a top-level comment.
        params.put("replyid", replyId == null ? "" : replyId);
        params.put("tuid", replyUid == null ? "" : replyUid);
        // Login values are read when the call is made, not at construction, so they follow whoever
        // is logged in at that moment.
        params.put("logiuid", UserInfoUtils.getLoginUID());
        params.put("encpass", Provider.readEncpass());
        RetrofitUtils.getAsyncRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE)
                .create(AddCommentApi.class).addComment(params)
                .compose(RxSchedulersUtil.<HttpContentBean<AddCommentResultBean>>rxSchedulerToMain())
                .subscribe(observer);
    }
}
