/*
 * Carries a plain system text notice under the "DT:SysTextMsg" tag, with one content string that
 * parseData reads and packData writes back under "content".
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 文本通知（系统）
 */
public class SysTextAttachment extends CustomAttachment {

    private String content;

    public SysTextAttachment() {
        super("DT:SysTextMsg");
    }

    public SysTextAttachment(String content) {
        // Chaining to this() sets the type tag before content is stored.
        this();
        this.content = content;
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.getString("content");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        return data;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
