package cn.v6.garnetro.ui.phone.main.activity;

import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.widgets.EnterMasterRankDialog;

class MasterApprenticeRankActivity$3 implements Runnable
{
	final MasterApprenticeRankActivity activity;
	final String masterRank;
	final String currentDate;

	MasterApprenticeRankActivity$3(MasterApprenticeRankActivity activity, String masterRank, String currentDate)
	{
		this.activity = activity;
		this.masterRank = masterRank;
		this.currentDate = currentDate;
	}

	@Override
	public void run()
	{
		// masterRank is passed as the raw string, which the caller has already checked converts to
		// 1 through 10.
		new EnterMasterRankDialog(activity, masterRank).show();
		// Its own date key, separate from the master rank dialog's key, limits this dialog to once
		// per day.
		SharedPreferencesUtils.put("time_last_show_master_rank_dialog", currentDate);
	}
}
