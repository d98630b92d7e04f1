/*
 * Holds one rid entry from the safe box list: the owner uid and counterpart touid, two sale-state
 * flags, a use state, init, purchase and expiry times, and the price. Every field is a String,
 * null until set, and is stored and returned unchanged with no checks. Unlike GoodNumberInfoBean,
 * is_use has no default here and can hold four states, including lent and returned.
 */
package cn.v6.garnetro.bean;

public class SafeBoxRidBean {
	// 好号编号
	private String rid;
	// 用户id
	private String uid;
	// 对方
	private String touid;
	// 1-好号商城是否出售中 0-左边，1-右边 ，不是好号商城，不传
	private String cur_state;
	// 1-好号列表是否选择对应的商品进行出售 ，0-左边，1-右边
	private String init_state;
	// 0-未使用1-使用中2-借出3-归还
	private String is_use;
	// 初始化时间
	private String init_tm;
	// 购买时间
	private String get_tm;
	// 过期时间
	private String expire_tm;
	// 购买价格
	private String sell;
	//到期时间
	private String expire;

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

	public String getTouid() {
		return touid;
	}

	public void setTouid(String touid) {
		this.touid = touid;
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

	public String getIs_use() {
		return is_use;
	}

	public void setIs_use(String is_use) {
		this.is_use = is_use;
	}

	public String getInit_tm() {
		return init_tm;
	}

	public void setInit_tm(String init_tm) {
		this.init_tm = init_tm;
	}

	public String getGet_tm() {
		return get_tm;
	}

	public void setGet_tm(String get_tm) {
		this.get_tm = get_tm;
	}

	/**
	 * This class keeps two expiry values, expire_tm and expire, in separate fields; they are never
	 * compared or synced here, so read the one the source actually fills.
	 */
	public String getExpire_tm() {
		return expire_tm;
	}

	public void setExpire_tm(String expire_tm) {
		this.expire_tm = expire_tm;
	}

	public String getSell() {
		return sell;
	}

	public void setSell(String sell) {
		this.sell = sell;
	}

	public String getExpire() {
		return expire;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

}
