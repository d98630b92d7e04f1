/*
 * Shared constants for the voice chat module (timeouts in milliseconds, message and click codes,
 * recording limits, preference keys), two mutable static flags, and two helpers: one turns a
 * numeric order status into its display label, the other turns null or empty request parameters
 * into an empty string.
 */
package cn.v6.voicechat.constants;

import android.text.TextUtils;

public class VoiceConstant {
	/**
	 * 1000 * 60 = 60000 ms, that is 60 seconds.
	 */
	public static final long ASK_CONNECT_TIME_OUT = 1000 * 60;
	/**
	 * 1000 * 20 = 20000 ms, that is 20 seconds.
	 */
	public static final long ASK_CONNECT_ABATE_TIME = 1000 * 20;
	
	public static final int RESULT_ROOM_SEAND_ORDER_OK = 107;
	public static final int CLICK_ROOM_SEND_ORDER = 106;
	public static final String PAY_ERROR = "支付失败";
	/** 正在更新界面 **/
	public static final int UPDATE_LABEL = 1010;

	/** 最大录音时间 **/
	public final static int RECORD_MAX = 20;
	/** 最小录音时间 **/
	public final static int RECORD_MIN = 5;

	public static final int MSGID_800 = 800;
	public static final int MSGID_700 = 700;
	public static final int MSGID_600 = 600;
	public static final int MSGID_601 = 601;
	public static final int MSGID_500 = 500;
	public static final int MSGID_400 = 400;
	public static final int MSGID_401 = 401;
    public static final int MSGID_301 = 301;

	public static final int CLICK_USER_COUPON = 101;

	/**
	 * 进入房间时间
	 */
	public static long ENTER_ROOM_TM;

	public static final String HOME_CARD_SHOW_COUNT = "home_card_show_count";


	/**
	 * 点击了席位列表的全部
	 */
	public static boolean isClickLookAllCarTeamList = false;

	/*
	 * 订单状态码转换为展示文字，未知状态返回空字符串
	 */
	public static String getOrderState(int state) {
		// An unknown status matches no case and keeps this empty default.
		String str = "";
		switch (state) {
		case 0: // 新订单 未支付
			str = "待付款";
			break;
		case 110:
		case 120:
		case 130:
		case 240:
			str = "已支付";
			break;
		case 140:
		case 150:
		case 160:
		case 190:
		case 230:
		case 250:
			str = "已退还";
			break;
		case 170:
		case 180:
			str = "进行中";
			break;
		// These codes share the same "paid" label as 110, 120, 130 and 240.
		case 200:
		case 210:
		case 220:
			str = "已支付";
			break;
		}
		return str;
	}

	/*
	 * 如果参数是空 返回空字符串
	 */
	public static String getSafePostParam(String text) {
		// TextUtils.isEmpty is true for both null and "", so a null argument also comes back as
		// "".
		return TextUtils.isEmpty(text) ? "" : text;
	}
}
