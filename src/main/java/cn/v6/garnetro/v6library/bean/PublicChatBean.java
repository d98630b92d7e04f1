/*
 * Carries one public chat message as plain strings, two string lists and a string map, on top of
 * what MessageBean holds. Every accessor reads or writes its field with no checks or copies, so a
 * missing value stays null and the lists and map are shared with whoever set them. toString prints
 * most fields for logging.
 */
package cn.v6.garnetro.v6library.bean;

import java.util.List;
import java.util.Map;

public class PublicChatBean extends MessageBean {

	/**
	 * Fixed at 1; changing it makes earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String fid;// 用户id
	private String frid;// 用户rid
	private String from;
	private String to;// 用户昵称
	private String toid;// 用户id
	private String torid;// 用户rid
	/**
	 * Held by reference: the getter returns the same list the setter received, so a caller's edits
	 * change this bean.
	 */
	private List<String> prop;
	private List<String> priv;
	private String content;

	// 发送消息的好友关系 0:没关系普通人 1:未关注已关注 2:已关注未关注 3:相互关注 9:黑名单 5:爸爸 6:儿子
	private String rel_sort;
	// 消息发送人性别 m男 w女
	private String sex;
	// 消息发送人房间管理等级 0 普通 1：场控 2：房管
	private String admgrade;
	// 消息主家类型：0表示不是 1：表示是
	private String master_uid;
	//cr /^_._\d+$/，或/^_._\d+,\d+$/
	private String cr;

	public String getMaster_uid() {
		return master_uid;
	}

	public void setMaster_uid(String master_uid) {
		this.master_uid = master_uid;
	}

	/**
	 * The relation code is a string, so compare it with equals, for example "3" for mutual
	 * following; any other text is stored unchanged.
	 */
	public String getRel_sort() {
		return rel_sort;
	}

	public void setRel_sort(String rel_sort) {
		this.rel_sort = rel_sort;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAdmgrade() {
		return admgrade;
	}

	public void setAdmgrade(String admgrade) {
		this.admgrade = admgrade;
	}

	public Map<String, String> getPropGrade() {
		return propGrade;
	}

	public void setPropGrade(Map<String, String> propGrade) {
		this.propGrade = propGrade;
	}

	/**
	 * The getter hands back the same map instance that was set.
	 */
	private Map<String, String> propGrade;

	private String userMood;
	private String fpriv;
	private String tpriv;

	public String getUserMood() {
		return userMood;
	}

	public void setUserMood(String userMood) {
		this.userMood = userMood;
	}

	public String getTpriv() {
		return tpriv;
	}

	public void setTpriv(String tpriv) {
		this.tpriv = tpriv;
	}

	public String getFpriv() {
		return fpriv;
	}

	public void setFpriv(String fpriv) {
		this.fpriv = fpriv;
	}

	/**
	 * Stored as given with no check against the pattern noted on the field; "_a_5" and "_a_5,6"
	 * fit that pattern, but a string that does not would be accepted just the same.
	 */
	public void setCr(String cr) {
		this.cr = cr;
	}

	public String getCr() {
		return cr;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getFrid() {
		return frid;
	}

	public void setFrid(String frid) {
		this.frid = frid;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getToid() {
		return toid;
	}

	public void setToid(String toid) {
		this.toid = toid;
	}

	public String getTorid() {
		return torid;
	}

	public void setTorid(String torid) {
		this.torid = torid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<String> getProp() {
		return prop;
	}

	public void setProp(List<String> prop) {
		this.prop = prop;
	}

	public List<String> getPriv() {
		return priv;
	}

	public void setPriv(List<String> priv) {
		this.priv = priv;
	}

	/**
	 * Leaves out rel_sort, sex and master_uid; string fields are wrapped in single quotes except
	 * cr, so a null cr shows as null rather than 'null'.
	 */
	@Override
	public String toString() {
		return "PublicChatBean{" +
				"fid='" + fid + '\'' +
				", frid='" + frid + '\'' +
				", from='" + from + '\'' +
				", to='" + to + '\'' +
				", toid='" + toid + '\'' +
				", torid='" + torid + '\'' +
				", prop=" + prop +
				", priv=" + priv +
				", content='" + content + '\'' +
				", cr=" + cr +
				", userMood='" + userMood + '\'' +
				", fpriv='" + fpriv + '\'' +
				", tpriv='" + tpriv + '\'' +
				", propGrade=" + propGrade +
				", admgrade='" + admgrade + '\'' +
				'}';
	}
}
