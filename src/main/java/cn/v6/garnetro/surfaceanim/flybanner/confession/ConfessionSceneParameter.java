/*
 * Carries one confession banner's data: room and user ids, both names, avatar and background URLs,
 * the message, a show time and a header flag. The two name setters shorten long names; the other
 * accessors store and return values unchanged. ConfessionScene and ConfessionElement read these
 * values to set the frame count, the text and the images.
 */
package cn.v6.garnetro.surfaceanim.flybanner.confession;

import cn.v6.garnetro.surfaceanim.AnimScene;

/**
 * 表白消息参数
 */

public class ConfessionSceneParameter extends AnimScene.SceneParameter{

	private String rid;
	private String uid;
	private String fromUser;
	private String toUser;
	private String link;
	private String uavatar;
	private String tavatar;
	private String bgUrl;
	private String text;
	/**
	 * Read as a count of 30-frame units only when withHeader is set and the value is at least 1;
	 * otherwise the defaults apply.
	 */
	private int showtm;
	private boolean withHeader;
	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getBgUrl() {
		return bgUrl;
	}

	public void setBgUrl(String bgUrl) {
		this.bgUrl = bgUrl;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getFromUser() {
		return fromUser;
	}

	public void setFromUser(String fromUser) {
		// Names over 10 chars keep the first 10 plus "...", so a 14-char name becomes 13 chars;
		// null and shorter names are stored as given.
		if (fromUser != null && fromUser.length() > 10) {
			this.fromUser = fromUser.substring(0, 10) + "...";
		} else {
			this.fromUser = fromUser;
		}
	}

	public String getToUser() {
		return toUser;
	}

	public void setToUser(String toUser) {
		// Same truncation rule as setFromUser, applied to the other name.
		if (toUser != null && toUser.length() > 10) {
			this.toUser = toUser.substring(0, 10) + "...";
		} else {
			this.toUser = toUser;
		}
	}

	public boolean isWithHeader() {
		return withHeader;
	}

	public void setWithHeader(boolean withHeader) {
		this.withHeader = withHeader;
	}

	public String getUavatar() {
		return uavatar;
	}

	public void setUavatar(String uavatar) {
		this.uavatar = uavatar;
	}

	public String getTavatar() {
		return tavatar;
	}

	public void setTavatar(String tavatar) {
		this.tavatar = tavatar;
	}

	public int getShowtm() {
		return showtm;
	}

	public void setShowtm(int showtm) {
		this.showtm = showtm;
	}

	public String getLink() {
		return link;
	}
	public void setLink(String link){
		this.link = link;
	}
}
