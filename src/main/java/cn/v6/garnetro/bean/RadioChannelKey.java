/*
 * Extends MessageBean with four strings: expire, uid, channelKey and channel.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;
import java.io.Serializable;

public class RadioChannelKey extends MessageBean implements Serializable {
    /**
     * expire is kept as text; turning it into a time or comparing it with the clock is left to
     * callers.
     */
    private String expire;
    private String uid;
    /**
     * channelKey is returned exactly as stored, with no check or change.
     */
    private String channelKey;
    private String channel;

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
