/*
 * Supplies a ViewPager with fragments by position from the list passed in. The page count and
 * order follow that list, which is kept by reference.
 */
package cn.v6.garnetro.adapter.IM;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class IMBlackListPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	
	public IMBlackListPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}

}
