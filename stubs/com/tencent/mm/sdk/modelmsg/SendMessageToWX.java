// Stand-in for the WeChat open SDK, old package (com.tencent.mm.sdk): a plain replacement; WeChat is not installed here, so nothing is signed in, shared or paid.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2;
        }
    }
}
