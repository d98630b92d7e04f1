/*
 * Carries unread order and message counts as ints, set by the constructor and changeable through
 * setters. The TYPE_ constants are the strings "0", "1" and "2", and no field of the event stores
 * one of them.
 */
package cn.v6.garnetro.event;

/**
 * 未读消息event
 */
public class UnReadMsgEvent {

    // 订单
    public static final String TYPE_ORDER = "0";

    // 消息
    public static final String TYPE_MSG = "1";

    // 所有
    public static final String TYPE_ALL = "2";

    private int orderCount;

    private int msgCount;

    public UnReadMsgEvent(int orderCount, int msgCount) {
        this.orderCount = orderCount;
        this.msgCount = msgCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
