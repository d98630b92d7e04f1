package cn.v6.garnetro.v6library.statistic;

/**
 * Event type strings; the values, not the names, are what get recorded.
 */
public class StatiscEvent {
    //Event扩展 停留时间 展示列表 轮播展示
     public final static String LOAD = "load";
     public final static String IN = "in";//进入事件
     public final static String CLICK = "click";//点击事件
     public final static String SHOWLIST = "showlist";//列表展示事件
     public final static String LOOP = "loop";//轮播展示事件
}
