/*
 * Click handler that sends a join-member request for ruid through the room presenter; nothing
 * happens when the presenter is null.
 */
package cn.v6.garnetro.ui.phone;

import android.view.View;

/**
 * 加入成员点击
 */
class RadioActivity$31 implements View.OnClickListener {
    final RadioActivity activity;

    RadioActivity$31(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.radioRoomPresenter != null) {
            this.activity.radioRoomPresenter.requestJoinMember(this.activity.ruid);
        }
    }
}
