package cn.v6.garnetro.adapter;

import cn.v6.garnetro.bean.UserInfoBean;

/**
 * Actions of the public chat list handed back to the room screen.
 */
public interface PublicChatListener {

    void onSetClickableSpan(UserInfoBean userInfoBean, String content);

    void onClickableShareItem();

    void onShowEnterRoomDialog(String uid, String passwd);

    boolean getKeyBoradState();

    boolean isKeyboardDisallow();
}
