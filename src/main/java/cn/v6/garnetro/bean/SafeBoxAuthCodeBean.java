/*
 * Carries the stored safe box password value and the code expiry time as two unparsed strings.
 */
package cn.v6.garnetro.bean;

public class SafeBoxAuthCodeBean {
	//保存在数据库的密码
	private String user_coffer;
	//验证码过期时间
	private String expire_tm;

	public String getUser_coffer() {
		return user_coffer;
	}

	public void setUser_coffer(String user_coffer) {
		this.user_coffer = user_coffer;
	}

	public String getExpire_tm() {
		return expire_tm;
	}

	public void setExpire_tm(String expire_tm) {
		this.expire_tm = expire_tm;
	}

}
