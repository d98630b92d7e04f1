/*
 * When the headline dialog asks for its gift box, opens the fragment's gift box with the fixed
 * argument "536".
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.widgets.phone.HeadLineDialog;

class LiveRoomOfFullScreenFragment$18 implements HeadLineDialog.GiftBoxOfHeadLine {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$18(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showGiftBoxOfHeadLine() {
        fragment.openGiftBox("536");
    }

}
