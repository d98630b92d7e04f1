/*
 * Builds a home tab with a banner carousel, shortcut buttons and a pager whose first page is a
 * recommend fragment and whose later pages hold one HomeTeamFragment per label. onCreateView wires
 * the views, builds the pager with only the recommend page, then asks the presenter for banners
 * and home data; getRecommendDataSucess replaces every page after index 0 and rebuilds the pager.
 * titles and fragments are kept in step by index. Pull-to-refresh reloads the banners and the
 * current label page, and child-page callbacks and presenter failures end the spinner through
 * stopRefreshing.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.HomeRecommendIndexBean;
import cn.v6.garnetro.bean.RecommendVoiceListBean;
import cn.v6.garnetro.engine.GetRandRoomEngine;
import cn.v6.garnetro.presenter.MainPlayRecommendPresenter;
import cn.v6.garnetro.ui.phone.MasterApprenticePairActivity;
import cn.v6.garnetro.ui.phone.card.activity.SongLoverActivity;
import cn.v6.garnetro.ui.phone.main.activity.MasterApprenticeRankActivity;
import cn.v6.garnetro.ui.phone.main.activity.RSearchActivity;
import cn.v6.garnetro.ui.phone.main.adapter.MainFragmentPagerAdapter;
import cn.v6.garnetro.ui.phone.me.activity.FavoriteRoomActivity;
import cn.v6.garnetro.utils.BannerUtil;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.interfaces.CallBack;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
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
 * Home "play" tab (999): banner, shortcut entries and one page per room label. Page 0 is the
 * recommend list; every label of the home data adds a HomeTeamFragment.
 */
public class RMainPlayFragment extends BaseFragment implements MainPlayRecommendPresenter.Viewable,
        HomeTeamFragment.HomeTeamCallBack, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key written by startSelf and read back in onCreateView.
     */
    private static final String KEY_TYPE_ID = "key_type_id";

    @BindView(R.id.home_indicator)
    MagicIndicator vpContainer;
    @BindView(R.id.vp_home_team)
    ViewPager mViewPager;
    @BindView(R.id.cv_play_banner)
    CardView mBannerCardView;
    @BindView(R.id.bl_play_banner)
    RecommendBannerLayout mBannerLayout;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rl_rootView)
    RelativeLayout rl_rootView;
    @BindView(R.id.rl_shitu_container)
    RelativeLayout rl_shitu_container;

    private Unbinder unbinder;
    /**
     * Default type id when no argument is given; sent with banner requests and to every page.
     */
    private String typeId = "999";
    private MainPlayRecommendPresenter presenter;
    /**
     * Index 0 is the recommend page and titles matches fragments entry for entry; banners mirrors
     * the last banner response so click positions map back to events.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<EventBean> banners = new ArrayList<>();

    public static RMainPlayFragment startSelf(String typeId) {
        RMainPlayFragment fragment = new RMainPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE_ID, typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.r_fragment_main_play, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Keeps the default when the key is missing.
            typeId = getArguments().getString(KEY_TYPE_ID, typeId);
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh only while the header is fully expanded.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
        mBannerLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
        titles.add("推荐");
        fragments.add(RMainRecommendFragment.startSelf(typeId));
        setupPager();

        // The presenter reports back through the Viewable methods implemented below.
        presenter = new MainPlayRecommendPresenter(this, "0");
        presenter.getBannerData(typeId);
        // Home data carries the labels that become the extra pages.
        presenter.getData();
        return view;
    }

    private void setupPager() {
        // The adapter gets a copy, so later changes to fragments take effect only when setupPager
        // runs again.
        mViewPager.setAdapter(new MainFragmentPagerAdapter(getChildFragmentManager(), new ArrayList<>(fragments)));
        // All pages stay alive; the recommend page plus 4 labels gives a limit of 5.
        mViewPager.setOffscreenPageLimit(fragments.size());
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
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
     * Shortcut handler for the header; every entry except search and the master rank page is gated
     * by isLoginWithTips and does nothing when that returns false.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_shitu_container:
                if (UserInfoUtils.isLoginWithTips(getActivity())) {
                    startActivity(new Intent(getActivity(), MasterApprenticePairActivity.class));
                }
                break;
            case R.id.iv_home_history:
                if (UserInfoUtils.isLoginWithTips(getActivity())) {
                    startActivity(new Intent(getActivity(), FavoriteRoomActivity.class));
                }
                break;
            case R.id.iv_fly:
                if (UserInfoUtils.isLoginWithTips(getActivity())) {
                    enterRandomRoom();
                }
                break;
            case R.id.rl_home_search:
                startActivity(new Intent(getActivity(), RSearchActivity.class));
                break;
            case R.id.iv_song_lover:
                if (UserInfoUtils.isLoginWithTips(getActivity())) {
                    startActivity(new Intent(getActivity(), SongLoverActivity.class));
                }
                break;
            case R.id.iv_master_rank:
                MasterApprenticeRankActivity.startSelf(getActivity());
                break;
            default:
                break;
        }
    }

    /** "Fly": asks the back end for a random open room and enters it. */
    private void enterRandomRoom() {
        // The request carries the logged-in uid and the value from Provider.readEncpass; success
        // enters the returned room, and both failure paths go to the shared error helpers.
        new GetRandRoomEngine(new CallBack<SimpleRoomBean>() {
            @Override
            public void onSucceed(SimpleRoomBean bean) {
                // A null bean or a fragment no longer attached to an activity skips entering the
                // room.
                if (bean != null && getActivity() != null) {
                    IntentUtils.gotoRoomForOutsideRoom(getActivity(), bean);
                }
            }

            @Override
            public void error(int errorCode) {
                HandleErrorUtils.showErrorToast(errorCode);
            }

            @Override
            public void handleErrorInfo(String flag, String content) {
                HandleErrorUtils.handleErrorResult(flag, content, getActivity());
            }
        }).getRandRoom(UserInfoUtils.getLoginUID(), Provider.readEncpass(), "");
    }

    /** The play tab has no select popup; back is not consumed here. */
    public boolean isSelectViewShow() {
        return false;
    }

    public void hidePopWindow() {
    }

    @Override
    public void onRefresh() {
        presenter.getBannerData(typeId);
        // Looks up the page now on screen; only label pages can reload, so the recommend page just
        // stops the spinner.
        Fragment current = fragments.get(mViewPager.getCurrentItem());
        if (current instanceof HomeTeamFragment) {
            ((HomeTeamFragment) current).loadDataFromNet(true);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void getRecommendDataSucess(HomeRecommendIndexBean bean) {
        // A missing level of the response, or a response after unbind has nulled mViewPager,
        // leaves the pages as they are.
        if (bean == null || bean.getContent() == null || bean.getContent().getLabel() == null || mViewPager == null) {
            return;
        }
        // Keeps index 0 and drops the old label pages, so a repeated response replaces them; for a
        // one-entry list subList(1, 1) is empty and nothing is removed.
        titles.subList(1, titles.size()).clear();
        fragments.subList(1, fragments.size()).clear();
        for (HomeRecommendIndexBean.LabelBean label : bean.getContent().getLabel()) {
            titles.add(label.getTitle());
            HomeTeamFragment page = HomeTeamFragment.startSelf(label.getId(), typeId);
            page.setCallBack(this);
            fragments.add(page);
        }
        // Rebuilds both the pager adapter and the navigator from the new lists.
        setupPager();
    }

    @Override
    public void getBannerDataSucess(List<EventBean> events) {
        banners.clear();
        banners.addAll(events);
        // banners is refreshed even after the view is gone; the card and carousel are touched only
        // while bound.
        if (mBannerCardView == null) {
            return;
        }
        // An empty response hides the whole banner card.
        mBannerCardView.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        if (!banners.isEmpty()) {
            mBannerLayout.initBannerView(banners);
            // Starts the carousel after new data; onPause stops it.
            mBannerLayout.onResume();
        }
    }

    @Override
    public void getRecommendVoiceListSucess(RecommendVoiceListBean recommendVoiceListBean) {
    }

    @Override
    public void onFailed(int errorCode) {
        stopRefreshing();
    }

    @Override
    public void handErorInfo(String code, String message) {
        // Ends the spinner before passing the code and message to the shared error handler.
        stopRefreshing();
        HandleErrorUtils.handleErrorResult(code, message, getActivity());
    }

    @Override
    public void onLoadChildDataOk() {
        stopRefreshing();
    }

    @Override
    public void onLoadChildDataError() {
        stopRefreshing();
    }

    /**
     * Null-safe because presenter and child callbacks can arrive after unbind.
     */
    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerLayout != null) {
            mBannerLayout.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner is released before unbind clears the bound fields.
        if (mBannerLayout != null) {
            mBannerLayout.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
