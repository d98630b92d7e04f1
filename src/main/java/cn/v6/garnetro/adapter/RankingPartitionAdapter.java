/*
 * Supplies one RankingPartInfoFragment page per title, giving each page the PartBean whose id sits
 * at the same index in the part_id integer array resource. Created fragments are remembered only
 * through weak references keyed by position, so getItem rebuilds a page once the old instance has
 * been collected.
 */
package cn.v6.garnetro.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.PartBean;
import cn.v6.garnetro.ui.fragment.RankingPartInfoFragment;
import cn.v6.garnetro.v6library.ContextHolder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 排行榜分区适配器
 */
public class RankingPartitionAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private SparseArray<WeakReference<Fragment>> fragmentRefs;
    private SparseArray<PartBean> partBeans;

    public RankingPartitionAdapter(FragmentManager fm, @NonNull List<String> titles, SparseArray<PartBean> partBeans) {
        super(fm);
        this.titles = titles;
        this.fragmentRefs = new SparseArray<>();
        this.partBeans = partBeans;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;

        // Compares the position with the number of stored entries, not with the keys: with entries
        // for 0 and 1 (size 2), position 2 goes straight to creation.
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
                // For a key that is not above the largest stored key, SparseArray.append falls
                // back to put, so this replaces the stale reference.
                fragmentRefs.append(position, new WeakReference<Fragment>(fragment));
            }
        } else {
            fragment = createFragment(position);
            fragmentRefs.append(position, new WeakReference<Fragment>(fragment));
        }

        return fragment;
    }

    private Fragment createFragment(int position) {
        Fragment fragment = RankingPartInfoFragment.newInstance(partBeans.get(partIdAt(position)));
        return fragment;
    }

    /**
     * Reads the resource array on each call; the index must be below the array length, so titles
     * must not outnumber it, or ArrayIndexOutOfBoundsException is thrown. partBeans.get returns
     * null for an id with no entry.
     */
    private int partIdAt(int index) {
        return ContextHolder.getContext().getResources()
                .getIntArray(R.array.part_id)[index];
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
