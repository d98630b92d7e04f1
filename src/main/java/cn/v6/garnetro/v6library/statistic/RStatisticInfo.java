/*
 * Holds the string constants that callers pass as page, mode and module values to statistics code,
 * grouped under comments naming the screen they belong to. Most are final, but PAGE_INDEX,
 * PAGE_ME, MODE_HOME_TEAM_TYPE, MODULE_RADIO_TYPE, PAGE_WEBVIEW and PAGE_H5_RECHARGE are plain
 * static fields that can change at run time. Three of them, PAGE_INDEX, PAGE_ME and
 * MODE_HOME_TEAM_TYPE, have static getters and setters, and because these are shared statics, a
 * value stored through a setter is what every later reader in the process sees.
 */
package cn.v6.garnetro.v6library.statistic;

/*
 * 统计用 page、mode、module 常量类
 * */

public class RStatisticInfo {

    //我的
    public final static String MODE_LOGIN = "login";

    /**
     * The string, not the constant name, is what callers pass on, so editing a value here changes
     * it at every use of the constant.
     */
    public final static String MODE_REGIST = "regist";

    //发现页
    public static final String MODE_PLAY_ME = "play_me";

    //首页
    public static final String MODE_HOME_PAGE = "user_centre";//滑动到用户中心

    public static final String MODE_ADDUSERINFO = "addUserInfo";//完善信息

    /**
     * Shares the 完善信息 label with MODE_ADDUSERINFO, but the two strings differ and are not
     * interchangeable.
     */
    public static final String PAGE_ADD_USERINFO = "pageAddUserInfo";//完善信息

    public static final String MODE_HOME_KUOMIYOU = "kuomiyou";

    //首页广场
    public static final String MODE_HOME_MYROOM = "my_room";//点击我的房间

    public static final String MODE_HOME_ORDER_CENTER = "order_center";//点击订单中心

    public static final String MODE_HOME_ORDER_SETTING = "";//点击约玩设置

    /**
     * Holds "skill", which differs from SKILL ("skill_") only by the trailing underscore; the two
     * are separate values.
     */
    public static final String MODE_HOME_MY_SKILL = "skill";

    public static final String MODE_HOME_MESSAGE = "message";

    public static final String MODE_HOME_EARNING = "earning";

    public static final String MODE_HOME_ATTENTION = "attention";

    public static final String MODE_HOME_FANS = "fans";

    public static final String MODE_HOME_COUPON = "coupon";

    public static final String MODE_HOME_HONOR = "honor";

    public static final String MODE_HOME_WALLET = "wallet";

    public static final String MODE_HOME_ROM_H5 = "app_h5";//h5统计

    public static final String MODE_HOME_EVENT = "home_event";//首页广场活动统计

    public static final String MODE_HOME_SERVICE = "service";

    public static final String MODE_HOME_SEARCH = "search";//首页发现——搜索统计

    public static final String MODE_HOME_SIGN = "sign";//签到统计

    public static final String MODE_HOME_FILTRATE = "home_filtrate";//首页筛选标识

    //滑动处的参数
    public static final String MODE_HOME_VOICE = "home_voice";//声优参数

    /**
     * Like SKILL and MODULE_RADIO_TYPE, this value ends in an underscore, unlike the full words
     * around it.
     */
    public static final String MODE_HOME_TEAM = "home_team_";//小队参数

    /**
     * Not final and starts as "0"; setMODE_HOME_TEAM_TYPE replaces it for every later reader.
     */
    public static String MODE_HOME_TEAM_TYPE = "0";//小队类型

    public static final String MODE_HOME_PARTY = "home_party";//电台参数

    //首页广场 直接统计没用模式参数 点击固定引起的直接添加
    public static final String MODE_HOME_SETTING = "setting";//点击设置

    public static final String MODE_SETTING_ACCOUNT_SAFE = "account_safe";//点击账号安全

    public static final String MODE_SETTING_USER_PRIVATE = "user_private";//点击用户隐私

    public static final String MODE_SETTING_FEEDBACK = "feedback";//点击意见反馈

    public static final String MODE_SETTING_UPDATE_VERSION = "update_version";//点击系统版本

    public static final String MODE_SETTING_COLLECT_USER_INFO = "collect_user_info";//点击收集用户信息

    public static final String MODE_SETTING_LOGIN_OUT = "login_out";//点击退出登录

    public static final String MODE_HOMEPAGE = "me_page";//点击 我的主页进入统计 page = 首页广场 m=我的主页进入

    public static final String MODE_HOMEPAGE_SKILL = "me_skill";//滑动到技能

    public static final String MODE_HOMEPAGE_VIDEO = "me_video";//滑动到视频

    //我的主页内部统计
    public final static String MODE_HOMEPAGE_PLACE_ORDER = "homepage_place_order";//点击立即预约

    public final static String MODE_HOMEPAGE_ATTENTION = "homepage_attention";//点击关注等操作

    public final static String MODE_HOMEPAGE_MESSAGE = "homepage_message";//点击私信

    //首页
    public static final String MODE_IM_INDEX = "mode_im_index";

    /**
     * Not final; getPageIndex returns "index" until setPageIndex stores another value, after which
     * every caller sees the new one.
     */
    public static String PAGE_INDEX = "index";

    /**
     * Same pattern as PAGE_INDEX, read and written through getPageMe and setPageMe, starting as
     * "me".
     */
    public static String PAGE_ME = "me";

    //我的订单
    public static final String MODE_HOMEPAGE_MESSAGE_RECEIVER_ORDER = "message_receiver_order";//接单的统计参数
    /**
     * The five order-list modes share the message_ prefix and the _order suffix, differing only in
     * the state word between them.
     */
    public static final String MODE_HOMEPAGE_MESSAGE_SEND_ORDER = "message_send_order";//发起订单的统计参数
    public static final String MODE_HOMEPAGE_MESSAGE_SERVE_ORDER = "message_serve_order";//服务中的统计参数
    public static final String MODE_HOMEPAGE_MESSAGE_EVALUATE_ORDER = "message_evaluate_order";//待评价的统计参数
    public static final String MODE_HOMEPAGE_MESSAGE_CANCEL_ORDER = "message_cancel_order";//撤销的统计参数

    //订单支付
    public static final String MODE_ORDER_PAY = "order_pay";

    //充值
    public static final String MODE_CHARGE = "charge";

    //广告
    public static final String MODE_CARD_ITEM = "card_item";//广告卡片统计

    //首页推荐卡片
    public static final String HOME_RECOMMEND_CARD = "home_recommend_card";

    //我的主页
    public static final String MODE_CARD_MESSAGE = "card_message";

    //我的声音
    public static final String MODE_CARD_VOICE = "card_voice";

    //服务卡片
    public static final String SKILL = "skill_";

    //电台分模块统计
    public final static String MODULE_ROOM_BIG = "room_big";//电台大房间标识

    public final static String MODULE_ROOM_SMALL = "room_small";//电台小房间标识

    public static final String PAGE_RADIO_ROOM = "room_voice";//电台房间标识

    public static final String MODULE_RADIO_DIANDAN = "pre_order";

    public static final String MODULE_RADIO_SEND_ORDER = "send_order";

    public static final String MODULE_RADIO_END_ORDER = "end_order";//发单结束统计

    public static final String MODULE_CREAT_CAR_TEAM = "creat_car_team";

    public static final String MODULE_RADIO_SHIYIN = "audition";//试音

    public static final String MODULE_FIND_MASTER = "find_master";//发现大神

    public static final String MODE_FIND_PLAY = "find_play";

    public static final String MODE_FIND_PLAY_INDEX = "find_play_index";

    public static final String MODE_FIND_PLAY_SING_CARD = "sing_card_index";//歌卡统计

    public static final String MODULE_HOME_PAGE_SONG = "home_page_song";

    //电台房间内模块统计
    public final static String MOUDLE_RADIO = "radio";//电台模块基标识

    public final static String MODULE_UP_MIC = "up_mic";//房主 上麦

    public final static String MODULE_DOWN_MIC = "down_mic";//房主 下麦

    public final static String MODULE_REQUEST_MIC = "request_mic";// 请求连麦

    public final static String MODULE_MUTE_VOICE = "mute_voice";//静音

    public final static String MODULE_UP_CAR = "up_car";//请求上车

    public final static String MODULE_DOWN_CAR = "down_car";//请求下车

    public final static String MODULE_ENTRY_ROOM_BY_SMALL_CAR = "entry_room_by_small_car";//小房间入口——进入房间统计

    /**
     * Not final, but no setter exists for it here, so any change would be a direct assignment to
     * the field.
     */
    public static String MODULE_RADIO_TYPE = "type_";//分类标识

    //群聊
    public final static String MODE_CREATE_GROUP = "create_group";

    public final static String MODE_APPLY_GROUP = "apply_group";

    public final static String MODE_OPEN_GROUP = "open_group";

    public final static String MODE_CHANNEL_TEAM = "channel_team";

    public final static String MODE_CREAT_ROOM_TEAM = "create_room_team";

    //获取首页基page
    public static String getPageIndex() {
        return PAGE_INDEX;
    }

    /**
     * Stores any string, null included, with no check; getPageIndex then returns it as is.
     */
    public static void setPageIndex(String pageIndex) {
        PAGE_INDEX = pageIndex;
    }

    public static String getPageMe() {
        return PAGE_ME;
    }

    public static void setPageMe(String pageMe) {
        PAGE_ME = pageMe;
    }

    /**
     * Declared below the methods, yet static fields are initialized when the class loads, so their
     * place relative to the methods does not matter.
     */
    public static String PAGE_WEBVIEW = "webview";//监控广场H5的使用情况——不是  用户中心 H5
    public static String PAGE_H5_RECHARGE = "h5_recharge";//webView里充值

    public static String getMODE_HOME_TEAM_TYPE() {
        return MODE_HOME_TEAM_TYPE;
    }

    /**
     * The parameter shadows the field, which is why the assignment is qualified with the class
     * name.
     */
    public static void setMODE_HOME_TEAM_TYPE(String MODE_HOME_TEAM_TYPE) {
        RStatisticInfo.MODE_HOME_TEAM_TYPE = MODE_HOME_TEAM_TYPE;
    }
}
