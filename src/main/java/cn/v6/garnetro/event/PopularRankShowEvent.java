/*
 * Holds only the string constants "show" and "dismiss"; the class has no instance state.
 */
package cn.v6.garnetro.event;

/**
 * 直播间--排行榜页显示隐藏使用
 */
public class PopularRankShowEvent {

    public static final String SHOW = "show";
    public static final String DISMISS = "dismiss";
}
