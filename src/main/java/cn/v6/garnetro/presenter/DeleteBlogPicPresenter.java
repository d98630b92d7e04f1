/*
 * Passes blog picture deletion to a DeleteBlogPicRequest, built once with the caller's callback.
 */
package cn.v6.garnetro.presenter;

import android.app.Activity;

import cn.v6.garnetro.request.DeleteBlogPicRequest;
import cn.v6.garnetro.v6library.interfaces.CallBack;

public class DeleteBlogPicPresenter{
    private DeleteBlogPicRequest request;

    public DeleteBlogPicPresenter(CallBack<Object> callBack){
        initRequest(callBack);
    }

    private void initRequest(CallBack<Object> callBack) {
        if (request == null){
            request = new DeleteBlogPicRequest(callBack);
        }
    }

    /**
     * Each call reuses that single request, and its result reaches the callback.
     */
    public void deletePic(Activity activity, String imgId){
        request.deletePic(activity,imgId);
    }
}
