/*
 * Wraps the list of SafeBoxRidBean entries under the name contentAry; the list stays null until it
 * is set.
 */
package cn.v6.garnetro.bean;

import java.util.List;

public class SafeBoxRidListBean {
	private List<SafeBoxRidBean> contentAry;

	public List<SafeBoxRidBean> getContentAry() {
		return contentAry;
	}

	public void setContentAry(List<SafeBoxRidBean> contentAry) {
		this.contentAry = contentAry;
	}

}
