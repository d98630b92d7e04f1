/*
 * Receives a YiYuanCuConfigBean with a mode number and drives the outer fragment's dialog and gift
 * package view. Mode 1 shows the dialog, whose show, dismiss and event listeners are
 * FullScreenRoomFragment$4$3, $4$2 and $4$1. Mode 2 leaves the dialog unshown and feeds the
 * countdown straight into the package view. Any other mode only rebuilds the dialog when none is
 * showing.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.YiYuanCuConfigBean;
import cn.v6.garnetro.dialog.YiYuanCuDialog;
import cn.v6.garnetro.ui.view.GiftPackageInfoView;
import cn.v6.garnetro.utils.RoomVisibilityUtil;
import cn.v6.garnetro.yiyuanbuy.YiYuanCuManager;

class FullScreenRoomFragment$4 implements YiYuanCuManager.OnGetYiYuanCuConfig {
    final FullScreenRoomFragment fragment;

    FullScreenRoomFragment$4(FullScreenRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getYiYuanCuConfig(int i, final YiYuanCuConfigBean yiYuanCuConfigBean) {
        // The bean must not be null, since getCountdown is called on it before anything else; a
        // countdown string of "0" ends the call here.
        if (this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing() || "0".equals(yiYuanCuConfigBean.getCountdown())) {
            return;
        }
        // The dialog and its listeners are rebuilt with the latest bean whenever no dialog is
        // currently showing.
        if (this.fragment.yiYuanCuDialog == null || !this.fragment.yiYuanCuDialog.isShowing()) {
            this.fragment.yiYuanCuDialog = new YiYuanCuDialog(this.fragment.getActivity(), yiYuanCuConfigBean, new FullScreenRoomFragment$4$1(this, yiYuanCuConfigBean));
            this.fragment.yiYuanCuDialog.setOnDismissListener(new FullScreenRoomFragment$4$2(this, yiYuanCuConfigBean));
            this.fragment.yiYuanCuDialog.setOnShowListener(new FullScreenRoomFragment$4$3(this));
        }
        if (i == 1) {
            // Shows only when not already showing, so a repeat mode-1 call while it is open
            // changes nothing; server visibility 0 is set together with the show.
            if (this.fragment.yiYuanCuDialog != null && !this.fragment.yiYuanCuDialog.isShowing()) {
                this.fragment.yiYuanCuDialog.show();
                RoomVisibilityUtil.setServerVisibility(this.fragment.mGiftPackageInfoView, 0);
            }
        } else if (i == 2) {
            int visibility;
            if ("0".equals(yiYuanCuConfigBean.getCountdown())) {
                visibility = 8;
            } else {
                visibility = 0;
            }
            RoomVisibilityUtil.setServerVisibility(this.fragment.mGiftPackageInfoView, visibility);
            GiftPackageInfoView giftPackageInfoView = this.fragment.mGiftPackageInfoView;
            // The countdown string is multiplied by 1000, e.g. "90" gives 90000, while "-1" is
            // passed on as -1; a non-numeric string makes parseLong throw NumberFormatException.
            long millisUntilFinished = "-1".equals(yiYuanCuConfigBean.getCountdown()) ? -1L : Long.parseLong(yiYuanCuConfigBean.getCountdown()) * 1000L;
            giftPackageInfoView.setGiftPackageInfo(yiYuanCuConfigBean, millisUntilFinished);
        }
    }
}
