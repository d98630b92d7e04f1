/*
 * Text card message for the order-management list, with the type string "DT:CardTxtMsg". Its
 * content and extra strings are copied to and from JSON keys of the same names.
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 卡片-订单管理的列表文案消息
 */

public class CardTxtAttachment extends CustomAttachment {
    private String content;

    private String extra;

    public CardTxtAttachment() {
        super("DT:CardTxtMsg");
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves its field null, and packData then writes that null back under the
        // same key.
        setContent(data.getString("content"));
        setExtra(data.getString("extra"));
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();

        data.put("content", content);
        data.put("extra", extra);

        return data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
