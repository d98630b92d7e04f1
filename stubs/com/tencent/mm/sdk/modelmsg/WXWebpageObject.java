// Stand-in for the WeChat open SDK, old package (com.tencent.mm.sdk): a plain replacement; WeChat is not installed here, so nothing is signed in, shared or paid.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
