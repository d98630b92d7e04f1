/*
 * Supplies a fixed list of fragments as the pages of a ViewPager. The constructor copies the
 * caller's list, so later changes to that list are not seen, and getCount and getItem both read
 * the copy.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.v6.garnetro.v6library.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:访客空间顶部获取到的fragments
 */
public class VisitorViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<>();
    public VisitorViewPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
        super(fragmentManager);
        this.fragments.addAll(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end of the copied list return null rather than throwing.
        if (position < fragments.size())
            return fragments.get(position);
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes the pager treat each page as changed
        // whenever notifyDataSetChanged is called.
        return POSITION_NONE;
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
}
