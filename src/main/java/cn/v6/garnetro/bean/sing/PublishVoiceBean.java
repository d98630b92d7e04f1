/*
 * Plain data holder for publishing a voice work, with five String fields (type, voice URL, lyrics
 * id, duration, reply id) and a getter and setter for each.
 */
package cn.v6.garnetro.bean.sing;

public class PublishVoiceBean {

    /**
     * Every field starts as null, and the setters store values as given, without checking them.
     */
    private String type;
    private String voiceUrl;
    private String lyricsId;

    /**
     * 欲发布作品的时长
     */
    private String duration;

    private String replyId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getLyricsId() {
        return lyricsId;
    }

    public void setLyricsId(String lyricsId) {
        this.lyricsId = lyricsId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
