/*
 * Runnable that holds the dialog and the game bean and moves the dialog fill onto the UI thread
 * through RadioActivity$34$1, so it can be started from a background thread.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.CarTeamGameBean;
import cn.v6.garnetro.dialog.CarTeamConveneDialog;

class RadioActivity$34 implements Runnable {
    final RadioActivity activity;
    final CarTeamGameBean gameBean;
    final CarTeamConveneDialog teamConveneDialog;

    RadioActivity$34(RadioActivity activity, CarTeamConveneDialog carTeamConveneDialog, CarTeamGameBean carTeamGameBean) {
        this.activity = activity;
        this.teamConveneDialog = carTeamConveneDialog;
        this.gameBean = carTeamGameBean;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new RadioActivity$34$1(this));
    }
}
