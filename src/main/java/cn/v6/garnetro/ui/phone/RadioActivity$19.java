/*
 * Handles the channel user dialog's public-chat click by passing the user to
 * RadioActivity.access$8200, the same path the user info dialog uses.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.UserInfoBean;
import cn.v6.garnetro.widgets.ChannelUserInfoDialog;

class RadioActivity$19 implements ChannelUserInfoDialog.ClickListener {
    final RadioActivity activity;

    RadioActivity$19(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickPublicChat(UserInfoBean userInfoBean) {
        RadioActivity.access$8200(this.activity, userInfoBean);
    }
}
