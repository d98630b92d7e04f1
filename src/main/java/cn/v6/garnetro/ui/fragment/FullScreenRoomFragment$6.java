/*
 * Starts a duration timer of kind "live" for the current room, keyed by the room id, with type
 * "room" and the module StatisticValue reports. It returns early without room info, without a
 * roominfo bean or with an empty id.
 */
package cn.v6.garnetro.ui.fragment;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.statistic.RxDurationStatistic;
import cn.v6.garnetro.v6library.statistic.StatisticValue;

class FullScreenRoomFragment$6 implements Runnable {
    final FullScreenRoomFragment fragment;

    FullScreenRoomFragment$6(FullScreenRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.mWrapRoomInfo == null) {
            return;
        }
        // Timing starts only when there is no room business or its player state is anything other
        // than 1.
        if (this.fragment.roomBusiness == null || this.fragment.roomBusiness.getCurPlayerState() != 1) {
            if (this.fragment.mWrapRoomInfo.getRoominfoBean() != null) {
                String rid = this.fragment.mWrapRoomInfo.getRoominfoBean().getId();
                if (!TextUtils.isEmpty(rid)) {
                    // The statistic object is created once and reused, so later runs call
                    // startTimer on the same instance.
                    if (this.fragment.durationStatistic == null) {
                        this.fragment.durationStatistic = new RxDurationStatistic("live");
                    }
                    this.fragment.durationStatistic.startTimer(rid, "room", StatisticValue.getInstance().getFromRoomPageModule());
                }
            }
        }
    }
}
