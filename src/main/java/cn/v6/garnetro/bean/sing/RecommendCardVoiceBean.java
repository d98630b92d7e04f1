/*
 * Holds one flat record for a voice item. It has ids, a voice_url, song and singer strings, lyrics
 * as a list of strings, the author's alias, avatar and uid, a duration string and a playCard flag.
 * Each field has a plain getter and setter with no checks.
 */
package cn.v6.garnetro.bean.sing;

import java.io.Serializable;
import java.util.List;

public class RecommendCardVoiceBean implements Serializable {
    private String voice_id;
    private String voice_url;
    private String music_mame;
    private String singer;
    /**
     * Holds one string per entry. The getter returns the stored list itself, and it is null, not
     * empty, until set, so iterate only after a null check.
     */
    private List<String> lyrics_text;
    private String lyrics_id;
    private String alias;
    private String avatar;
    private String duration;
    private String uid;
    /**
     * A primitive boolean, so it starts false on a new instance and cannot be null. setPlayCard is
     * the only way to change it.
     */
    private boolean playCard;

    public String getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public String getMusic_mame() {
        return music_mame;
    }

    public void setMusic_mame(String music_mame) {
        this.music_mame = music_mame;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public List<String> getLyrics_text() {
        return lyrics_text;
    }

    public void setLyrics_text(List<String> lyrics_text) {
        this.lyrics_text = lyrics_text;
    }

    public String getLyrics_id() {
        return lyrics_id;
    }

    public void setLyrics_id(String lyrics_id) {
        this.lyrics_id = lyrics_id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isPlayCard() {
        return playCard;
    }

    public void setPlayCard(boolean playCard) {
        this.playCard = playCard;
    }
}
