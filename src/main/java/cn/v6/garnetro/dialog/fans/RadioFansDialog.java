/*
 * Sets up the shared ranking dialog for a radio room: the now and seven-day tabs, relabelled for
 * contribution, and the two charm tabs show, with the radio background and without top-three mode.
 * A reset button for the charm ranking appears on the live charm tab for the compere.
 */
package cn.v6.garnetro.dialog.fans;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;

/**
 * 直播间魅力排行
 */
public class RadioFansDialog extends BaseFansDialog {

    public RadioFansDialog(@NonNull Activity context, RoomActivityBusinessable roomActivityBiz, RoomFragmentBusinessable fragmentBiz) {
        super(context, roomActivityBiz, fragmentBiz);
    }

    @Override
    void setupViewVisibility() {
        indicatorLayout.setVisibility(View.VISIBLE);
        fansRankList.setVisibility(View.VISIBLE);

        nowTab.setVisibility(View.VISIBLE);
        sevenDayTab.setVisibility(View.VISIBLE);
        thirtyDayTab.setVisibility(View.GONE);
        superTab.setVisibility(View.GONE);

        contributeTab.setVisibility(View.GONE);
        redTab.setVisibility(View.GONE);

        charmNowTab.setVisibility(View.VISIBLE);
        charmWeekTab.setVisibility(View.VISIBLE);

        giftListLayout.setVisibility(View.GONE);

        // The shared now and seven-day tabs get radio-specific labels.
        nowTab.setText(mActivity.getString(R.string.radio_contribute_now));
        sevenDayTab.setText(mActivity.getString(R.string.radio_contribute_week));
    }

    @Override
    void loadDefaultFans() {
        updateTabSelection(nowTab.getId());
        // Besides selecting the now tab, it requests the super-sorted list for the room.
        presenter.getSupperSortFansList(mWrapRoomInfo.getRoominfoBean().getId());
    }

    /**
     * The reset button shows only on the live charm tab and only when the auth key marks the user
     * as radio compere; without a business object or auth key it stays hidden.
     */
    @Override
    void updateTabSelection(int id) {
        super.updateTabSelection(id);
        if (mRoomActivityBiz != null && mRoomActivityBiz.getAuthKeyBean() != null) {
            resetButton.setVisibility(id == R.id.tv_fans_radio_charm_now && mRoomActivityBiz.getAuthKeyBean().isRadioCompere()
                    ? View.VISIBLE : View.GONE);
        } else {
            resetButton.setVisibility(View.GONE);
        }
    }

    @Override
    int getBackgroundRes() {
        return R.drawable.bg_fans_dialog_radio;
    }

    @Override
    boolean isTop3Mode() {
        return false;
    }

    @Override
    public void setRankingShow(int i) {

    }

}
