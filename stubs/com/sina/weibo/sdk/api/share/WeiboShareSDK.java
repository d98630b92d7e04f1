// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): a plain replacement; Weibo is not available here, so sign-in reports an error and share reports failure.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboShareSDK {
    /**
     * The API of a device without Weibo: a share request is answered with ERR_FAIL to the sending
     * activity when it handles responses (as the Weibo client would on return).
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return false;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                return false;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                return false;
            }

            @Override
            public boolean sendRequest(Activity activity, final BaseRequest request) {
                if (activity instanceof IWeiboHandler.Response) {
                    final IWeiboHandler.Response handler = (IWeiboHandler.Response) activity;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            BaseResponse response = new BaseResponse();
                            response.errCode = WBConstants.ErrorCode.ERR_FAIL;
                            response.errMsg = "Weibo is not available";
                            response.transaction = request == null ? null : request.transaction;
                            handler.onResponse(response);
                        }
                    });
                }
                return false;
            }
        };
    }
}
