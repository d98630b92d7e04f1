/*
 * Each view creation starts a PartRankingEngine request, and the engine answers through this
 * fragment's CallBack methods. rankingLiveList builds one pager tab per entry of the returned
 * SparseArray, and the two error methods hand failures to HandleErrorUtils. The adapter reads the
 * partitions from the parts field on each call, so replacing that field changes what it serves.
 */
package cn.v6.garnetro.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.PartBean;
import cn.v6.garnetro.engine.PartRankingEngine;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;

/**
 * Rankings of the hall partitions (top-getSubareaTop.php): one tab per partition, each a
 * RankingPartInfoFragment; argument "position" selects the first tab shown.
 */
public class RankingPartitionFragment extends BaseFragment implements PartRankingEngine.CallBack {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Starts empty and is replaced by each answer; the adapter reads it by index, which follows
     * the SparseArray's ascending key order.
     */
    private SparseArray<PartBean> parts = new SparseArray<>();

    public static RankingPartitionFragment newInstance() {
        return new RankingPartitionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking_partition, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.vp_ranking_partition);
        tabLayout = (TabLayout) view.findViewById(R.id.tl_ranking_partition);
        new PartRankingEngine(this).getPartRanking();
        return view;
    }

    @Override
    public void rankingLiveList(SparseArray<PartBean> rankingLiveList) {
        // A null list leaves the current tabs as they are.
        if (viewPager == null || rankingLiveList == null) {
            return;
        }
        parts = rankingLiveList;
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position indexes the SparseArray in key order, so tab 0 holds the smallest
                // partition key, not necessarily key 0.
                return RankingPartInfoFragment.newInstance(parts.valueAt(position));
            }

            @Override
            public int getCount() {
                return parts.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles show the key, e.g. key 3 at position 0 gives "分区3".
                return "分区" + parts.keyAt(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        int position = getArguments() == null ? 0 : getArguments().getInt("position", 0);
        // The requested start tab is applied only if it exists; e.g. position 5 with three
        // partitions stays on the first tab.
        if (position < parts.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void handleErrorInfo(String errorType, String message) {
        HandleErrorUtils.handleErrorResult(errorType, message, getActivity());
    }

    @Override
    public void error(int errorCode) {
        HandleErrorUtils.showErrorToast(errorCode);
    }
}
