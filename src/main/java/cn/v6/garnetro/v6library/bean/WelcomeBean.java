/*
 * Carries one welcome message on top of MessageBean: the message text, the badge list, user and
 * room ids, car, privilege, identity and wealth fields, and card and guard types. Fields are set
 * and read through plain accessors with no validation, and toString is the only derived output.
 * isListGod is transient and so stays out of the serialized form, while the other fields here
 * travel with the object.
 */
package cn.v6.garnetro.v6library.bean;

public class WelcomeBean extends MessageBean{
	/**
	 * A fixed serialVersionUID lets serialized instances be read back as long as the class stays
	 * compatible; getSerialVersionUID returns this same constant.
	 */
	private static final long serialVersionUID = 1L;
	/**"msg":欢迎<span style="color:#f5002d">#aaa</span>骑着<span style="color:#f5002d">#gogirl_ico_car3</span>酷炫出场了，大家鼓掌欢迎吧！<span style="color:#f5002d">#sofa</span>*/
	private String msg;
	/**"prop":用户手上戴的徽章拼接，多个用;隔开，图片由app本地cache提供*/
	private String prop;
	/**"alias","rid","driver"*/
	private String alias;
	private String rid;
	/**
	 * driver is an int, unlike the string ids, so an unset driver reads as 0 rather than null.
	 */
	private int driver;
	/**"priv":"1":VIP大礼包、4：永久紫色ID */
	private String priv;
	/**"pngcar":这个是车辆ID*/
	private String pngcar;
	/**"rn": 房间号,"sf":显示身份*/
	private String rn;
	private String sf;
	/**"rich": 财富等级接口组装一下*/
	private String rich;
	private String uid;
	/**
	 * cardType and guardType are ints that default to 0 when never set, while the string fields
	 * default to null.
	 */
	private int cardType;
	private int guardType;
	/**自定义的进入提示语*/
	private String enterMsg;
	
	//标记是否为榜单登场
	private transient boolean isListGod;
	//svga动画资源的本地文件路径
	private String svgaLocalPath;
	
	private String sex;

	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getProp() {
		return prop;
	}
	public void setProp(String prop) {
		this.prop = prop;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public int getDriver() {
		return driver;
	}
	public void setDriver(int driver) {
		this.driver = driver;
	}
	public String getPriv() {
		return priv;
	}
	public void setPriv(String priv) {
		this.priv = priv;
	}
	public String getPngcar() {
		return pngcar;
	}
	public void setPngcar(String pngcar) {
		this.pngcar = pngcar;
	}
	public String getRn() {
		return rn;
	}
	public void setRn(String rn) {
		this.rn = rn;
	}
	public String getSf() {
		return sf;
	}
	public void setSf(String sf) {
		this.sf = sf;
	}
	public String getRich() {
		return rich;
	}
	public void setRich(String rich) {
		this.rich = rich;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public int getCardType() {
		return cardType;
	}
	public void setCardType(int cardType) {
		this.cardType = cardType;
	}
	public int getGuardType() {
		return guardType;
	}
	public void setGuardType(int guardType) {
		this.guardType = guardType;
	}
	public String getEnterMsg() {
		return enterMsg;
	}
	public void setEnterMsg(String enterMsg) {
		this.enterMsg = enterMsg;
	}
	
	
	public boolean isListGod() {
		return isListGod;
	}
	public void setListGod(boolean isListGod) {
		this.isListGod = isListGod;
	}
	/**
	 * Only the core message fields are printed here; svgaLocalPath, sex, grade and isListGod do
	 * not appear in the output.
	 */
	@Override
	public String toString() {
		return "WelcomeBean{" +
				"msg='" + msg + '\'' +
				", prop='" + prop + '\'' +
				", alias='" + alias + '\'' +
				", rid='" + rid + '\'' +
				", driver=" + driver +
				", priv='" + priv + '\'' +
				", pngcar='" + pngcar + '\'' +
				", rn='" + rn + '\'' +
				", sf='" + sf + '\'' +
				", rich='" + rich + '\'' +
				", uid='" + uid + '\'' +
				", cardType=" + cardType +
				", guardType=" + guardType +
				", enterMsg='" + enterMsg + '\'' +
				'}';
	}

	public String getSvgaLocalPath() {
		return svgaLocalPath;
	}

	public void setSvgaLocalPath(String svgaLocalPath) {
		this.svgaLocalPath = svgaLocalPath;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * Static accessor that returns the constant 1L without needing an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

    private String grade;

    public String getGrade() {
        return grade;
    }
}
