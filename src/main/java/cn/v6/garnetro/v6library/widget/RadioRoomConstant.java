/*
 * Shared constants: string keys, room user-type codes, integer message codes, entry-source codes,
 * permission IDs and mic mode types. The fields are static final compile-time constants, so Java
 * inlines their values into the code that uses them, and changing a value means recompiling those
 * users.
 */
package cn.v6.garnetro.v6library.widget;

public class RadioRoomConstant {

	public static final String ROOM_FROM              = "room_from";
	// 切换电台房间号
	public static final String FROM_ROOM_UID          = "from_room_uid";
	// 房间用户类型tourist(游客)，loginUser(登陆用户)，SuperManage（超级管理员），Manage（房间管理员），Member(房间会员)
	public static final String ROOM_TOURIST           = "1";
	/**
	 * The user-type codes, starting with the tourist code above, are strings and are not ordered
	 * by role, so they must be compared with equals rather than by number.
	 */
	public static final String ROOM_LOGIN_USER        = "2";
	public static final String ROOM_SUPER_MANAGE      = "3";	// 中控台
	public static final String ROOM_MANAGE            = "10"; // 房间管理员
	public static final String ROOM_SUB_MANAGE        = "7";	// 副房间管理员
	public static final String ROOM_MEMBER            = "4";
	public static final String ROOM_BLACK_SUPER_MANAGE= "11";// 音乐台专用 7 11
	public static final String ROOM_ORNER             = "9";   //主题房主持

	/**
	 * The message codes run consecutively from 101 to 105, so a new one needs a value not already
	 * used here.
	 */
	public static final int MSG_START_SHAKE_ANIM		  = 101;
	public static final int MSG_UPDATA_RAFFLE_TIME		  = 102;
	public static final int MSG_CHANGE_WIDGET		      = 103;
	public static final int MSG_HIDE_TIP_DIALOG		      = 104;
	public static final int MSG_UPDATE_GUESS_WORDS_TIME   = 105;

	/**
	 * The entry-source codes run from 1 to 12 with no gaps.
	 */
	public static final int FROM_MAIN_LIST            = 1;
	public static final int FROM_GAME                 = 2;
	public static final int FROM_CAR_TEAM             = 3;
	public static final int FROM_CREATE_ROOM          = 4;
	public static final int FROM_GROUP_CREATE         = 5;    // 创建群聊回调
	public static final int FROM_SEARCH               = 6;
	public static final int FROM_PERCONAL_CENTER      = 7;
	public static final int FROM_IM                   = 8;
	public static final int FROM_TEAM_RANK            = 9;    // 守护榜
	public static final int FROM_TEACHER_RECOMMEND    = 10;   // 老师打赏(推荐栏)
	public static final int FROM_MASTER_CALL          = 11;   // 大神召集令
    public static final int FROM_FIND_TEACHER         = 12;   // 发现页老师

	public static final String CAR_TEAM_CHANNEL       = "car_team_channel";
	public static final String CAR_TEAM_CHANNELKEY    = "car_team_channelkey";

// ------------------打赏权限---------------------
	public static final String ID_POWER_MIC			  = "200";//直接上麦
	/**
	 * The permission IDs, including the one above, are strings stepping by 10 from "200" to "250".
	 */
	public static final String ID_POWER_KICK		  = "210";//踢人权限
	public static final String ID_POWER_SAY			  = "220";//禁言权限
	public static final String ID_POWER_REVOCATION	  = "230";//撤销权限
	public static final String ID_POWER_CHANNEL_SETTING = "240";//频道设置
	public static final String ID_POWER_AIR_TICKET    = "250";//空降权限

	// type 为1 时 ，麦位管理 type 为2 时排麦管理
	public static final String TYPE_MIC_FREE		  = "1";//自由上麦
	public static final String TYPE_MIC_MANAGER	      = "2";//麦位管理

	public static final String SOURCE_HAMI = "1001";
}
