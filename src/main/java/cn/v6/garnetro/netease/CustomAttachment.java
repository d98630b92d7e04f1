/*
 * Base for custom attachments: each holds its kind string and supplies packData and parseData,
 * while toJson and fromJson wrap them in the shared envelope.
 */
package cn.v6.garnetro.netease;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义附件基类
 *
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected String type;

    public CustomAttachment(String type) {
        this.type = type;
    }

    /**
     * Null content skips parseData, so subclasses never receive null.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean b) {
        return CustomAttachParser.packData(type, packData());
    }

    public String getType() {
        return type;
    }

    protected abstract JSONObject packData();

    protected abstract void parseData(JSONObject data);
}
