/*
 * String codes for the kinds of microblog post, from plain text, image, music and video through
 * live-start, gift, friend, level-up, ranking, family, survey and forward events. The values are
 * strings, so callers must compare them with equals rather than as numbers.
 */
package cn.v6.garnetro.common.constants;

/**
 * 微博类型
 */
public class WeiboType {

	public static final String TEXTMSG = "1"; 
	public static final String IMGMSG = "2"; 
	public static final String MUSICMSG = "3"; 
	public static final String VIDEOMSG = "4"; 
	public static final String STARTLIVE = "5"; //开始直播微博
	public static final String SENDGIFT = "6"; //送出礼物微博
	public static final String RECEIVEGIFT = "7"; //收到礼物微博
	public static final String DELFRIEND = "8"; //取消与好友的关系微博
	public static final String WEALTHMSG = "9"; //财富升级微博
	public static final String STARMSG = "10";  //明星升级微博
	public static final String WEEKRANKING = "11"; //周星榜微博
	public static final String MOUTHRANKING = "12"; //月星榜微博
	public static final String ADDFAMILY = "13";   //加入家族
	public static final String EXITFAMILY = "14";  //退出家族
	public static final String ATTENTIONFAMILY = "15"; //关注家族
	public static final String ADDFRIEND = "16"; //微博增加好友达人微博
	public static final String GAMEMSG = "17"; //游戏调查微博
	public static final String FORWARDMSG = "18"; //微博转发
	/**
	 * Code 19 is not defined here, so the codes jump from 18 to 20.
	 */
	public static final String VIDEO_SMALL = "20";
}
