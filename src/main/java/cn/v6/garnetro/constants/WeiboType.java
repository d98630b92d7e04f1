/*
 * String codes for the kinds of feed posts (微播): text, image, music and video posts, going live,
 * gift, friend, family, ranking, game and forward events. The codes are decimal strings, so
 * compare them with equals rather than ==.
 */
package cn.v6.garnetro.constants;

/**
 * <p>Title:WeiboType</p>
 * <p>Description:微播类型</p>
 */
public class WeiboType {
    /**
     * 文字微播
     */
    public final static String TEXTMSG = "1";
    /**
     * 图片微播
     */
    public final static String IMGMSG = "2";
    /**
     * 音乐微播
     */
    public final static String MUSICMSG = "3";
    /**
     * 视频微播
     */
    public final static String VIDEOMSG = "4";
    /**
     * 发起直播
     */
    public final static String STARTLIVE = "5";
    /**
     * 送礼微播
     */
    public final static String SENDGIFT = "6";
    /**
     * 收礼微播
     */
    public final static String RECEIVEGIFT = "7";
    /**
     * 解除好友关系
     */
    public final static String DELFRIEND = "8";
    /**
     * 财富等级提升微播
     */
    public final static String WEALTHMSG = "9";

    /**
     * This code has no description here. It sits between the wealth-level code and the
     * weekly-ranking code.
     */
    public final static String STARMSG = "10";
    /**
     * 周表单
     */
    public final static String WEEKRANKING = "11";
    /**
     * 富豪榜
     */
    public final static String MOUTHRANKING = "12";
    /**
     * 加入家族
     */
    public final static String ADDFAMILY = "13";
    /**
     * 退出家族
     */
    public final static String EXITFAMILY = "14";
    /**
     * 关注家族
     */
    public final static String ATTENTIONFAMILY = "15";
    /**
     * 添加好友
     */
    public final static String ADDFRIEND = "16";
    /**
     * 游戏类型
     */
    public final static String GAMEMSG = "17";
    /**
     * 转发微播
     */
    public final static String FORWARDMSG = "18";


    /**
     * The value is a string, so callers that hold a numeric type code must convert it before
     * comparing.
     */
    public final static String VIDEO_SMALL = "20";
}
