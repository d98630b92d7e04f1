package cn.v6.push.bean;

/**
 * 各个推送sdk注册或者其他操作返回的结果类
 * 并表识其操作结果类
 */
public class PushResult {
	/**
	 * 该token是第三方自己注册登陆产生  regid  或者 token
	 */
	public String regId;
	/**
	 * error code 不同的推送平台错误码不一样
	 */
	public long resultCode;
	/**
	 * 其他message值
	 */
	public String msg;

	/**
	 * 操作类型
	 */
	public String operateType;

	/**
	 * 推送类型
	 */
	public String pushType;

	/**
	 * pushType is left out, so a logged result does not show its vendor.
	 */
	@Override
	public String toString() {
		return "PushResult{" +
				"regId='" + regId + '\'' +
				", resultCode=" + resultCode +
				", msg='" + msg + '\'' +
				", operateType='" + operateType + '\'' +
				'}';
	}
}
