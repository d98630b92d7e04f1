/*
 * Runnable that posts the car team update to the UI thread through RadioActivity$33$1, so it can
 * be started from any thread.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.car.RoomCarTeamBean;

class RadioActivity$33 implements Runnable {
    final RadioActivity activity;
    final RoomCarTeamBean carTeamBean;

    RadioActivity$33(RadioActivity activity, RoomCarTeamBean roomCarTeamBean) {
        this.activity = activity;
        this.carTeamBean = roomCarTeamBean;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RadioActivity$33$1(this));
    }
}
