/*
 * Pages through a fixed list of fragments, one per page. Each page's item id is its fragment's
 * hashCode.
 */
package cn.v6.garnetro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CarRankPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public CarRankPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id to tag the fragment it attaches, so each page is
        // matched to its own fragment instance rather than its index.
        return fragments.get(position).hashCode();
    }
}
