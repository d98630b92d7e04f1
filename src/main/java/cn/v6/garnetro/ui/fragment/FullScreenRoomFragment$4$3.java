/*
 * While the dialog is on screen, the gift package view's local visibility is set to 8;
 * FullScreenRoomFragment$4$2 sets it back to 0 on dismiss.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.DialogInterface;

import cn.v6.garnetro.utils.RoomVisibilityUtil;

class FullScreenRoomFragment$4$3 implements DialogInterface.OnShowListener {
    final FullScreenRoomFragment$4 configCallback;

    FullScreenRoomFragment$4$3(FullScreenRoomFragment$4 configCallback)
    {
        this.configCallback = configCallback;
    }

    @Override
    public void onShow(DialogInterface dialog)
    {
        RoomVisibilityUtil.setLocalVisibility(this.configCallback.fragment.mGiftPackageInfoView, 8);
    }
}
