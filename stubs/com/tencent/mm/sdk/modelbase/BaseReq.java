// Stand-in for the WeChat open SDK, old package (com.tencent.mm.sdk): a plain replacement; WeChat is not installed here, so nothing is signed in, shared or paid.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
