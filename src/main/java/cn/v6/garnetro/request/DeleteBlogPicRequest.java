/*
 * Deletes one photo by its id through the profile-photo script with act set to delphoto, and
 * reports the outcome to the CallBack given at construction. deletePic builds the parameters,
 * including the base map, pid, encpass and the logged-in uid. It then subscribes a CustomObserver
 * bound to the activity, whose handleResult routes the server flag to onSucceed or
 * handleErrorInfo. onError only delegates to CustomObserver, so this class adds no mCallback call
 * for transport failures.
 */
package cn.v6.garnetro.request;

import android.app.Activity;

import cn.v6.garnetro.request.api.DeleteBlogPicApi;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.HttpContentBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.interfaces.CallBack;
import cn.v6.garnetro.v6library.network.CustomObserver;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.network.RetrofitUtils;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.provider.Provider;

import java.util.HashMap;

import io.reactivex.annotations.NonNull;

/**
 * @Description: 删除博客的图片
 */
public class DeleteBlogPicRequest {

    /**
     * One callback is shared by every deletePic call on this instance. It is not checked for null,
     * so a null callback fails only when a response arrives.
     */
    CallBack<Object> mCallback;

    public DeleteBlogPicRequest(CallBack<Object> callback) {
        this.mCallback = callback;
    }

    public void deletePic(Activity activity, String pid) {
        // Unlike the other requests here, this one uses getRetrofit instead of getAsyncRetrofit,
        // together with the io-to-main scheduler helper.
        DeleteBlogPicApi deleteBlogPicApi = RetrofitUtils.getRetrofit(RetrofitUtils.RetrofitConverter.GSON, UrlStrs.URL_MOBILE)
                .create(DeleteBlogPicApi.class);
        HashMap<String, String> map = HttpParamUtils.getBaseParamMap();
        map.put("padapi", "profile-photo.php");
        map.put("act", "delphoto");
        map.put("pid", pid);
        map.put("encpass", Provider.readEncpass());
        // logiuid is read through ContextHolder's context, not through the activity passed in. The
        // activity is used only to build the CustomObserver.
        map.put("logiuid", Provider.readId(ContextHolder.getContext()));

        deleteBlogPicApi.deleteBlogPic(map).compose(RxSchedulersUtil.rxSchedulerHelperIoToMian())
                .subscribe(new CustomObserver(activity) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // The cast is unchecked: the response is assumed to be an HttpContentBean,
                        // and any other type throws ClassCastException inside onNext.
                        handleResult((HttpContentBean<Object>) o);
                    }

                    public void handleResult(@NonNull HttpContentBean<Object> httpContentBean) {
                        // Only flag "001" counts as success. Any other flag, including null, goes
                        // to handleErrorInfo, which also receives a null content as text.
                        if ("001".equals(httpContentBean.getFlag())) {
                            mCallback.onSucceed(httpContentBean.getContent());
                        } else {
                            mCallback.handleErrorInfo(httpContentBean.getFlag(), String.valueOf(httpContentBean.getContent()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


}
