/*
 * Reacts to the YiYuanCu dialog's pay, close and countdown events. Each path dismisses the
 * fragment's yiYuanCuDialog and passes 8 (the value of View.GONE) to setServerVisibility for the
 * gift package banner, except a close with time left. After a payment it also opens a
 * YiYuanCuSuccessDialog built from the same config bean that built the dialog.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.YiYuanCuConfigBean;
import cn.v6.garnetro.dialog.YiYuanCuDialog;
import cn.v6.garnetro.dialog.YiYuanCuSuccessDialog;
import cn.v6.garnetro.utils.RoomVisibilityUtil;

class LiveRoomOfFullScreenFragment$41$1 implements YiYuanCuDialog.OnYiyuancuHandleMessage {
    final LiveRoomOfFullScreenFragment$41 parent;
    final YiYuanCuConfigBean bean;

    LiveRoomOfFullScreenFragment$41$1(LiveRoomOfFullScreenFragment$41 configCallback, YiYuanCuConfigBean yiYuanCuConfigBean) {
        parent = configCallback;
        bean = yiYuanCuConfigBean;
    }

    @Override
    public void onPaySuccess() {
        parent.fragment.yiYuanCuDialog.dismiss();
        RoomVisibilityUtil.setServerVisibility(parent.fragment.mGiftPackageInfoView, 8);
        new YiYuanCuSuccessDialog(parent.fragment.getActivity(), bean).show();
    }

    @Override
    public void onClickClose(long millisUntilFinished) {
        // A close with 0 ms left is handled like a finished countdown. With time left, for example
        // 30000, only clickCloseAction runs and the dialog and banner are not touched here.
        if (0L == millisUntilFinished) {
            parent.fragment.yiYuanCuDialog.dismiss();
            RoomVisibilityUtil.setServerVisibility(parent.fragment.mGiftPackageInfoView, 8);
        }
        // The manager is told about every close, whatever the remaining time.
        parent.fragment.yiYuanCuManager.clickCloseAction();
    }

    @Override
    public void onCountDownFinish() {
        parent.fragment.yiYuanCuDialog.dismiss();
        RoomVisibilityUtil.setServerVisibility(parent.fragment.mGiftPackageInfoView, 8);
    }
}
