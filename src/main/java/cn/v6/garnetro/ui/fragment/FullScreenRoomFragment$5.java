/*
 * When the gift package view reports finish, dismisses the dialog if it is showing and sets server
 * visibility 8 on the view, matching what FullScreenRoomFragment$4$1 does when the dialog's
 * countdown ends.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.ui.view.GiftPackageInfoView;
import cn.v6.garnetro.utils.RoomVisibilityUtil;

class FullScreenRoomFragment$5 implements GiftPackageInfoView.OnFinishListener {
    final FullScreenRoomFragment fragment;

    FullScreenRoomFragment$5(FullScreenRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        if (this.fragment.yiYuanCuDialog != null && this.fragment.yiYuanCuDialog.isShowing()) {
            this.fragment.yiYuanCuDialog.dismiss();
        }
        RoomVisibilityUtil.setServerVisibility(this.fragment.mGiftPackageInfoView, 8);
    }
}
