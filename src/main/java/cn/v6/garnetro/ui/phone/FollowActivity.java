/*
 * Hosts the follow list in a pager that holds a single FollowListFragment created with the
 * ALL_FOLLOW type. onCreate removes the window title, inflates the layout, and installs a title
 * bar whose back button finishes the activity. It then finds the pager before building the
 * adapter, which needs the pager to exist. Each fragment reads its follow type from the
 * TYPE_FOLLOW argument.
 */
package cn.v6.garnetro.ui.phone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.Window;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.fragment.FollowListFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注页面。
 */
public class FollowActivity extends BaseFragmentActivity {
    /**
     * 普通关注，传入ordinary
     */
    public static final String ALL_FOLLOW = "ordinary";
    /**
     * 特别关注，传入special
     */
    public static final String FOCUS_FOLLOW = "special";
    private static final String TAG = "FollowActivity";
    /**
     * Backing list for the pager adapter; initAdapter fills it before the adapter is attached.
     */
    private List<Fragment> fragments;
    private FollowListFragment listFragment;
    private NoScrollViewPager viewPager;
    /**
     * Argument key under which createFollowFragment stores the follow type string.
     */
    public static final String TYPE_FOLLOW = "type_follow";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.phone_activity_follow);
        initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), null, null, "关注", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        }, null);
        initView();
        initAdapter();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
    }

    /**
     * 初始化数据
     */
    private void initData() {
    }

    /**
     * 初始化viewpager
     */
    private void initAdapter() {
        fragments = new ArrayList<>();
        listFragment = createFollowFragment(ALL_FOLLOW);
        fragments.add(listFragment);
        // The adapter is attached only after fragments holds its entry, since getCount reads the
        // list size.
        viewPager.setAdapter(new FollowFragmentPagerAdpater(getSupportFragmentManager()));
    }

    /**
     * Passes the type through the arguments Bundle, which the system keeps when it re-creates the
     * fragment, rather than through a field.
     */
    private FollowListFragment createFollowFragment(String typeFolllow) {
        FollowListFragment fragment = FollowListFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_FOLLOW, typeFolllow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    final void finishActivity() {
        finish();
    }

    /**
     * Pages come straight from fragments, so the page count equals that list's size, which
     * initAdapter sets to one.
     */
    private class FollowFragmentPagerAdpater extends FragmentPagerAdapter {
        public FollowFragmentPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1; FragmentPagerAdapter asks for an item only
            // when its manager holds no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
