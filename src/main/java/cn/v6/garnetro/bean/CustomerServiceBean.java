/*
 * Carries a single String id, fromuid, with a plain getter and setter and no other logic.
 */
package cn.v6.garnetro.bean;

/**
 * 客服bean
 * 
 *
 */
public class CustomerServiceBean {

	/**
	 * 客服uid
	 */
	private String fromuid;

	public String getFromuid() {
		return fromuid;
	}

	public void setFromuid(String fromuid) {
		this.fromuid = fromuid;
	}
	
}
