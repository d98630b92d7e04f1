/*
 * Endpoint addresses for the voice chat server. The static block runs once, when the class is
 * first loaded, and reads the key "type" from the assets file config.properties. If that value is
 * "dev", it points BASE_URL and URL_INDEX at the development host. Most other fields are relative
 * script names. The rest are absolute page addresses that the dev switch never changes.
 */
package cn.v6.voicechat.constants;

import cn.v6.garnetro.v6library.ContextHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class VoiceUrl {
	public static final String YAV = "1.1";

	/**
	 * Left non-final so the static block below can reassign it.
	 */
	public static String BASE_URL = "https://api.voicechat.example/yl/";
	public static String URL_INDEX = "https://api.voicechat.example/yl/index.php";

	/**
	 * Stays "online" if the config file cannot be read.
	 */
	public static String type = "online";

	// 根据 assets 中 config.properties 的 type 切换到开发环境地址
	static {
		Properties properties = new Properties();
		// Needs ContextHolder to supply a usable context the first time this class is touched,
		// because the assets are opened here.
		try (InputStream in = ContextHolder.getContext().getAssets()
				.open("config.properties")) {

			properties.load(in);
			// getProperty returns null when the key is missing, so type may become null here.
			type = properties.getProperty("type");
		} catch (IOException e) {
			// An IOException is only logged; the online defaults stay in place.
			e.printStackTrace();
		}
		// Calling equals on the literal keeps a null type from throwing; null or any value other
		// than "dev" keeps the online URLs.
		if ("dev".equals(type)) {
			BASE_URL = "http://dev.voicechat.example/yl/";
			URL_INDEX = "http://dev.voicechat.example/yl/index.php";
		}
	}

	// 获取个人信息接口
	public static final String USER_INFO = "yl-profile-getUserDetailInfo.php";

	// 完善信息接口
	public static final String PERFECT_DATA = "yl-profile-adduser.php";

	// 拉取好友详细资料
	public static final String FRIEND_INFO = "yl-profile-userinfo.php";

	// 编辑个人资料
	public static final String EDIT_PROFILE = "yl-profile-edit.php";

	// 相片添加
	public static final String PHOTO_ADD = "yl-profile-photo_add.php";

	// 相片删除
	public static final String PHOTO_DEL = "yl-profile-photo_del.php";

	// 分享地址接口
	public static final String SHARE_URL = "http://api.voicechat.example/coop/mobile/index.php";

	// 获取token
	public static final String IM_TOKEN = "yl-im-getToken.php";

	// 拨打电话
	public static final String CALL_STATUS = "yl-im-status.php";

	// 添加黑名单
	public static final String BLACKLIST_ADD = "yl-im-blacklist_add.php";

	// 拉取黑名单列表
	public static final String BLACKLIST_LIST = "yl-im-blacklist_list.php";

	// 从黑名单中移除
	public static final String BLACKLIST_DEL = "yl-im-blacklist_del.php";

	// 是否在黑名单中
	public static final String BLACKLIST_IN = "yl-im-blacklist_exists.php";

	// 收益列表url
	public static final String EARNINGS = "http://m.voicechat.example/yuliao/operations";

	// 语音账单URL
	public static final String VOICE_BILL = "http://m.voicechat.example/yuliao/bill";

	// 订单列表
	/**
	 * 获取订单(商品)列表
	 */
	public static final String ORDER_INIT = "yl-order-init.php";

	// 订单详情
	/**
	 * 获取订单详情
	 */
	public static final String ORDER_INFO = "yl-order-order_info.php";

	/**
	 * 在聊天框中下单
	 */
	public static final String ORDER_IM = "yl-order-imOrder.php";

	/**
	 * 订单操作
	 */
	public static final String ORDER_OP = "yl-order-order_op.php";

	/**
	 * 订单点赞
	 */
	public static final String ORDER_REWARD = "yl-order-order_reward.php";

	// 申请认证相关URL
	public static final String PAGE_APPLY_SUCCESS = "http://m.voicechat.example/event/cvapplysuccess/";

	/**
	 * An absolute URL, so the dev switch does not affect it.
	 */
	public static final String PAGE_APPLY = "http://m.voicechat.example/event/cvapply";

	// 退款和申诉页面的url
	public static final String REFUND_COMPLAIN = "http://m.voicechat.example/yuliao/cancleapply";

	public static final String REFUND_COMPLAIN_DETAILS = "http://m.voicechat.example/yuliao/refund";
	
	/**
	 * A relative script name like the other server endpoints.
	 */
	public static final String UPLOAD_VOICE = "mp3-uploadVoice.php";
	
}
