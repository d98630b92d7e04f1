/*
 * Holds four values for the no-show message type: a message id, a start time, a channel and the
 * sender uid. Fields start as 0 or empty strings, parseData overwrites only the keys present in
 * the payload, and packData always writes all four keys. The JSON keys msg_id and channelId map
 * onto the fields msgId and channel.
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 不显示的消息
 */
public class NoShowAttachment extends CustomAttachment {

    private Integer msgId = 0;

    private String startTime = "";

    private String channel = "";

    private String senderId = "";//消息发送者的uid


    /**
     * Static factory; each call returns a new instance holding the default values.
     */
    public static NoShowAttachment obtain() {
        return new NoShowAttachment();
    }

    public NoShowAttachment() {
        super("RX:noshowmessage");
    }

    @Override
    protected void parseData(JSONObject data) {
        // The containsKey guards keep the defaults when a key is absent. For example, a payload
        // with only senderId leaves msgId 0 and the other strings empty. A key that is present
        // with a JSON null still overwrites its field.
        if (data.containsKey("msg_id")) {
            setMsgId(data.getInteger("msg_id"));
        }
        if (data.containsKey("startTime")) {
            setStartTime(data.getString("startTime"));
        }
        if (data.containsKey("channelId")) {
            setChannel(data.getString("channelId"));
        }
        if (data.containsKey("senderId")) {
            setSenderId(data.getString("senderId"));
        }
    }

    /**
     * Has no try/catch and writes every key unconditionally, so a fresh instance packs as msg_id 0
     * and three empty strings.
     */
    @Override
    protected JSONObject packData() {
        JSONObject json = new JSONObject();
        json.put("msg_id", msgId);
        json.put("startTime", startTime);
        json.put("channelId", channel);
        json.put("senderId", senderId);
        return json;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Integer getMsgId() {
        return msgId;
    }

    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    /**
     * Labels the id msg_id to match its JSON key rather than its field name.
     */
    @Override
    public String toString() {
        return "NoShowAttachment{" +
                "msg_id=" + msgId +
                ", startTime='" + startTime + '\'' +
                ", channel='" + channel + '\'' +
                ", senderId='" + senderId + '\'' +
                '}';
    }
}
