/*
 * Event pairing a rank type, TYPE_CHARM (1) or TYPE_CONTRIBUTION (2), with a list of changed
 * entries, both set only by the constructor. The list reference is stored as given, so later
 * changes to the caller's list show through the getter.
 */
package cn.v6.garnetro.event;

import cn.v6.garnetro.bean.RadioRankChangedBean;

import java.util.List;

public class RadioRankChangedEvent {
    //魅力值
    public final static int TYPE_CHARM = 1;

    //贡献值
    public final static int TYPE_CONTRIBUTION = 2;

    private int type;
    private List<RadioRankChangedBean> changedList;

    public List<RadioRankChangedBean> getChangedList() {
        return changedList;
    }

    public int getType() {
        return type;
    }

    public RadioRankChangedEvent(int type, List<RadioRankChangedBean> changedList) {
        this.type = type;
        this.changedList = changedList;
    }
}
