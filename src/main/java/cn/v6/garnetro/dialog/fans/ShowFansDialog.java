/*
 * Sets up the shared fans dialog for the show variant. It hides the fans rank list, the indicator
 * and the back button, and shows the gift list layout. The default load selects the now tab and
 * requests the fans list for the room id.
 */
package cn.v6.garnetro.dialog.fans;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;

/**
 * 直播间粉丝团
 */
public class ShowFansDialog extends BaseFansDialog {

	public ShowFansDialog(@NonNull Activity context, RoomActivityBusinessable activityWeak,RoomFragmentBusinessable roomFragmentBusinessable) {
		super(context, activityWeak,roomFragmentBusinessable);
	}

	@Override
	void setupViewVisibility() {
		fansRankList.setVisibility(View.GONE);
		indicatorLayout.setVisibility(View.GONE);
		giftListLayout.setVisibility(View.VISIBLE);

        backButton.setVisibility(View.GONE);
	}

	@Override
	public void setRankingShow(int setranking) {

	}

	@Override
	void loadDefaultFans() {
		updateTabSelection(nowTab.getId());
		presenter.getSupperSortFansList(mWrapRoomInfo.getRoominfoBean().getId());
	}

	@Override
	int getBackgroundRes() {
		return R.drawable.bg_fans_dialog_room;
	}

	@Override
	boolean isTop3Mode() {
		return false;
	}
}
