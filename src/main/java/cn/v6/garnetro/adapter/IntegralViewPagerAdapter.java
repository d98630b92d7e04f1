/*
 * Serves a fixed list of fragments to a ViewPager: page n is fragments.get(n), and the page count
 * is the list's size. Only the list reference is stored, so later changes the caller makes to that
 * list show through.
 */
package cn.v6.garnetro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.v6.garnetro.v6library.base.BaseFragment;

import java.util.List;

public class IntegralViewPagerAdapter extends FragmentPagerAdapter{
    private List<BaseFragment> fragments;

    public IntegralViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
