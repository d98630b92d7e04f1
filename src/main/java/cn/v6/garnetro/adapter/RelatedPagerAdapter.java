/*
 * Serves a fixed list of fragments to a ViewPager by position, with the page count equal to the
 * list size; the list is kept by reference, not copied.
 */
package cn.v6.garnetro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class RelatedPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public RelatedPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
