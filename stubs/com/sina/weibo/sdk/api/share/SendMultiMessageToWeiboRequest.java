// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): a plain replacement; Weibo is not available here, so sign-in reports an error and share reports failure.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
