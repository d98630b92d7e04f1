/*
 * Serializable record of an id, a list of lyric strings, singer_name, music_mame and type, all set
 * and read through plain accessors.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class VoiceLyricsBean implements Serializable {
    private String id;
    /**
     * Stored and returned as the same List object; it can be null or empty.
     */
    private List<String> lyrics;
    private String singer_name;
    /**
     * With no serialVersionUID declared, renaming or removing a field changes the computed one,
     * and instances serialized earlier then fail to deserialize.
     */
    private String music_mame;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getLyrics() {
        return lyrics;
    }

    public void setLyrics(List<String> lyrics) {
        this.lyrics = lyrics;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public String getMusic_mame() {
        return music_mame;
    }

    public void setMusic_mame(String music_mame) {
        this.music_mame = music_mame;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
