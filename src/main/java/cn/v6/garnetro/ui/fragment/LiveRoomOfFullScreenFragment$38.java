/*
 * Reacts to the room input panel opening and closing: on show it closes the private chat dialog
 * and calls access$7200 with 8, and on dismiss it reselects the public chat list and calls
 * access$7200 with 0. Keyboard state changes are ignored.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.ui.phone.input.KeyboardState;
import cn.v6.garnetro.ui.phone.input.RoomInputListener;

class LiveRoomOfFullScreenFragment$38 implements RoomInputListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$38(LiveRoomOfFullScreenFragment liveRoomOfFullScreenFragment) {
        fragment = liveRoomOfFullScreenFragment;
    }

    @Override
    public void show() {
        fragment.dismissPrivateChatDialog();
        LiveRoomOfFullScreenFragment.access$7200(fragment, 8);
    }

    @Override
    public void dismiss() {
        // The public chat page may not be created yet, so the selection step is skipped when it is
        // null.
        if (fragment.mPublicChatPage != null) {
            fragment.mPublicChatPage.setSelection();
        }
        LiveRoomOfFullScreenFragment.access$7200(fragment, 0);
    }

    @Override
    public void changeState(KeyboardState keyboardState) {
    }
}
