/*
 * Carries a picture message under the "DT:PicMsg" tag with four flat string fields: a picture
 * address, a button address, a text and how the address opens. parseData copies each key into its
 * field and packData writes them back under the same keys, so the two methods stay symmetric.
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

public class SecretTaskAttachment extends CustomAttachment {


    //图片地址
    private String pic;

    //按钮地址
    private String url;

    //文案
    private String msg;

    //地址的打开方式
    private String urlType;

    public SecretTaskAttachment() {
        super("DT:PicMsg");
    }

    /**
     * 解析自定义消息 *
     */
    @Override
    protected void parseData(JSONObject data) {
        setPic(data.getString("pic"));
        setUrl(data.getString("url"));
        setMsg(data.getString("msg"));
        // urlType is kept as a raw string. Nothing here limits it to particular values, and a
        // missing key yields null.
        setUrlType(data.getString("urlType"));
    }

    /**
     * 组装本地json
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("pic", pic);
        data.put("url", url);
        data.put("msg", msg);
        data.put("urlType", urlType);
        return data;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
