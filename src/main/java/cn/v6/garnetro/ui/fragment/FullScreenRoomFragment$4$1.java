/*
 * Reacts to the events of the dialog built in FullScreenRoomFragment$4: countdown end, close click
 * and payment success. It reaches the outer fragment's dialog, gift package view and manager
 * through configCallback. A countdown end dismisses the dialog and sets server visibility 8 on the
 * package view.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.YiYuanCuConfigBean;
import cn.v6.garnetro.dialog.YiYuanCuDialog;
import cn.v6.garnetro.utils.RoomVisibilityUtil;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class FullScreenRoomFragment$4$1 implements YiYuanCuDialog.OnYiyuancuHandleMessage {
    final FullScreenRoomFragment$4 configCallback;
    final YiYuanCuConfigBean bean;

    FullScreenRoomFragment$4$1(FullScreenRoomFragment$4 configCallback, YiYuanCuConfigBean paramYiYuanCuConfigBean)
    {
        this.configCallback = configCallback;
        this.bean = paramYiYuanCuConfigBean;
    }

    @Override
    public void onCountDownFinish()
    {
        this.configCallback.fragment.yiYuanCuDialog.dismiss();
        RoomVisibilityUtil.setServerVisibility(this.configCallback.fragment.mGiftPackageInfoView, 8);
    }

    @Override
    public void onClickClose(long millisUntilFinished)
    {
        // A close at exactly zero remaining time is treated like a countdown end; with time left
        // only the manager's close action runs, and that action runs in both cases.
        if (0L == millisUntilFinished)
        {
            this.configCallback.fragment.yiYuanCuDialog.dismiss();
            RoomVisibilityUtil.setServerVisibility(this.configCallback.fragment.mGiftPackageInfoView, 8);
        }
        this.configCallback.fragment.yiYuanCuManager.clickCloseAction();
    }

    @Override
    public void onPaySuccess()
    {
        // The follow-up work is wrapped in FullScreenRoomFragment$4$1$1, which keeps this instance
        // to reach the fragment, and handed to RxSchedulersUtil.doOnUiThreadBySubscriber.
        RxSchedulersUtil.doOnUiThreadBySubscriber(new FullScreenRoomFragment$4$1$1(this));
    }
}
