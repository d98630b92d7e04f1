// Stand-in for the QQ open SDK (com.tencent.tauth): a plain replacement; QQ is not available here, so sign-in and share report an error, never a token.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Tencent {
    private String accessToken;
    private String openId;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        notAvailable(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notAvailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notAvailable(listener);
    }

    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId);
    }

    /** No QQ activity ever answers, so no result is handled here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void notAvailable(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "QQ is not available", null));
            }
        });
    }
}
