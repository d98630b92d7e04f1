package cn.v6.garnetro.event;

import cn.v6.garnetro.bean.FanslistBean;

/**
 * A fresh fans list of the room, for the room title.
 */
public class FanslistEvent {

    private final FanslistBean fanslistBean;

    public FanslistEvent(FanslistBean fanslistBean) {
        this.fanslistBean = fanslistBean;
    }

    public FanslistBean getFanslistBean() {
        return fanslistBean;
    }
}
