// Stand-in for the WeChat open SDK, old package (com.tencent.mm.sdk): a plain replacement; WeChat is not installed here, so nothing is signed in, shared or paid.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return 1;
        }
    }
}
