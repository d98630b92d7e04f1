package cn.v6.garnetro.netease;

/**
 * Mute state of a conversation (im-getMessageMute.php content): mute "1" muted, "0" not.
 */
public class MessageMuteBean {
    private String mute;

    public String getMute() {
        return mute;
    }

    public void setMute(String mute) {
        this.mute = mute;
    }
}
