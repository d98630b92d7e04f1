/*
 * Holds HTTP status code strings used elsewhere as constants.
 */
package cn.v6.voicechat.constants;

public class HTTPError {
	//登陆信息失效
	public static final String HTTP_401 = "401";
}
