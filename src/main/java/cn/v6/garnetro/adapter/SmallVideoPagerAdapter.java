/*
 * Feeds a list of Fragments to a ViewPager by position, with the list's size as the page count.
 * The list is kept by reference, not copied.
 */
package cn.v6.garnetro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SmallVideoPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public SmallVideoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager has no fragment for the
        // position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
