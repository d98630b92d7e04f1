// Stand-in for the WeChat open SDK, old package (com.tencent.mm.sdk): a plain replacement; WeChat is not installed here, so nothing is signed in, shared or paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * The API of a device without WeChat: requests are not delivered (sendReq answers false), so no
     * auth code, share or payment result ever comes back; intents carry no WeChat response.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
