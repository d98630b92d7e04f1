/*
 * Runs on the UI thread after a call-connection update. It first refreshes the room's user list
 * from the bean. It then switches the room to call mode if RoomActivity accepts that list, and
 * otherwise switches back to live mode.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.CallConnnectBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

/**
 * 连麦用户列表更新后，在主线程切换到连麦或直播
 */
class RoomActivity$31 implements RxSchedulersUtil.UITask<Object> {

    final RoomActivity activity;
    final CallConnnectBean bean;

    RoomActivity$31(RoomActivity activity, CallConnnectBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void doOnUIThread() {
        RoomActivity.updateUserList(activity, bean.getUserlist());
        if (RoomActivity.isCallUserListValid(activity, bean.getUserlist())) {
            RoomActivity.switchToCall(activity, bean);
        } else {
            activity.switchToLive();
        }
    }
}
