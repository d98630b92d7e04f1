/*
 * Supplies one RankingInfoFragment page per index and tells each page its index through a
 * "position" argument. Created pages are kept only through weak references keyed by position, so a
 * collected page is rebuilt on the next getItem.
 */
package cn.v6.garnetro.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import cn.v6.garnetro.ui.fragment.RankingInfoFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 排行榜列表适配器
 */
public class RankingViewPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private SparseArray<WeakReference<Fragment>> fragmentRefs;

    public RankingViewPagerAdapter(FragmentManager fm, @NonNull List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragmentRefs = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;

        // Checks against the count of stored references, so a position at or beyond that count is
        // always created anew.
        if (position > (fragmentRefs.size() - 1)) { // 空
            fragment = createFragment(position);
            fragmentRefs.append(position, new WeakReference<Fragment>(fragment));
            return fragment;
        }

        WeakReference<Fragment> ref = fragmentRefs.get(position);
        if (ref != null) {
            fragment = ref.get();
            if (fragment == null) { // 空
                fragment = createFragment(position);
                // Appending under an existing key replaces the collected reference.
                fragmentRefs.append(position, new WeakReference<Fragment>(fragment));
            }
        } else {
            fragment = createFragment(position);
            fragmentRefs.append(position, new WeakReference<Fragment>(fragment));
        }

        return fragment;
    }

    private Fragment createFragment(int pos) {
        Fragment fragment = RankingInfoFragment.newInstance();
        Bundle bundle = new Bundle();
        // Arguments are set before the fragment is attached, which is when the framework allows
        // them to be set.
        bundle.putInt("position", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * tab 数量比 fragment 多一个
     */
    @Override
    public int getCount() {
        // With five titles there are four pages, indices 0 to 3.
        return titles.size() - 1;
    }
}
