/*
 * Wraps one row of an attention list so that a single list can mix entry kinds. type holds one of
 * the TYPE_ codes, and the row can carry a small-video bean and up to two live-item beans, a left
 * one and a right one. The constructor sets the type at creation and setType can change it later.
 * Nothing checks that the filled fields match the type, so any field never set stays null.
 */
package cn.v6.garnetro.v6library.bean;

public class WrapAttentionBean{
    /**
     * TYPE_EMPTY is -1, which keeps it apart from the content codes 0 to 3.
     */
    public static final int TYPE_EMPTY=-1;
    public static final int TYPE_DECORATION=0;
    public static final int TYPE_SMALL_VIDEO=1;
    public static final int TYPE_SIX=2;
    public static final int TYPE_ATTENTION_MORE=3;

    private SmallVideoAttentionBean smallVideoAttentionBean;
    private LiveItemBean liveItemBean;
    /**
     * rightLiveItemBean is separate from liveItemBean, so one wrapper can hold two live items at
     * once.
     */
    private LiveItemBean rightLiveItemBean;

    private int type;

    public WrapAttentionBean(int type) {
        this.type = type;
    }

    public LiveItemBean getLiveItemBean() {
        return liveItemBean;
    }

    public void setLiveItemBean(LiveItemBean liveItemBean) {
        this.liveItemBean = liveItemBean;
    }

    public LiveItemBean getRightLiveItemBean() {
        return rightLiveItemBean;
    }

    public void setRightLiveItemBean(LiveItemBean rightLiveItemBean) {
        this.rightLiveItemBean = rightLiveItemBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SmallVideoAttentionBean getSmallVideoAttentionBean() {
        return smallVideoAttentionBean;
    }

    public void setSmallVideoAttentionBean(SmallVideoAttentionBean smallVideoAttentionBean) {
        this.smallVideoAttentionBean = smallVideoAttentionBean;
    }
}
