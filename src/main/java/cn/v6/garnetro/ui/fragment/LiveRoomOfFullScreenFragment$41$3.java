/*
 * While the YiYuanCu dialog is on screen, hides the banner locally by passing 8 to
 * setLocalVisibility. $41$2 reverses this with 0 when the dialog is dismissed.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.DialogInterface;

import cn.v6.garnetro.utils.RoomVisibilityUtil;

class LiveRoomOfFullScreenFragment$41$3 implements DialogInterface.OnShowListener {
    final LiveRoomOfFullScreenFragment$41 parent;

    LiveRoomOfFullScreenFragment$41$3(LiveRoomOfFullScreenFragment$41 configCallback) {
        parent = configCallback;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        RoomVisibilityUtil.setLocalVisibility(parent.fragment.mGiftPackageInfoView, 8);
    }
}
