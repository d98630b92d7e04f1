/*
 * Holds a call-state message: main and secondary stream titles, a publish type code, a video type
 * and the list of call users, all as plain fields under MessageBean.
 */
package cn.v6.garnetro.bean;

import android.support.annotation.Nullable;

import cn.v6.garnetro.v6library.bean.MessageBean;

import java.util.List;

/**
 * 收到连线信息的消息实体
 *
 */
public class CallStateBean extends MessageBean {

	private static final long serialVersionUID = 6108981262295574454L;
	/**
	 * 主麦播放流
	 */
	private String flvtitle;

	private String secflvtitle;

	/**
	 * 推流类型 1.主推 2.副推 3.不推
	 */
	private String publishtype;

	private String videotype;

	private List<CallUserListBean> userlist;

	public String getVideotype() {
		return videotype;
	}

	public void setVideotype(String videotype) {
		this.videotype = videotype;
	}

	public String getFlvtitle() {
		return flvtitle;
	}

	public void setFlvtitle(String flvtitle) {
		this.flvtitle = flvtitle;
	}

	public String getSecflvtitle() {
		return secflvtitle;
	}

	public void setSecflvtitle(String secflvtitle) {
		this.secflvtitle = secflvtitle;
	}

	public String getPublishtype() {
		return publishtype;
	}

	public void setPublishtype(String publishtype) {
		this.publishtype = publishtype;
	}

	/**
	 * Annotated nullable because the list is null until setUserlist runs, so callers must check
	 * before iterating; an empty list and a missing one are different states.
	 */
	@Nullable
	public List<CallUserListBean> getUserlist() {
		return userlist;
	}

	public void setUserlist(List<CallUserListBean> userlist) {
		this.userlist = userlist;
	}

	@Override
	public String toString() {
		// Includes every field of this class but none inherited from MessageBean.
		return "CallStateBean{" +
				"flvtitle='" + flvtitle + '\'' +
				", secflvtitle='" + secflvtitle + '\'' +
				", publishtype='" + publishtype + '\'' +
				", videotype='" + videotype + '\'' +
				", userlist=" + userlist +
				'}';
	}
}
