/*
 * Handles the dialog's go-aboard click: if the user is logged in and the bean carries content, the
 * activity is told the car team was joined and then opens the team by its did. The air ticket
 * presenter is created lazily on the shared activity field, so later clicks reuse that one
 * instance.
 */
package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;

import cn.v6.garnetro.bean.radio.RadioCarTeamFromAirTicketBean;
import cn.v6.garnetro.dialog.radioroom.RecommendCarTeamFromAirTicketDialog;
import cn.v6.garnetro.presenter.radio.RoomAirTicketPresenter;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

class AirTicketCarCallback implements RecommendCarTeamFromAirTicketDialog.AitTicketCallback {
    final RadioActivity activity;

    AirTicketCarCallback(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickGoCar(RadioCarTeamFromAirTicketBean radioCarTeamFromAirTicketBean) {
        // isLoginWithTips is checked first, so a logged-out user gets only its prompt; a null bean
        // or null content also ends the call.
        if (UserInfoUtils.isLoginWithTips(activity) && radioCarTeamFromAirTicketBean != null
                && radioCarTeamFromAirTicketBean.getContent() != null) {
            activity.onGetOnCarTeamOk("");/*点击上车*/
            if (activity.airTicketPresenter == null) {
                activity.airTicketPresenter = new RoomAirTicketPresenter(activity, activity);
            }
            // onGetOnCarTeamOk has already run even if did is empty, in which case no team is
            // opened.
            if (!TextUtils.isEmpty(radioCarTeamFromAirTicketBean.getContent().getDid()))
                activity.onClickCarTeam(radioCarTeamFromAirTicketBean.getContent().getDid());
        }
    }
}
