/*
 * Describes one voice card with the owner's profile fields, the audio link and duration, and song
 * details with lyrics. Every scalar is kept as a String, so values such as fans_num or duration
 * must be parsed and null-checked by the caller. It is Serializable with a fixed serialVersionUID,
 * and toString prints every field, including the lyric list.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心语音卡片
 */
public class VoiceCardBean implements Serializable {
	/**
	 * Fixed so that adding fields does not by itself make earlier serialized cards unreadable;
	 * changing this value makes those earlier forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String uid;
	private String alias;
	private String avatar;
	private String sex;
	private String voice_url;
	private String fans_num;
	private String tm;
	private String lyrics_id;
	private String duration;
	private String is_follow;
	private String voice_type;//卡片类型
	private String singer;//歌手
	private String music_mame;//歌曲名称
	/**
	 * Each element is one lyric string; unlike VoiceCardListBean.getList, this getter returns null
	 * when nothing was set.
	 */
	private List<String> lyrics_text;//歌词内容

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getVoice_url() {
		return voice_url;
	}

	public void setVoice_url(String voice_url) {
		this.voice_url = voice_url;
	}

	public String getFans_num() {
		return fans_num;
	}

	public void setFans_num(String fans_num) {
		this.fans_num = fans_num;
	}

	public String getTm() {
		return tm;
	}

	public void setTm(String tm) {
		this.tm = tm;
	}

	public String getLyrics_id() {
		return lyrics_id;
	}

	public void setLyrics_id(String lyrics_id) {
		this.lyrics_id = lyrics_id;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
	}

	public String getVoice_type() {
		return voice_type;
	}

	public void setVoice_type(String voice_type) {
		this.voice_type = voice_type;
	}

	public String getSinger() {
		return singer;
	}

	public void setSinger(String singer) {
		this.singer = singer;
	}

	public String getMusic_mame() {
		return music_mame;
	}

	public void setMusic_mame(String music_mame) {
		this.music_mame = music_mame;
	}

	public List<String> getLyrics_text() {
		return lyrics_text;
	}

	public void setLyrics_text(List<String> lyrics_text) {
		this.lyrics_text = lyrics_text;
	}

	@Override
	public String toString() {
		// String concatenation turns each unset field into the text null instead of throwing, and
		// the list is printed through its own toString.
		return "VoiceCardBean{" +
				"id='" + id + '\'' +
				", uid='" + uid + '\'' +
				", alias='" + alias + '\'' +
				", avatar='" + avatar + '\'' +
				", sex='" + sex + '\'' +
				", voice_url='" + voice_url + '\'' +
				", fans_num='" + fans_num + '\'' +
				", tm='" + tm + '\'' +
				", lyrics_id='" + lyrics_id + '\'' +
				", duration='" + duration + '\'' +
				", is_follow='" + is_follow + '\'' +
				", voice_type='" + voice_type + '\'' +
				", singer='" + singer + '\'' +
				", music_mame='" + music_mame + '\'' +
				", lyrics_text=" + lyrics_text +
				'}';
	}
}
