/*
 * Receives YiYuanCu config updates from YiYuanCuManager and uses each one to drive both the dialog
 * and the gift package banner. A dialog is built only when none exists or the current one is not
 * showing. It is wired to $41$1 for pay, close and countdown events, $41$2 for dismiss and $41$3
 * for show. showType 1 shows the dialog and sets the banner's server visibility to 0. showType 2
 * only refreshes the banner with the bean and a countdown in milliseconds.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.YiYuanCuConfigBean;
import cn.v6.garnetro.dialog.YiYuanCuDialog;
import cn.v6.garnetro.ui.view.GiftPackageInfoView;
import cn.v6.garnetro.utils.RoomVisibilityUtil;
import cn.v6.garnetro.yiyuanbuy.YiYuanCuManager;

class LiveRoomOfFullScreenFragment$41 implements YiYuanCuManager.OnGetYiYuanCuConfig {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$41(LiveRoomOfFullScreenFragment liveRoomOfFullScreenFragment) {
        fragment = liveRoomOfFullScreenFragment;
    }

    @Override
    public void getYiYuanCuConfig(int showType, YiYuanCuConfigBean bean) {
        // Updates that arrive after the activity is gone or finishing are dropped, because the
        // dialog is built on that activity.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // A countdown of "0" means nothing to show; a type-2 update then hides the banner.
            if (!"0".equals(bean.getCountdown())) {
                // A dialog that is showing is kept as it is, so a repeated update does not replace
                // the one on screen or its listeners.
                if (fragment.yiYuanCuDialog == null || !fragment.yiYuanCuDialog.isShowing()) {
                    fragment.yiYuanCuDialog = new YiYuanCuDialog(fragment.getActivity(), bean, new LiveRoomOfFullScreenFragment$41$1(this, bean));
                    fragment.yiYuanCuDialog.setOnDismissListener(new LiveRoomOfFullScreenFragment$41$2(this, bean));
                    fragment.yiYuanCuDialog.setOnShowListener(new LiveRoomOfFullScreenFragment$41$3(this));
                }
                // Any showType other than 1 or 2 may still build the dialog, but nothing is shown.
                if (showType == 1) {
                    if (fragment.yiYuanCuDialog != null && !fragment.yiYuanCuDialog.isShowing()) {
                        fragment.yiYuanCuDialog.show();
                        RoomVisibilityUtil.setServerVisibility(fragment.mGiftPackageInfoView, 0);
                    }
                } else if (showType == 2) {
                    int visibility;
                    GiftPackageInfoView giftPackageInfoView = fragment.mGiftPackageInfoView;
                    // This branch runs only when the countdown is not "0", so visibility always
                    // ends up 0 here.
                    if ("0".equals(bean.getCountdown())) {
                        visibility = 8;
                    } else {
                        visibility = 0;
                    }
                    RoomVisibilityUtil.setServerVisibility(giftPackageInfoView, visibility);
                    // The countdown is scaled by 1000, and "-1" is passed through unchanged: "90"
                    // gives 90000 and "-1" gives -1. A non-numeric string makes Long.parseLong
                    // throw NumberFormatException.
                    long millis = "-1".equals(bean.getCountdown()) ? -1L : Long.parseLong(bean.getCountdown()) * 1000L;
                    fragment.mGiftPackageInfoView.setGiftPackageInfo(bean, millis);
                }
            } else if (showType == 2) {
                RoomVisibilityUtil.setServerVisibility(fragment.mGiftPackageInfoView, 8);
            }
        }
    }
}
