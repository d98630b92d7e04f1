/*
 * Sets up the shared ranking dialog for a family room: only the contribute and red tabs show,
 * contribute starts selected, the top-three row uses top-three mode, and the room background is
 * used.
 */
package cn.v6.garnetro.dialog.fans;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;

/**
 * 家族直播间消费排行
 */
public class FamilyFansDialog extends BaseFansDialog {

    public FamilyFansDialog(@NonNull Activity context, RoomActivityBusinessable roomActivityBiz, RoomFragmentBusinessable fragmentBiz) {
        super(context, roomActivityBiz, fragmentBiz);
    }

    /**
     * Also run by the back button, so it must hide the gift panel again.
     */
    @Override
    void setupViewVisibility() {
        indicatorLayout.setVisibility(View.VISIBLE);
        fansRankList.setVisibility(View.VISIBLE);

        nowTab.setVisibility(View.GONE);
        sevenDayTab.setVisibility(View.GONE);
        thirtyDayTab.setVisibility(View.GONE);
        superTab.setVisibility(View.GONE);

        contributeTab.setVisibility(View.VISIBLE);
        redTab.setVisibility(View.VISIBLE);

        charmNowTab.setVisibility(View.GONE);
        charmWeekTab.setVisibility(View.GONE);

        giftListLayout.setVisibility(View.GONE);
    }

    @Override
    void loadDefaultFans() {
        // Only restyles the tab; the first list shown is the now-tab list that loadData has
        // already requested.
        updateTabSelection(contributeTab.getId());
    }

    @Override
    int getBackgroundRes() {
        return R.drawable.bg_fans_dialog_room;
    }

    @Override
    boolean isTop3Mode() {
        return true;
    }

    @Override
    public void setRankingShow(int i) {

    }
}
