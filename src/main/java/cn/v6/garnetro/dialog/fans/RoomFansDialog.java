/*
 * Sets up the shared fans dialog for the live room. It shows the indicator and the fans rank list,
 * hides the gift list, and picks which ranking tabs appear from the room's ranking setting. The
 * default load selects the now tab and asks the presenter for the fans list of the room's id.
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
public class RoomFansDialog extends BaseFansDialog {

	public RoomFansDialog(@NonNull Activity context, RoomActivityBusinessable activityWeak, RoomFragmentBusinessable roomFragmentBusinessable) {
		super(context, activityWeak, roomFragmentBusinessable);
	}

	@Override
	void setupViewVisibility() {
		indicatorLayout.setVisibility(View.VISIBLE);
		fansRankList.setVisibility(View.VISIBLE);
		giftListLayout.setVisibility(View.GONE);
		// The ranking setting is applied only when both the room info and its parameter bean
		// exist; otherwise the tabs keep whatever visibility they already had.
		if (mWrapRoomInfo != null && mWrapRoomInfo.getRoomParamInfoBean() != null) {
			setRankingShow(mWrapRoomInfo.getRoomParamInfoBean().getSetranking());
		}
	}

	@Override
	public void setRankingShow(int setranking) {
		// Tabs by value: -1 hides all seven tabs listed here, 0 shows only the seven-day tab, 1
		// adds the thirty-day tab, and any other value (for example 2) also shows the super tab.
		// The contribute, red and both charm tabs are hidden in every case.
		switch (setranking) {
			case -1:
				superTab.setVisibility(View.GONE);
				thirtyDayTab.setVisibility(View.GONE);
				sevenDayTab.setVisibility(View.GONE);
				contributeTab.setVisibility(View.GONE);
				redTab.setVisibility(View.GONE);
				charmNowTab.setVisibility(View.GONE);
				charmWeekTab.setVisibility(View.GONE);
				break;
			case 0:
				thirtyDayTab.setVisibility(View.GONE);
				superTab.setVisibility(View.GONE);
				sevenDayTab.setVisibility(View.VISIBLE);
				contributeTab.setVisibility(View.GONE);
				redTab.setVisibility(View.GONE);
				charmNowTab.setVisibility(View.GONE);
				charmWeekTab.setVisibility(View.GONE);
				break;
			case 1:
				superTab.setVisibility(View.GONE);
				thirtyDayTab.setVisibility(View.VISIBLE);
				sevenDayTab.setVisibility(View.VISIBLE);
				contributeTab.setVisibility(View.GONE);
				redTab.setVisibility(View.GONE);
				charmNowTab.setVisibility(View.GONE);
				charmWeekTab.setVisibility(View.GONE);
				break;
			default:
				superTab.setVisibility(View.VISIBLE);
				thirtyDayTab.setVisibility(View.VISIBLE);
				sevenDayTab.setVisibility(View.VISIBLE);
				contributeTab.setVisibility(View.GONE);
				redTab.setVisibility(View.GONE);
				charmNowTab.setVisibility(View.GONE);
				charmWeekTab.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	void loadDefaultFans() {
		// Marks the now tab as selected, then requests the list for the id taken from the room
		// info bean, so mWrapRoomInfo and its room info bean must be non-null here.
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
