/*
 * Lists players kicked out of a room and lets the user free one by tapping it. All loading and
 * freeing is delegated to KickOutListPresenter, which answers through the IKickOutListView
 * callbacks. The adapter is given the presenter's list, so each callback only updates the refresh
 * state and notifies the adapter. Pull-down reloads the first page, the auto-load footer asks for
 * the next page, and a successful free reloads from the first page. The presenter is attached in
 * onCreate and detached in onDestroy.
 */
package cn.v6.garnetro.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.KickOutListAdapter;
import cn.v6.garnetro.bean.KickOutUserBean;
import cn.v6.garnetro.presenter.KickOutListPresenter;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.view.interfaces.IKickOutListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.view.SixRoomPullToRefreshRecyclerView;

public class KickOutListFragment extends Fragment
        implements KickOutListAdapter.OnItemClickListener, IKickOutListView {
    private SixRoomPullToRefreshRecyclerView refreshView;
    private View emptyView;
    private RelativeLayout progressBar;
    private KickOutListAdapter adapter;
    KickOutListPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before onCreateView, because initRecyclerView hands
        // presenter.getKickOutList() to the adapter.
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kick_out_list, container, false);
        refreshView = view.findViewById(R.id.refreshView);
        progressBar = view.findViewById(R.id.rl_progressBar);
        // Built before the recycler view because setEmptyViewAsLv needs it, and after refreshView
        // is found because refreshView is passed as its layout parent.
        initEmptyView();
        initRecyclerView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.getFirstPageData(getActivity());
    }

    private void initRecyclerView() {
        // The callbacks below only call notifyDataSetChanged, so rows come from this list as the
        // presenter fills it.
        adapter = new KickOutListAdapter(getContext(), presenter.getKickOutList(), this);
        refreshView.getRefreshableView().setAdapter(adapter);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        // Only pull-down is a refresh gesture; further pages come from the auto-load footer
        // listener set below.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setAutoLoadMoreEnabled(true);
        refreshView.setEmptyViewAsLv(emptyView);
        refreshView.setOnFooterFuncListener(new SixRoomPullToRefreshRecyclerView.OnFooterFuncListener() {
            @Override
            public void onAutoLoadMore() {
                presenter.getNextPageData(getActivity());
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.getFirstPageData(getActivity());
            }
        });
    }

    private void initPresenter() {
        presenter = new KickOutListPresenter();
        presenter.attachView(this);
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(getContext())
                .inflate(R.layout.im_common_null_data_wrapper, refreshView, false);
        emptyView.findViewById(R.id.rl_blank).setVisibility(View.VISIBLE);
        TextView tvEmptyView = emptyView.findViewById(R.id.tv_blank);
        tvEmptyView.setText("暂无踢出房间玩家列表");
    }

    @Override
    public void onItemClick(KickOutUserBean bean, int position) {
        // The overlay stays visible until onFreeUserError, or until the list callbacks that follow
        // the reload after a successful free.
        progressBar.setVisibility(View.VISIBLE);
        presenter.freeKickOutUser(getActivity(), bean);
    }

    @Override
    public void onGetUserListSuccess(boolean hasMore) {
        progressBar.setVisibility(View.GONE);
        refreshView.onRefreshComplete();
        // hasMore is the presenter's page >= total: true means the last page has been loaded.
        if (hasMore) {
            refreshView.onLoadEnd();
            adapter.notifyDataSetChanged();
        } else {
            refreshView.onLoadReset();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFreeUserSuccess() {
        // Reloads from page 1 instead of editing the list in place, so the list is rebuilt from
        // the server's current first page.
        presenter.getFirstPageData(getActivity());
    }

    @Override
    public void onGetUserListError() {
        progressBar.setVisibility(View.GONE);
        refreshView.onRefreshComplete();
        // Marks the footer load as failed too, since the failure may come from either a refresh or
        // an auto-load.
        refreshView.onLoadError();
    }

    @Override
    public void onFreeUserError() {
        progressBar.setVisibility(View.GONE);
        ToastUtils.showToast("解封用户失败，请稍后重试");
    }

    public static KickOutListFragment newInstance() {
        return new KickOutListFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with attachView in onCreate, so the presenter's view reference spans the
        // fragment's whole lifetime.
        presenter.detachView();
    }
}
