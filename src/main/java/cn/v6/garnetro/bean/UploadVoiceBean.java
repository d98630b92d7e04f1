package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.BaseBean;

/**
 * Holds the result of a voice upload together with its local recording. Every value is kept as a
 * String.
 */
public class UploadVoiceBean extends BaseBean {
	/**
	 * Unlike the other fields, this name starts with a capital letter, while the accessors spell
	 * it uploadSucessHint.
	 */
	private String UploadSucessHint;// 上传成功的提示
	private String state;// 上传状态
	private String sid;
	private String netVoiceUrl;// 声音的网络地址
	/**
	 * The length is stored as text, so parse it before using it in arithmetic.
	 */
	private String seconds;// 声音时间
	private String voiceFilePath;// 录音文件路径
	private String type;
	private String lyricsId;
	private String replyId;
	/**
	 * @return the uploadSucessHint
	 */
	public String getUploadSucessHint() {
		return UploadSucessHint;
	}

	/**
	 * @param uploadSucessHint
	 *            the uploadSucessHint to set
	 */
	public void setUploadSucessHint(String uploadSucessHint) {
		// The parameter differs from the field only by the capital U, so this assigns the field
		// without needing this.
		UploadSucessHint = uploadSucessHint;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * @return the sid
	 */
	public String getSid() {
		return sid;
	}

	/**
	 * @param sid
	 *            the sid to set
	 */
	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * @return the netVoiceUrl
	 */
	public String getNetVoiceUrl() {
		return netVoiceUrl;
	}

	/**
	 * @param netVoiceUrl
	 *            the netVoiceUrl to set
	 */
	public void setNetVoiceUrl(String netVoiceUrl) {
		this.netVoiceUrl = netVoiceUrl;
	}

	/**
	 * @return the seconds
	 */
	public String getSeconds() {
		return seconds;
	}

	/**
	 * @param seconds
	 *            the seconds to set
	 */
	public void setSeconds(String seconds) {
		this.seconds = seconds;
	}

	/**
	 * @return the voiceFilePath
	 */
	public String getVoiceFilePath() {
		return voiceFilePath;
	}

	/**
	 * @param voiceFilePath
	 *            the voiceFilePath to set
	 */
	public void setVoiceFilePath(String voiceFilePath) {
		this.voiceFilePath = voiceFilePath;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public String getLyricsId() {
		return lyricsId;
	}

	public void setLyricsId(String lyricsId) {
		this.lyricsId = lyricsId;
	}

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}
}
