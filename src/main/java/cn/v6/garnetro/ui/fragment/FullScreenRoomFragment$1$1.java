/*
 * UI-thread task queued for a room transfer. It resets the activity to the new room only when all
 * of these hold: roomActivity is set, isTransferRoomEnabled is true, mPauseAnimation is false, and
 * both the rid and the uid are non-empty.
 */
package cn.v6.garnetro.ui.fragment;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.bean.RoomInfo;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class FullScreenRoomFragment$1$1 implements RxSchedulersUtil.UITask<Object> {
    final FullScreenRoomFragment$1 callback;
    final RoomInfo roomInfo;

    FullScreenRoomFragment$1$1(FullScreenRoomFragment$1 callback, RoomInfo roomInfo) {
        this.callback = callback;
        this.roomInfo = roomInfo;
    }

    @Override
    public void doOnUIThread() {
        if (this.callback.fragment.roomActivity != null && this.callback.fragment.isTransferRoomEnabled && !this.callback.fragment.roomActivity.mPauseAnimation && !TextUtils.isEmpty(this.roomInfo.getRid()) && !TextUtils.isEmpty(this.roomInfo.getUid())) {
            this.callback.fragment.roomActivity.resetData(this.roomInfo.getRid(), this.roomInfo.getUid(), null);
        }
    }
}
