package cn.v6.garnetro.widgets.phone;

import android.view.MotionEvent;

import cn.v6.garnetro.adapter.PublicChatListener;
import cn.v6.garnetro.bean.UserInfoBean;

/**
 * Callbacks of the room chat pages.
 */
public final class ChatPage {

    private ChatPage() {
    }

    /**
     * The chat list callbacks plus the touch and new-message notices of the page. The list
     * callbacks a room does not handle do nothing, and the keyboard never holds the list back.
     */
    public interface ChatCallback extends PublicChatListener {
        void observeListTouch(MotionEvent ev);

        void onSendGift(String uid, String uname);

        void setPublicChatDialog(UserInfoBean userInfo);

        void notifyMsg(String rid);

        @Override
        default void onSetClickableSpan(UserInfoBean userInfoBean, String content) {
        }

        @Override
        default void onClickableShareItem() {
        }

        @Override
        default void onShowEnterRoomDialog(String uid, String passwd) {
        }

        @Override
        default boolean getKeyBoradState() {
            return false;
        }

        @Override
        default boolean isKeyboardDisallow() {
            return false;
        }
    }
}
