/*
 * Serializable holder for one number record: its rid, alias, owner uid and counterpart touid,
 * purchase, init and expiry times, two sale-state flags, in-use flag, price, and an int type
 * saying whether the record is the user's own, borrowed in or lent on. Each field except type is a
 * String that is stored and returned as given, with no parsing or checks, so callers interpret
 * values such as is_use and the times themselves.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class GoodNumberInfoBean implements Serializable{
	/**
	 * 属于我
	 */
	public static final int TYPE_ME = 0;
	/**
	 * 借入
	 */
	public static final int TYPE_BORROW = 1;
	/**
	 * 转借
	 */
	public static final int TYPE_LOAN = 2;

	/**
	 * A fixed serial version keeps serialized instances readable after the class is edited; change
	 * it only when old serialized data must no longer load.
	 */
	private static final long serialVersionUID = -3854653406870158643L;

	//rid
	private String rid;
	//别名
	private String alias;
	//id
	private String id;
	//1-好号商城是否出售中 0-左边，1-右边 ，不是好号商城，不传
	private String cur_state;
	//1-好号列表是否选择对应的商品进行出售 ，0-左边，1-右边
	private String init_state;
	//到期时间
	private String expire;
	//购买时间
	private String get_tm;
	//初始化时间
	private String init_tm;
	//用户id
	private String uid;
	//对方id
	private String touid;
	//索引id
	private String srid;
	//是否使用中 0-未使用 1-使用中
	private String is_use = "0";
	//售价
	private String sell;
	//类型，默认自己的，借入是1
	private int type = TYPE_ME;
	
	/**
	 * A fresh instance returns TYPE_ME (0); only TYPE_ME, TYPE_BORROW (1) and TYPE_LOAN (2) are
	 * declared, but setType stores any int unchecked.
	 */
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTouid() {
		return touid;
	}
	public void setTouid(String touid) {
		this.touid = touid;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getSrid() {
		return srid;
	}
	public void setSrid(String srid) {
		this.srid = srid;
	}
	/**
	 * Defaults to "0", so a record whose use flag was never set reads as not in use rather than
	 * null.
	 */
	public String getIs_use() {
		return is_use;
	}
	public void setIs_use(String is_use) {
		this.is_use = is_use;
	}
	public String getExpire() {
		return expire;
	}
	public void setExpire(String expire) {
		this.expire = expire;
	}
	public String getGet_tm() {
		return get_tm;
	}
	public void setGet_tm(String get_tm) {
		this.get_tm = get_tm;
	}
	public String getInit_tm() {
		return init_tm;
	}
	public void setInit_tm(String init_tm) {
		this.init_tm = init_tm;
	}
	public String getSell() {
		return sell;
	}
	public void setSell(String sell) {
		this.sell = sell;
	}
	public String getCur_state() {
		return cur_state;
	}
	public void setCur_state(String cur_state) {
		this.cur_state = cur_state;
	}
	public String getInit_state() {
		return init_state;
	}
	public void setInit_state(String init_state) {
		this.init_state = init_state;
	}
	
}
