/*
 * Dialog listener whose positive button opens RechargeTypeListActivity for a result with request
 * code 1001. It does so only while the activity is not finishing and a logged-in user bean exists;
 * the negative button does nothing.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;

import cn.v6.garnetro.ui.phone.order.activity.RechargeTypeListActivity;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

class RadioActivity$35 implements DialogUtils.DialogListener {
    final RadioActivity activity;

    RadioActivity$35(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void negative(int mark) {
    }

    @Override
    public void positive(int mark) {
        if (!this.activity.isFinishing() && UserInfoUtils.isLogin() && UserInfoUtils.getUserBean() != null) {
            this.activity.startActivityForResult(new Intent(this.activity, RechargeTypeListActivity.class), 1001);
        }
    }
}
