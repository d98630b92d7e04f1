/*
 * Carries a send count, a maximum count and a phone-or-email target, all as Strings, with plain
 * accessors and a debugging toString.
 */
package cn.v6.garnetro.bean;

/**
 * 生成验证码
 *
 */
public class AuthCodeBean {

	/**
	 * 用户在请求间隔内所发送的次数
	 */
	private String limit;
	/**
	 * 间隔内允许发送的最大次数
	 */
	private String maxlimit;
	/**
	 * 用户手机号码(或邮箱)
	 */
	private String phone;

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getMaxlimit() {
		return maxlimit;
	}

	public void setMaxlimit(String maxlimit) {
		this.maxlimit = maxlimit;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String toString() {
		// Quotes every field, so a null value prints as limit='null' rather than being left out.
		return "AuthCodeBean{" +
				"limit='" + limit + '\'' +
				", maxlimit='" + maxlimit + '\'' +
				", phone='" + phone + '\'' +
				'}';
	}
}
