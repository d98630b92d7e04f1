/*
 * Gathers order request parameters as string fields. intro, coupon and btm default to empty, and
 * odid defaults to "0". encpass and padapi are fixed when the bean is built and have getters only.
 */
package cn.v6.garnetro.bean.order;

import cn.v6.garnetro.v6library.provider.Provider;

/**
 * 订单传递参数
 */
public class OrderParamBean {

	private String tsid;		// 收单人uid
	private String skill;		// 技能类型 ID
	private String num;			// 数量
	private String intro = "";	// 留言信息
	private String ptype;		// 支付方式
	private String odid = "0";	// 已下单的订单ID
	private String coupon = "";	// 是否使用优惠券(1=使用；0=不使用)
	/**
	 * Read once from Provider during construction, so a value stored there later is not seen by an
	 * existing bean.
	 */
	private String encpass = Provider.readEncpass();		// 敏感密码

	/**
	 * Constant endpoint name with no setter, so every instance reports this value.
	 */
	private String padapi = "order-order_add.php";

	private String btm = "";	// 客户端生成的当前时间戳
	
	public String getTsid() {
		return tsid;
	}
	public void setTsid(String tsid) {
		this.tsid = tsid;
	}
	public String getSkill() {
		return skill;
	}
	public void setSkill(String skill) {
		this.skill = skill;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getPtype() {
		return ptype;
	}
	public void setPtype(String ptype) {
		this.ptype = ptype;
	}
	public String getCoupon() {
		return coupon;
	}
	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}
	public String getPadapi() {
		return padapi;
	}
	public String getEncpass() {
		return encpass;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getBtm() {
		return btm;
	}
	public void setBtm(String btm) {
		this.btm = btm;
	}
	public String getOdid() {
		return odid;
	}
	public void setOdid(String odid) { this.odid = odid; }
}
