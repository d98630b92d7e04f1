/*
 * Holds the app's endpoint and page addresses as public static strings, filled in once when the
 * class is first initialised. The static block first assigns production values, many of them built
 * by appending a path to URL_RADIO_BASE, URL_RADIO_H5 or URL_SERVICE. When
 * AppDeveloperUtils.isAppDev() returns true, it then points URL_RADIO_BASE at a dev host and
 * rebuilds only some of the dependent strings. Each concatenation is evaluated once, at
 * assignment, so fields outside that rebuilt set keep the production host even in dev mode. Most
 * fields are non-final, so any code can overwrite them later, and derived fields are never
 * recomputed when that happens.
 */
package cn.v6.garnetro.v6library.constants;

import cn.v6.garnetro.v6library.utils.AppDeveloperUtils;

public class UrlStrs {

	public static String URL_INDEX_INFO;
	/** 客户端获取 验证码 接口 */
	public static String URL_GET_VERIFI_CODE;
	/**
	 * Ends with a slash, so callers append a relative path directly.
	 */
	public static String URL_MOBILE;
	public static String URL_RADIO_BASE_INDEX;
	public static String URL_MOBILE_COOP_INDEX;
	public static String URL_RADIO_BASE;
	public static String URL_RADIO_BASE_WWW;
	public static String URL_UPDALOAD_FILE;
	public static String URL_MINI_VIDEO_BASE;
	public static String ALBUM_UPLOAD;//公共相册上传接口
	/**
	 * Initialised at its declaration and never touched by the static block, so it is the same in
	 * dev and production.
	 */
	public static String URL_SIX_DYNAMIC = "https://mobile.service.example/news";//动态页

	/**
	 * These login endpoints are compile-time constants with a fixed host, so the dev switch in the
	 * static block does not affect them.
	 */
	public static final String APAD_PRE = "https://login.service.example/sso/aPadPre.php";
	public static final String APAD_PRE_TEST = "https://login.service.example/sso/aPadPre_test1.php";

	public static final String APAD_LOGIN = "https://login.service.example/sso/aPadLogin_test1.php";

	public static final String APAD_REG = "https://login.service.example/sso/aPadReg.php";
//  直播
    public static final String STATISTIC_URL = "https://stats.service.example/s.html";
    /**
     * Uses plain http, while the neighbouring constants use https.
     */
    public static final String UPLOAD_POSTER_URL="http://mobile.service.example/operations/anchor/poster";
    /**
     * Ends with "uid=", so the caller appends the user id directly; for example, YEAR_INTEGRAL +
     * "123" ends in "?uid=123".
     */
    public static final String YEAR_INTEGRAL = "https://mobile.service.example/appmate/annual-integral?uid=";//我的年度积分页面

    ///////////////////////////////////////////////////////////////////////////
	/////////////////////////////// 以下为用户数据贝 ///////////////////////////
	//////////////////////////////////////////////////////////////////////////

    public static String URL_RADIO_H5;
    public static String URL_USER_RULE;

    /**
     * 隐私协议
     */
    public static String URL_PRIVACY;

    /**
     * 充值 协议
     */
    public static String URL_RECHARGE_PROTOCOL;

    public static String URL_RONGYU_ZHANG;

	public static String URL_MASTER_INTRODUCE;
    public static String URL_POWER_INTRO;
    public static String URL_REGISTER_AGREEMENT;
    public static String URL_CHANGE_PHONE_NUMBER;
    /**
     * 实名验证url
     */
    public static String CERTIFICATION_URL;

	/** 加油站地址接口 */
	public static String GAS_STATION_URL;
	/** 我的排名 */
	public static String MY_WEALTH_RANK_URL;
	/** 我的主播排行 */
	public static String MY_ANCHOR_RANK_URL;
	/** 坐骑和印章 */
	public static String MY_PRIVILEGE_URL;
	public static String URL_SERVICE;
	/** 修改密码 */
	public static String URL_MODIFY_PASSWORD;
	/** 设置应急密码 */
	public static String URL_RESET_PASSWORD;

	public static String LOGIN_CLIENT;

	public static String DOMAIN_lOGIN;

	public static String CALLBACK_URL;
	/** 获得rtmp地址 */
	public static String URL_RTMP_ADDRESS;


	public static String DOMAIN;

	/** 房间ID列表 */
	public static String URL_GETROOMLIST_SERVER;

	/** 贡献榜 */
	public static String ROOM_FANS;

	/** 活跃用户 */
	public static String ROOM_ALL_FANS;

	//家族url
	public static String FAMILY_URL;

	public static String APP_UPDATE_URL;

	/** 地址上传接口 */
	public static String LOCATION_UPLOAD_URL;

	public static String UNKNOW_PORTRAIT;

	public static String GET_NOTIFICATION_URL;

	/** 统计边框使用信息 */
	public static String FRAME_STATISTICS_URL;

	/**
	 * Declared final with no value, so Java requires the static block to assign it exactly once;
	 * the dev branch cannot reassign it, and it keeps the production host.
	 */
	public static final String WEEK_TOP_URL;//一周前3人

    public static String UPLOAD_FOR_GENERAL;//公共相册继承获取上传图片地址接口
    public static String UPLOAD_FOR_VOICE;
    public static String EVENT_SHOW_SING_INFO;
    public static String EVENT_FIGHT_SING_INFO;

    //视频聊天
    public static String CALL_BASE_URL;

    public static String POPULAR_RANK_URL;//人气榜
    /**
     * Blank final like WEEK_TOP_URL, so it is also fixed to the production host built in the
     * static block.
     */
    public static final String YEAR_INTEGRAL_RULE;//年度积分说明

    public static String type = "online";
    public static final String URL_DOMAIN = "dtandroid";
    /**
     * Set to URL_RADIO_BASE, with no trailing slash, in production, and to the dev host with a
     * trailing slash in dev mode, so paths joined onto it get different separators.
     */
    public static String DOMAIN_PREFIX;
    /**
     * 操作域名初始化
     */
    static {

                // Same host in both. URL_RADIO_BASE feeds most paths, and URL_RADIO_BASE_WWW feeds
                // URL_GET_VERIFI_CODE.
                URL_RADIO_BASE = "https://radio.service.example";
                URL_RADIO_BASE_WWW = "https://radio.service.example";

        // Built while URL_RADIO_BASE still holds the production host; the dev branch rebuilds this
        // one explicitly.
        URL_INDEX_INFO = URL_RADIO_BASE + "/coop/mobile/index.php";
        // Built from URL_RADIO_BASE_WWW, which the dev branch never reassigns, so this stays on
        // the production host in dev mode.
        URL_GET_VERIFI_CODE = URL_RADIO_BASE_WWW + "/coop/mobile/index.php";
        URL_MOBILE = URL_RADIO_BASE + "/coop/mobile/";
        URL_RADIO_BASE_INDEX = URL_RADIO_BASE + "/dt/index.php";
        URL_MOBILE_COOP_INDEX = URL_RADIO_BASE + "/coop/mobile/index.php";
        URL_UPDALOAD_FILE = "https://audio.service.example/mobileapi/v2/upload/audio/";
        URL_MINI_VIDEO_BASE = "https://clips.service.example/";
        ALBUM_UPLOAD = "https://images.service.example/api/uploadForGeneral.php";



        // Ends with "?v=", so whatever is appended next becomes the v query parameter.
        URL_RADIO_H5 = URL_RADIO_BASE + "/csjs/dt/dist/index.html?v=";
        // System.currentTimeMillis() is read during class initialisation, so the v value stays
        // fixed for as long as the class is loaded; a reading of 42 would give
        // "index.html?v=42#/agreement". Each of the following lines reads the clock again, so
        // their values can differ by a few milliseconds.
        URL_USER_RULE = URL_RADIO_H5 + System.currentTimeMillis() + "#/agreement";

        URL_PRIVACY = URL_RADIO_H5 + System.currentTimeMillis() + "#/policy";
        URL_REGISTER_AGREEMENT = URL_RADIO_H5 + System.currentTimeMillis() + "#/userRule";
        URL_RECHARGE_PROTOCOL = URL_RADIO_H5 + System.currentTimeMillis() + "#/agreemai";
        URL_RONGYU_ZHANG = URL_RADIO_H5 + System.currentTimeMillis() + "#/rule/level";
        // The host is hard-coded and there is no v parameter, so neither the dev switch nor the
        // timestamp affects this page.
        URL_MASTER_INTRODUCE = "https://radio.service.example/csjs/dt/dist/index.html#/rule/mentor";
        // Built from URL_RADIO_BASE but without "?v=", and not rebuilt in the dev branch.
        URL_POWER_INTRO = URL_RADIO_BASE + "/csjs/dt/dist/index.html#/rule/auth";

        URL_CHANGE_PHONE_NUMBER = "https://mobile.service.example/app/login?next=/account/resetphone";
        CERTIFICATION_URL = "https://mobile.service.example/operations/applysesame";
        GAS_STATION_URL = "https://mobile.service.example/appmate/gas-station";
        MY_WEALTH_RANK_URL = "https://mobile.service.example/appmate/privilege-of-mine?act=coin6-rank-and-privilege-introduction";
        MY_ANCHOR_RANK_URL = "https://mobile.service.example/appmate/privilege-of-mine?act=wealth-rank-introduction";
        MY_PRIVILEGE_URL = "https://mobile.service.example/appmate/privilege-of-mine";
        URL_SERVICE = "https://login.service.example";
        // URL_SERVICE must be assigned before this line and the next, because both read it.
        URL_MODIFY_PASSWORD = URL_SERVICE + "/sso/editProfile.php";
        URL_RESET_PASSWORD = URL_SERVICE + "/api/resetPwd.php";
        LOGIN_CLIENT = URL_RADIO_BASE + "/login_client.php";
        // A bare host name with no scheme, unlike the URL fields around it.
        DOMAIN_lOGIN = "radio.service.example";
        CALLBACK_URL = URL_RADIO_BASE + "/login_test.php";
        URL_RTMP_ADDRESS = "https://stream.service.example/live/"; //raido 公共的地址
        // A query-string fragment that starts with "&", so it only forms a valid query when
        // appended to a URL that already contains "?".
        DOMAIN = "&domain=radio.service.example&callback=callback";
        URL_GETROOMLIST_SERVER = URL_RADIO_BASE + "/room/getRoomList.php";
        ROOM_FANS = URL_RADIO_BASE + "/room/getRoomFans.php";
        ROOM_ALL_FANS = URL_RADIO_BASE + "/room/getDataActive.php";
        FAMILY_URL = "https://static.service.example/live/family/";
        APP_UPDATE_URL = "https://login.service.example/api/mobileDevice/a.php";
        LOCATION_UPLOAD_URL = "https://login.service.example/api/mobileDevice/gi.php";
        UNKNOW_PORTRAIT = "https://assets.service.example/imges/new_6/unknow.jpg";
        GET_NOTIFICATION_URL =  "https://stream.service.example/aph/";
        FRAME_STATISTICS_URL = "https://metrics.service.example/live/xs.php";
        UPLOAD_FOR_GENERAL = "https://images.service.example/api/uploadForGeneral.php";
        UPLOAD_FOR_VOICE = "https://voice.service.example/mp3/uploadVoice.php";
        EVENT_SHOW_SING_INFO = URL_RADIO_BASE+"/event/shownew/getUserInfo.php";
        EVENT_FIGHT_SING_INFO = URL_RADIO_BASE+"/event/getUserInfo.php";
        CALL_BASE_URL = URL_RADIO_BASE + "/room/video/call/";
        // POPULAR_RANK_URL, WEEK_TOP_URL and YEAR_INTEGRAL_RULE are built only here, so they keep
        // the production host in dev mode.
        POPULAR_RANK_URL = URL_RADIO_BASE + "/event/popularRank/index.php";
        WEEK_TOP_URL = URL_RADIO_BASE + "/room/getRoomThreeGiftStar.php";
        YEAR_INTEGRAL_RULE = URL_RADIO_BASE + "/event/nianduIntegral/";
        DOMAIN_PREFIX = URL_RADIO_BASE;

        // Runs after every production assignment so it can overwrite them. URL_RADIO_BASE is
        // reassigned first because each following line reads its new value.
        if (AppDeveloperUtils.isAppDev()) {
            URL_RADIO_BASE = "http://dev-radio.service.example";//个人
            CALL_BASE_URL = URL_RADIO_BASE + "/room/video/call/";
            DOMAIN_lOGIN = "dev-radio.service.example";
            CALLBACK_URL = URL_RADIO_BASE + "/login_test.php";
            LOGIN_CLIENT = URL_RADIO_BASE + "/login_client.php";
            URL_INDEX_INFO = URL_RADIO_BASE + "/coop/mobile/index.php";
            // Only the scheme changes to http here; the host is the same as in production.
            URL_RTMP_ADDRESS = "http://stream.service.example/live/"; //raido 公共的地址
            DOMAIN = "&domain=dev-radio.service.example&callback=callback";
            URL_GETROOMLIST_SERVER = URL_RADIO_BASE + "/room/getRoomList.php";
            ROOM_FANS = URL_RADIO_BASE + "/room/getRoomFans.php";
            FAMILY_URL = "http://static.service.example/live/family/";
            ROOM_ALL_FANS = URL_RADIO_BASE + "/room/getDataActive.php";
            GET_NOTIFICATION_URL =  "http://stream.service.example/aph/";
            EVENT_SHOW_SING_INFO = URL_RADIO_BASE+"/event/shownew/getUserInfo.php";
            EVENT_FIGHT_SING_INFO = URL_RADIO_BASE+"/event/getUserInfo.php";
            URL_MOBILE = URL_RADIO_BASE + "/coop/mobile/";
            UPLOAD_FOR_GENERAL = "http://dev-images.service.example/api/uploadForGeneral.php";
            DOMAIN_PREFIX = "http://dev-radio.service.example/";
            URL_RADIO_BASE_INDEX = URL_RADIO_BASE + "/dt/index.php";
            URL_MOBILE_COOP_INDEX = URL_RADIO_BASE + "/coop/mobile/index.php";
            // Rebuilt without a timestamp, and after the agreement and rule URLs were already
            // built from the production value, so URL_USER_RULE, URL_PRIVACY and the others still
            // point at the production H5 page.
            URL_RADIO_H5 = URL_RADIO_BASE + "/csjs/dt/dist/index.html?v=";
        }
    }

}
