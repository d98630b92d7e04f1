/*
 * Hosts one RankingFragment in the frame container of a wrapper layout, placed by replace on each
 * onCreate, and forwards title updates to it.
 */
package cn.v6.garnetro.ui.phone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.fragment.RankingFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;

/**
 * 排行榜页
 */
public class RankingListActivity extends BaseFragmentActivity {

	RankingFragment rankingFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_wrap_of_framelayout);
		rankingFragment = RankingFragment.newInstance();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.id_fragme_content, rankingFragment);
		ft.commit();
	}

	/**
	 * Passes the int straight to the fragment; it needs onCreate to have run, since that is where
	 * rankingFragment is set.
	 */
	public void updateTitle(int textstr){
		rankingFragment.updateTitle(textstr);
	}
}
