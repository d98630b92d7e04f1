package cn.v6.garnetro.event;

import cn.v6.garnetro.bean.UserInfoBean;

/**
 * Asks the room to open its gift box, with the user to send to preselected when given. Tag "0"
 * opens the box.
 */
public class GiftBoxEvent {

    public static final int EVENT_GIFTBOX_OPEN = 0;

    private int giftBoxEventType = EVENT_GIFTBOX_OPEN;
    private UserInfoBean userInfoBean;

    public int getGiftBoxEventType() {
        return giftBoxEventType;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public String getToUid() {
        return userInfoBean == null ? null : userInfoBean.getUid();
    }

    public String getToName() {
        return userInfoBean == null ? null : userInfoBean.getUname();
    }

    /** The headline dialog's "send a gift" button. */
    public interface OnGiftBoxOfHeadLineListener {
        void onClickToGiftBox(String sendToUid, String defaultName);
    }
}
