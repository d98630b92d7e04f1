/*
 * Forwards each keyboard change from the room input dialog to the fragment in a fixed order:
 * access$9000 with the flag, then changeUIForKeyboard with the flag and the integer, then
 * access$9300 with the flag.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.ui.phone.input.BaseRoomInputDialog;

class LiveRoomOfFullScreenFragment$39 implements BaseRoomInputDialog.OnKeyBoardLister {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$39(LiveRoomOfFullScreenFragment liveRoomOfFullScreenFragment) {
        fragment = liveRoomOfFullScreenFragment;
    }

    @Override
    public void OnKeyBoardChange(boolean b, int i) {
        LiveRoomOfFullScreenFragment.access$9000(fragment, b);
        fragment.changeUIForKeyboard(b, i);
        LiveRoomOfFullScreenFragment.access$9300(fragment, b);
    }
}
