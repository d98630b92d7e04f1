package cn.v6.garnetro.adapter;

import cn.v6.garnetro.bean.UserInfoBean;

/**
 * Listener of the room's public chat list. The one abstract method is the tap on a speaker
 * (rooms pass a lambda: RadioActivity opens the user card); the rest default to doing nothing.
 */
public interface PublicChatListener {

    /** A speaker's name was tapped. */
    void onClickUser(UserInfoBean userInfoBean);

    /** A name span was tapped (content: its text); same as tapping the speaker. */
    default void onSetClickableSpan(UserInfoBean userInfoBean, String content) {
        onClickUser(userInfoBean);
    }

    default void onClickableShareItem() {
    }

    default void onShowEnterRoomDialog(String uid, String passwd) {
    }

    default boolean getKeyBoradState() {
        return false;
    }

    default boolean isKeyboardDisallow() {
        return false;
    }
}
