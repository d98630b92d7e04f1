// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk): a plain replacement; Weibo is not available here, so sign-in reports an error and share reports failure.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid;
    private String token;
    private long expiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        if (bundle != null) {
            t.uid = bundle.getString("uid");
            t.token = bundle.getString("access_token");
            String expiresIn = bundle.getString("expires_in");
            try {
                t.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
            } catch (NumberFormatException e) {
                t.expiresTime = 0;
            }
        }
        return t;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }
}
