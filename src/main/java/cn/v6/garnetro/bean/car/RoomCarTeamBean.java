/*
 * Holds one car team's data as plain mutable fields, each with a getter and setter, plus a debug
 * toString. Every scalar is a String, including counts and 0/1 flags such as people, bycar_num,
 * isbpic and act, so callers must do any parsing and comparison, and nothing is validated. Two
 * objects hang off it: a GiftBean and a list of CarTeamUserBean entries. RadioCarListSocketBean
 * carries lists of these beans, and RadioRecommendCarTeamSocketBean carries a single one.
 */
package cn.v6.garnetro.bean.car;

import cn.v6.garnetro.v6library.bean.CarTeamUserBean;
import cn.v6.garnetro.v6library.bean.GiftBean;

import java.io.Serializable;
import java.util.List;

public class RoomCarTeamBean implements Serializable{

	/**
	 * did : 车队座驾id 
	 * drid : 主播房间号
	 * rid : 用户rid
	 * alias : 用户昵称
	 * avatar : 用户头像
	 * isbpic :  0-不是boss,1-是boss
	 * bpic : bossid
	 * title : 车队口号
	 * people : 车队上限个数
	 * bycar_num : 可同座上限
	 * act : 0-正常显示,1-失效不显示
	 * priv : 车队属性：0-公开,1-私密,2-开放状态
	 */
	private String did;
	private String drid;
	private String rid;
	private String alias;
	private String avatar;
	/**
	 * Flag held as text; compare it with "0" or "1" as strings rather than parsing it.
	 */
	private String isbpic;
	private String bpic;
	private String title;
	/**
	 * A count stored as text; callers must parse it and handle null or non-numeric values
	 * themselves.
	 */
	private String people;
	private String bycar_num;
	private String act;
	/**
	 * Nested GiftBean, null until set; toString prints it through its own toString.
	 */
	private GiftBean gift;
	private String priv;
	private String sex;
	private String car_type;
	private String car_area;
	/**
	 * Stored and returned by reference without a copy, and null until set, so callers must check
	 * for null before iterating.
	 */
	private List<CarTeamUserBean> incar;
	private String channel_id;

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public String getCar_area() {
		return car_area;
	}

	public void setCar_area(String car_area) {
		this.car_area = car_area;
	}

	public String getDrid() {
		return drid;
	}

	public void setDrid(String drid) {
		this.drid = drid;
	}

	public String getCar_type() {
		return car_type;
	}

	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public GiftBean getGift() {
		return gift;
	}

	public void setGift(GiftBean gift) {
		this.gift = gift;
	}

	public String getPriv() {
		return priv;
	}

	public void setPriv(String priv) {
		this.priv = priv;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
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

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getIsbpic() {
		return isbpic;
	}

	public void setIsbpic(String isbpic) {
		this.isbpic = isbpic;
	}

	public String getBpic() {
		return bpic;
	}

	public void setBpic(String bpic) {
		this.bpic = bpic;
	}

	public String getPeople() {
		return people;
	}

	public void setPeople(String people) {
		this.people = people;
	}

	public String getBycar_num() {
		return bycar_num;
	}

	public void setBycar_num(String bycar_num) {
		this.bycar_num = bycar_num;
	}

	public List<CarTeamUserBean> getIncar() {
		return incar;
	}

	public void setIncar(
			List<CarTeamUserBean> incar) {
		this.incar = incar;
	}

	/**
	 * String fields appear in single quotes, and a null one prints as 'null'. gift and incar are
	 * printed unquoted through their own toString.
	 */
	@Override
	public String toString() {
		return "RoomCarTeamBean{" +
				"did='" + did + '\'' +
				", drid='" + drid + '\'' +
				", rid='" + rid + '\'' +
				", alias='" + alias + '\'' +
				", avatar='" + avatar + '\'' +
				", isbpic='" + isbpic + '\'' +
				", bpic='" + bpic + '\'' +
				", title='" + title + '\'' +
				", people='" + people + '\'' +
				", bycar_num='" + bycar_num + '\'' +
				", act='" + act + '\'' +
				", gift=" + gift +
				", priv='" + priv + '\'' +
				", sex='" + sex + '\'' +
				", car_type='" + car_type + '\'' +
				", car_area='" + car_area + '\'' +
				", incar=" + incar +
				'}';
	}
}
