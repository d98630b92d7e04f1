/*
 * Serves a caller's list of fragments as ViewPager pages, holding the list by reference so changes
 * show after notifyDataSetChanged.
 */
package cn.v6.garnetro.ui.phone.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.v6.garnetro.v6library.base.BaseFragment;

import java.util.List;

public class MyOrderPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public MyOrderPagerAdapter(FragmentManager fm, List<BaseFragment> datas) {
        super(fm);
        this.fragments = datas;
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

        // FragmentPagerAdapter tags fragments by this id, so a different fragment at the same
        // position gets a new tag instead of reusing the old one.
        return (long) (fragments.get(position).hashCode());
    }

    @Override
    public int getItemPosition(Object object) {

        // Treats every page as changed, so notifyDataSetChanged makes the pager rebuild all pages.
        return POSITION_NONE;
    }
}
