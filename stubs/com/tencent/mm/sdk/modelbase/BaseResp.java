// Stand-in for the WeChat open SDK, old package (com.tencent.mm.sdk): a plain replacement; WeChat is not installed here, so nothing is signed in, shared or paid.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    /** 1 = auth (sign-in), 2 = share. */
    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
