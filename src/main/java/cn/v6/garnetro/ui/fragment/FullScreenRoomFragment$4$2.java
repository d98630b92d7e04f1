/*
 * When the dialog is dismissed, sets local visibility 0 on the gift package view and hands it the
 * bean plus the remaining milliseconds read from the fragment's current dialog, so its countdown
 * goes on from the dialog's remaining time.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.DialogInterface;

import cn.v6.garnetro.bean.YiYuanCuConfigBean;
import cn.v6.garnetro.utils.RoomVisibilityUtil;

class FullScreenRoomFragment$4$2 implements DialogInterface.OnDismissListener {
    final FullScreenRoomFragment$4 configCallback;
    final YiYuanCuConfigBean bean;

    FullScreenRoomFragment$4$2(FullScreenRoomFragment$4 configCallback, YiYuanCuConfigBean paramYiYuanCuConfigBean)
    {
        this.configCallback = configCallback;
        this.bean = paramYiYuanCuConfigBean;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        RoomVisibilityUtil.setLocalVisibility(this.configCallback.fragment.mGiftPackageInfoView, 0);
        this.configCallback.fragment.mGiftPackageInfoView.setGiftPackageInfo(this.bean, this.configCallback.fragment.yiYuanCuDialog.getMillisUntilFinished());
    }
}
