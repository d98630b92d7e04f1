/*
 * Holds four string constants, "show", "hide", "dismiss" and "next"; instances carry no data.
 */
package cn.v6.garnetro.event;

public class RunwayEvent {

    //显示跑道
    public static final String SHOW = "show";
    //隐藏跑道
    public static final String HIDE = "hide";
    //消失跑道
    public static final String DISMISS = "dismiss";
    //继续下一个跑道
    public static final String NEXT = "next";

}
