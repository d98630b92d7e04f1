/*
 * UI-thread task that stops the activity's call publishing. It logs a line first, so the switch
 * from call back to live can be followed in the log.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

class RoomActivity$32 implements RxSchedulersUtil.UITask<Object> {

    final RoomActivity activity;

    RoomActivity$32(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnUIThread() {
        LogUtils.e(RoomActivity.TAG, "switchCall2Live() ---- io -> UiThread  ---- mCallPublishFragment.stopPublish()---");
        activity.stopCallPublish();
    }
}
