/*
 * Builds a home tab with a banner carousel, a row of star users, a grid of skills in a toggled
 * panel, and a pager whose first page is a recommend child fragment and whose later pages hold one
 * skill fragment per skill. onCreateView wires the views, builds the pager with only the recommend
 * page, then starts the banner request and the skill list presenter; onGetData later rebuilds the
 * entries after index 0 and recreates the pager. The star list arrives from the recommend child,
 * and child pages and both requests call back here to end pull-to-refresh. titles and fragments
 * are kept in step by index; the navigator reads titles and the pager adapter gets a copy of
 * fragments.
 */
package cn.v6.garnetro.ui.phone.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MainSkillListBean;
import cn.v6.garnetro.bean.sing.RecommendHomePlayBean;
import cn.v6.garnetro.presenter.MainSkillListPresenter;
import cn.v6.garnetro.request.BannerRequest;
import cn.v6.garnetro.ui.fragment.VoiceSkillFragment;
import cn.v6.garnetro.ui.phone.VoiceSkillListActivity;
import cn.v6.garnetro.ui.phone.main.activity.RSearchActivity;
import cn.v6.garnetro.ui.phone.main.adapter.MainFragmentPagerAdapter;
import cn.v6.garnetro.ui.phone.main.adapter.MainStarAdapter;
import cn.v6.garnetro.ui.phone.main.adapter.PlayTypeListAdapter;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.utils.BannerUtil;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.widget.RecommendBannerLayout;
import cn.v6.garnetro.widgets.MySwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home "find play" tab (202): banner, star anchors, a recommend page plus one page per skill, and
 * a pop-up grid of all skills that opens the skill player list.
 */
public class RFindPlayFragment extends BaseFragment implements MainSkillListPresenter.Viewable,
        RFindPlayChildFragment.HomeFindPlayCallBack, VoiceSkillFragment.HomeFindPlayCallBack,
        SwipeRefreshLayout.OnRefreshListener, PlayTypeListAdapter.ClickItemListener {

    /**
     * Argument key written by startSelf and read back in onCreateView.
     */
    private static final String KEY_TYPE_ID = "key_type_id";

    @BindView(R.id.rl_home_select)
    RelativeLayout mLayoutSelectPop;
    @BindView(R.id.rv_home_skill_tab)
    RecyclerView mSkillTabRecyclerView;
    @BindView(R.id.cv_play_banner)
    CardView mBannerCardView;
    @BindView(R.id.bl_play_banner)
    RecommendBannerLayout bannerLayout;
    @BindView(R.id.rv_start_girl)
    RecyclerView mStartRecyclerView;
    @BindView(R.id.home_indicator)
    MagicIndicator vpContainer;
    @BindView(R.id.vp_home_team)
    ViewPager mViewPager;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;

    private Unbinder unbinder;
    /**
     * Default type id when no argument is given; it also goes to the banner request and the
     * recommend page.
     */
    private String typeId = "202";
    private MainSkillListPresenter skillPresenter;
    private BannerRequest bannerRequest;
    private PlayTypeListAdapter skillAdapter;
    private MainStarAdapter starAdapter;
    private RFindPlayChildFragment recommendFragment;
    /**
     * titles holds the same number of entries as fragments, index 0 being the recommend page;
     * banners mirrors the last banner response so click positions map back to events.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<EventBean> banners = new ArrayList<>();

    /**
     * Use this instead of the constructor so the type id survives in the arguments bundle.
     */
    public static RFindPlayFragment startSelf(String typeId) {
        RFindPlayFragment fragment = new RFindPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE_ID, typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.r_fragment_find_play, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Keeps the default when the key is missing.
            typeId = getArguments().getString(KEY_TYPE_ID, typeId);
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means the header is fully expanded; any negative offset disables the
                // swipe, so scrolling the header back does not start a refresh.
                mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
            }
        });

        skillAdapter = new PlayTypeListAdapter(getContext());
        skillAdapter.setOnClickListener(this);
        // The skill panel lays its items out in four columns.
        mSkillTabRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mSkillTabRecyclerView.setAdapter(skillAdapter);

        starAdapter = new MainStarAdapter(getContext());
        starAdapter.setListener(new MainStarAdapter.OnItemClickListener() {
            @Override
            public void onClick(String uid) {
                NewMyPageActivity.gotoMySelf(getActivity(), uid);
            }
        });
        mStartRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mStartRecyclerView.setAdapter(starAdapter);

        bannerLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions outside the current banner list and null entries are ignored.
                if (position >= 0 && position < banners.size() && banners.get(position) != null) {
                    BannerUtil.onbannerClick(getActivity(), banners.get(position));
                }
            }
        });

        // Cleared because the lists outlive the view and onCreateView runs again when the view is
        // recreated.
        titles.clear();
        fragments.clear();
        recommendFragment = RFindPlayChildFragment.startSelf(typeId);
        // The recommend child reports back through the HomeFindPlayCallBack methods below, which
        // also carry the star list.
        recommendFragment.setCallBack(this);
        titles.add("推荐");
        fragments.add(recommendFragment);
        // Only the recommend page exists at first; skill pages follow in onGetData.
        setupPager();

        // Both requests start after the pager is built, since their callbacks touch it.
        bannerRequest = new BannerRequest(bannerCallBack);
        bannerRequest.sendRequest(typeId);
        skillPresenter = new MainSkillListPresenter(this);
        skillPresenter.getData();
        return view;
    }

    private void setupPager() {
        // The adapter gets a copy, so later edits to fragments take effect only when setupPager
        // builds a new one.
        mViewPager.setAdapter(new MainFragmentPagerAdapter(getChildFragmentManager(), new ArrayList<>(fragments)));
        // Keeps every page alive; the recommend page plus 5 skills gives a limit of 6.
        mViewPager.setOffscreenPageLimit(fragments.size());
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read live from titles; each setupPager builds a fresh navigator over the current
                // list.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title view, so each title jumps to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 12 dp line instead of one as wide as the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dip2px(12f));
                indicator.setLineHeight(DensityUtil.dip2px(3f));
                indicator.setRoundRadius(DensityUtil.dip2px(1.5f));
                return indicator;
            }
        });
        vpContainer.setNavigator(navigator);
        ViewPagerHelper.bind(vpContainer, mViewPager);
    }

    /**
     * Toggles the skill panel from rl_home_select_view, closes it from view_home_select, and opens
     * search; other ids are ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_home_select_view:
                if (isSelectViewShow()) {
                    hidePopWindow();
                } else {
                    mLayoutSelectPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.view_home_select:
                hidePopWindow();
                break;
            case R.id.rl_home_search:
                startActivity(new Intent(getActivity(), RSearchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Null-safe so it can be called before the views are bound or after unbind.
     */
    public boolean isSelectViewShow() {
        return mLayoutSelectPop != null && mLayoutSelectPop.getVisibility() == View.VISIBLE;
    }

    public void hidePopWindow() {
        if (mLayoutSelectPop != null) {
            mLayoutSelectPop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickItem(String sid, String title, String icon) {
        // The panel is closed before the player list opens, so it is not still open when the user
        // comes back.
        hidePopWindow();
        VoiceSkillListActivity.startSelf(getActivity(), sid, title, icon);
    }

    @Override
    public void onGetData(List<MainSkillListBean.ContentBean> list) {
        // A null list, or a response arriving after unbind has nulled mViewPager, is dropped.
        if (list == null || mViewPager == null) {
            return;
        }
        skillAdapter.setData(list);
        // Drops every entry after the recommend page, so a repeated response replaces the skill
        // pages instead of appending; for a one-entry list subList(1, 1) is empty and nothing is
        // removed.
        titles.subList(1, titles.size()).clear();
        fragments.subList(1, fragments.size()).clear();
        for (MainSkillListBean.ContentBean skill : list) {
            titles.add(skill.getTitle());
            VoiceSkillFragment page = VoiceSkillFragment.startSelf(skill.getSid());
            page.setCallBack(this);
            fragments.add(page);
        }
        // Rebuilds both the pager adapter and the navigator from the new lists.
        setupPager();
    }

    @Override
    public void onFailed(String msg) {
        stopRefreshing();
    }

    @Override
    public void onGetChildDataOk(List<RecommendHomePlayBean.MainStarListBean> list) {
        stopRefreshing();
        if (starAdapter != null) {
            // A null or empty list hides the whole star row.
            starAdapter.setStarList(list);
            mStartRecyclerView.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onGetChildDataOk() {
        stopRefreshing();
    }

    @Override
    public void onGetChildDataError() {
        stopRefreshing();
    }

    @Override
    public void onRefresh() {
        // Banners reload every time, but only page 0 has its own reload path; on other pages the
        // spinner is stopped at once.
        bannerRequest.sendRequest(typeId);
        if (mViewPager.getCurrentItem() == 0) {
            recommendFragment.loadData(true);
        } else {
            stopRefreshing();
        }
    }

    /**
     * Initialized with the fragment, before onCreateView hands it to BannerRequest.
     */
    private final RetrofitCallBack<List<EventBean>> bannerCallBack = new RetrofitCallBack<List<EventBean>>() {
        @Override
        public void onSucceed(List<EventBean> events) {
            // banners is refreshed even after the view is gone; the card and carousel are touched
            // only while bound.
            banners.clear();
            if (events != null) {
                banners.addAll(events);
            }
            if (mBannerCardView == null) {
                return;
            }
            mBannerCardView.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
            if (!banners.isEmpty()) {
                bannerLayout.initBannerView(banners);
                // Starts the carousel after new data; onPause stops it.
                bannerLayout.onResume();
            }
        }

        @Override
        public void error(Throwable throwable) {
            stopRefreshing();
        }

        @Override
        public void handleErrorInfo(String code, String msg) {
            stopRefreshing();
        }
    };

    /**
     * Null check because request and child callbacks can arrive after unbind.
     */
    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerLayout != null) {
            bannerLayout.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner is released before unbind clears the bound fields.
        if (bannerLayout != null) {
            bannerLayout.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
