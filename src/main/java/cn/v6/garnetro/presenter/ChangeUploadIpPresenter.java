/*
 * Requests a new upload IP over HTTP for a stream and falls back to the room's chat socket when
 * that request fails. One ChangeUploadIpRequest is created lazily and reused; each call installs a
 * new callback that captures that call's str and streamName. onDestory cancels the request.
 */
package cn.v6.garnetro.presenter;

import android.text.TextUtils;

import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.request.ChangeUploadIpRequest;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.v6library.utils.LogUtils;

public class ChangeUploadIpPresenter {
    private ChangeUploadIpRequest request;
    private RoomActivityBusinessable roomBusiness;
    private static final String TAG = ChangeUploadIpPresenter.class.getName();

    public ChangeUploadIpPresenter(RoomActivityBusinessable roomBusiness) {
        this.roomBusiness = roomBusiness;
    }

    /**
     * 请求更换上传ip，请求失败时改由socket通知
     */
    public void changeUploadIp(String str, String streamName) {
        // Created on first use and kept for later calls and for cancelling in onDestory.
        if (request == null) {
            request = new ChangeUploadIpRequest();
        }

        // The callback is replaced on each call; both failure paths resend the same str and
        // streamName through socketChangeIp.
        request.setSimpleCancleable(new SimpleCancleableImpl<>(new RetrofitCallBack<String>() {

            @Override
            public void handleErrorInfo(String errorType, String errorMsg) {
                socketChangeIp(str, streamName);
            }

            @Override
            public void error(Throwable throwable) {
                socketChangeIp(str, streamName);
            }

            @Override
            public void onSucceed(String result) {
                handleUploadResult(result);

            }
        }));
        // A null or empty str skips the request entirely, so neither the result nor the socket
        // fallback happens.
        if (!TextUtils.isEmpty(str)) {
            LogUtils.e(TAG, str);
            request.livePlayVideo(str, streamName);
        }

    }

    private void handleUploadResult(String result) {

    }

    /**
     * 通过socket通知更换上传ip
     */
    public void socketChangeIp(String str, String streamName) {
        // The fallback is dropped without notice when the room business or its chat socket is
        // null.
        if (roomBusiness != null && roomBusiness.getChatSocket() != null) {
            roomBusiness.getChatSocket().sendChangeUploadIp(str, streamName);
        }
    }

    public void onDestory() {
        // Cancelling needs a request to have been created by changeUploadIp.
        if (request != null) {
            request.cancle();
        }
    }
}
