/*
 * Routes clicks from the horizontal car team list: another user's entry opens the activity's user
 * info dialog for that uid, and one's own entry calls enableAudio on the shared audio handler
 * singleton.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.adapter.CarTeamHListAdapter;
import cn.v6.garnetro.utils.RadioAgoraHandlerImpl;

class CarTeamClickListener implements CarTeamHListAdapter.OnClickListener {
    final RadioActivity activity;

    CarTeamClickListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickUser(String uid) {
        activity.getUserInfoDialog().show(uid);
    }

    @Override
    public void onClickMySelf(boolean isMute) {
        RadioAgoraHandlerImpl.getInstance().enableAudio(isMute);
    }
}
