/*
 * Auto-reply message attachment, with the type string "DT:AutoReplyMessage". It holds notification
 * text under "msg" and a nested "target" object with "type" and "url".
 */
package cn.v6.garnetro.netease.attachment;

import android.util.Log;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 自动回复
 */

public class AutoReplyAttachment extends CustomAttachment {

    private String msg;          // 公共：消息内容（用于通知栏展示）
    private String type;         // 公共：目标类型

    private String url;          // URL专有字段

    public AutoReplyAttachment() {
        super("DT:AutoReplyMessage");
    }

    @Override
    protected void parseData(JSONObject data) {
        setMsg(data.getString("msg"));
        // parseData has no try block. A payload without "target" makes target null, and the next
        // line throws NullPointerException out of parseData after msg has already been set.
        JSONObject target = data.getJSONObject("target");
        setType(target.getString("type"));

        setUrl(target.getString("url"));
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put("msg", msg);
            JSONObject target = new JSONObject();
            target.put("type", type);

            target.put("url", url);

            data.put("target", target);

            return data;
        } catch (Exception e) {
            Log.e("JSONException", e.getMessage());
            return null;
        }
    }

    /**
     * Overrides the base class getType, so calling getType on this attachment returns the target
     * type read from the payload.
     */
    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
}
