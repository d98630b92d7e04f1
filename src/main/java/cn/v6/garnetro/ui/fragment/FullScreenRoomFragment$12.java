/*
 * Headline dialog hook that opens the fragment's gift box with the fixed argument "536".
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.widgets.phone.HeadLineDialog;

class FullScreenRoomFragment$12 implements HeadLineDialog.GiftBoxOfHeadLine {
    final FullScreenRoomFragment fragment;

    FullScreenRoomFragment$12(FullScreenRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showGiftBoxOfHeadLine() {
        this.fragment.openGiftBox("536");
    }
}
