// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): a plain replacement; Weibo is not available here, so sign-in reports an error and share reports failure.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
