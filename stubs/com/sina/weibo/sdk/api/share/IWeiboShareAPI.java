// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): a plain replacement; Weibo is not available here, so sign-in reports an error and share reports failure.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean isWeiboAppInstalled();

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

    boolean sendRequest(Activity activity, BaseRequest request);
}
