/*
 * When the YiYuanCu dialog is dismissed, makes the gift package banner locally visible by passing
 * 0 to setLocalVisibility. It then hands the banner the config bean together with the dialog's
 * remaining milliseconds.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.DialogInterface;

import cn.v6.garnetro.bean.YiYuanCuConfigBean;
import cn.v6.garnetro.utils.RoomVisibilityUtil;

class LiveRoomOfFullScreenFragment$41$2 implements DialogInterface.OnDismissListener {
    final LiveRoomOfFullScreenFragment$41 parent;
    final YiYuanCuConfigBean bean;

    LiveRoomOfFullScreenFragment$41$2(LiveRoomOfFullScreenFragment$41 configCallback, YiYuanCuConfigBean yiYuanCuConfigBean) {
        parent = configCallback;
        bean = yiYuanCuConfigBean;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RoomVisibilityUtil.setLocalVisibility(parent.fragment.mGiftPackageInfoView, 0);
        // The remaining time is read at the moment of dismissal, so the banner starts from what
        // the dialog had left.
        parent.fragment.mGiftPackageInfoView.setGiftPackageInfo(bean, parent.fragment.yiYuanCuDialog.getMillisUntilFinished());
    }
}
