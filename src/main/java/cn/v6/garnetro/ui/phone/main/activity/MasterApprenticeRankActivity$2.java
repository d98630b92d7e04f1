package cn.v6.garnetro.ui.phone.main.activity;

import cn.v6.garnetro.bean.radio.MasterApprenticeRankBean;
import cn.v6.garnetro.dialog.UserMasterRankDialog;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

class MasterApprenticeRankActivity$2 implements Runnable
{
	final MasterApprenticeRankActivity activity;
	final int rank;
	final MasterApprenticeRankBean.RankBean rankBean;
	final String currentDate;

	MasterApprenticeRankActivity$2(MasterApprenticeRankActivity activity, int rank,
			MasterApprenticeRankBean.RankBean rankBean, String currentDate)
	{
		this.activity = activity;
		this.rank = rank;
		this.rankBean = rankBean;
		this.currentDate = currentDate;
	}

	@Override
	public void run()
	{
		// rank is the 0-based list index, so adding 1 gives the place shown: index 0 shows as 1.
		new UserMasterRankDialog(activity, rank + 1, rankBean).show();
		// Saving today's date after show() limits this dialog to once per day. The date is kept in
		// preferences, so the limit holds across restarts.
		SharedPreferencesUtils.put("is_show_master_rank_dialog", currentDate);
	}
}
