/*
 * Supplies a ViewPager with the fragments from the given list through FragmentPagerAdapter, one
 * page per entry.
 */
package cn.v6.garnetro.ui.phone.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter{

	private List<Fragment> fragments;
	public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments=fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public long getItemId(int position) {
		// The item ID is the fragment's hashCode widened to long. FragmentPagerAdapter uses this
		// ID to name its stored fragments, so a fragment keeps the same ID even if it moves to
		// another index.
		int itemId = fragments.get(position).hashCode();
		return itemId;
	}

}
