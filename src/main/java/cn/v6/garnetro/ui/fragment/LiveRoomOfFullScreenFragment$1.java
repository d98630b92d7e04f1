/*
 * Listens for a broadcast carrying an int "state" extra and, when that state is 0 (headphones
 * unplugged), closes the fragment's audio codec sound. It returns without acting while the
 * soundSwitch preference reads "0" or the room is a call room.
 */
package cn.v6.garnetro.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

class LiveRoomOfFullScreenFragment$1 extends BroadcastReceiver {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$1(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("state")) {
            int state = intent.getIntExtra("state", 0);
            // The preference is read with "0" as its default, so a switch that was never set also
            // returns early here.
            if ("0".equals(SharedPreferencesUtils.get(0, "soundSwitch", "0")) || RoomTypeUitl.isCallRoom()) {
                return;
            }
            LogUtils.e(LiveRoomOfFullScreenFragment.TAG, "是否插入耳机 -> " + state);
            if (state == 0) {
                // 耳机拔出
                if (fragment.audioCodec != null) {
                    fragment.audioCodec.closeSound();
                }
            }
        }
    }
}
