/*
 * Wraps a serializable list of voice cards; getList returns a new empty ArrayList when none was
 * set, so callers can iterate without a null check, but items added to that fresh list are not
 * kept.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心语音卡片列表bean
 */
public class VoiceCardListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<VoiceCardBean> list;

	public List<VoiceCardBean> getList() {
		return list == null ? new ArrayList<>() : list;
	}

	public void setList(List<VoiceCardBean> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "VoiceCardListBean{" +
				"list=" + list +
				'}';
	}
}
