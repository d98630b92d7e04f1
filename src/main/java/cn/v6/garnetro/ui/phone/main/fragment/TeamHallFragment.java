/*
 * Shows a hall for one type id: a banner plus a paged list, with pull-to-refresh and load-more on
 * scroll. startSelf puts the id into the arguments. onCreateView builds the views and then asks
 * TeamHallPresenter for banners, and each banner success restarts the list at page 1. After that,
 * list responses set totalPages and hand items to TeamHallAdapter. The scroll listener requests
 * further pages while currentPage is below totalPages, and a failed page is rolled back so the
 * next scroll retries it.
 */
package cn.v6.garnetro.ui.phone.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.TeamHallBean;
import cn.v6.garnetro.presenter.TeamHallPresenter;
import cn.v6.garnetro.ui.phone.main.activity.RSearchActivity;
import cn.v6.garnetro.ui.phone.main.adapter.TeamHallAdapter;
import cn.v6.garnetro.utils.BannerUtil;
import cn.v6.garnetro.utils.GotoRoomHelp;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.MySwipeRefreshLayout;
import cn.v6.garnetro.widgets.RecyclerOnScrollListener;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class TeamHallFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TeamHallPresenter.CallBack, TeamHallAdapter.ClickListener {
    /**
     * Bundle key shared by startSelf, which writes it, and initData, which reads it back.
     */
    private static String typeIdKey = "type_id";
    private String typeId = "";
    private View rootView;
    private RecyclerView recyclerView;
    private TeamHallAdapter adapter;
    private Activity activity;
    TeamHallPresenter presenter;
    /**
     * currentPage is the last page requested and totalPages comes from the last list response.
     * Both start at 0, so load-more requests nothing before the first page arrives.
     */
    int totalPages, currentPage;
    private MySwipeRefreshLayout swipeRefreshLayout;
    RecyclerOnScrollListener scrollListener;
    /**
     * Goes false when a room is opened and comes back true 2000 ms later, which blocks repeat taps
     * from opening several rooms.
     */
    boolean clickable = true;

    public static TeamHallFragment startSelf(String typeId) {
        TeamHallFragment fragment = new TeamHallFragment();
        Bundle bundle = new Bundle();
        bundle.putString(typeIdKey, typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_team_hall, container,false);
        ImmersionBar.setTitleBar(this, rootView.findViewById(R.id.status_bar_view));
        // initViews has to run before initData, because the presenter callbacks started there use
        // adapter, swipeRefreshLayout and scrollListener.
        initViews();
        initData();
        return rootView;
    }

    private void initViews() {
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefreshlayout);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        rootView.findViewById(R.id.view_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RSearchActivity.class));
            }
        });
        recyclerView.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // activity is set in onAttach, which the fragment lifecycle runs before onCreateView.
        adapter = new TeamHallAdapter(activity);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        scrollListener = new RecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // Marks a load in progress. onGetListData and onGetListDataError later mark it
                // complete.
                if (!scrollListener.isLoading()) {
                    scrollListener.loadingStart();
                }
                // Example: with totalPages = 3 and currentPage = 2, page 3 is requested. At
                // currentPage = 3 nothing more is fetched.
                if (currentPage < totalPages) {
                    currentPage++;
                    presenter.requestListData(currentPage);
                }
            }
        };
        recyclerView.setOnScrollListener(scrollListener);
    }

    private void initData() {
        if (getArguments() != null) {
            typeId = getArguments().getString(typeIdKey);
        }
        // When the id is empty, presenter stays null, so nothing loads. onRefresh checks for that
        // null.
        if (TextUtils.isEmpty(typeId)) {
            ToastUtils.showToast("typeId为空 ~~");
            return;
        }
        presenter = new TeamHallPresenter(this);
        presenter.requestBannerData(typeId);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onGetBannerData(List<EventBean> bannerDatas) {
        // Each banner success, including one triggered by a refresh, resets paging and reloads
        // from the first page.
        currentPage = 1;
        presenter.requestListData(currentPage);
        adapter.onGetBannerData(bannerDatas);
    }

    @Override
    public void onGetBannerDataError() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetListData(TeamHallBean teamHallBean) {
        if (scrollListener != null) {
            scrollListener.loadingComplete();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        totalPages = SafeNumberSwitchUtils.switchIntValue(teamHallBean.getPage_total());
        // The adapter gets the page number from the response instead of currentPage.
        adapter.onGetListData(teamHallBean.getList(),SafeNumberSwitchUtils.switchIntValue(teamHallBean.getPage()));
    }

    @Override
    public void onGetListDataError(String error) {
        ToastUtils.showToast(error);
        // Example: if page 3 fails, currentPage drops to 2, and the next load-more asks for page 3
        // again. Page 1 is never rolled back, which keeps it from going below 1.
        if (currentPage > 1) {
            currentPage--;
        }
        if (scrollListener != null) {
            scrollListener.loadingComplete();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Does not call super; no state is saved.
    }

    @Override
    public void onClickBanner(EventBean bannerData) {
        if (bannerData != null) {
            BannerUtil.onbannerClick(activity, bannerData);
        }
    }

    @Override
    public void onClickTeamItem(String teamId) {
        // Every tap schedules a reset, but only a tap made while the flag is true opens a room. A
        // tap during the lock therefore does not extend it past 2000 ms from the opening tap.
        if (clickable) {
            GotoRoomHelp.gotoRoom(activity, teamId, "", 0);
            clickable = false;
        }
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickable = true;
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        // presenter is null only when initData found no type id. In that case the spinner is
        // stopped right away, because no callback will ever arrive to stop it.
        if (presenter == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Refresh goes through the banner request, and its success then restarts the list at page
        // 1.
        presenter.requestBannerData(typeId);
    }
}
