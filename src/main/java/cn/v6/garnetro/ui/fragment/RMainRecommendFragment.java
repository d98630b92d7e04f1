/*
 * Shows a two-column, pull-to-refresh grid of recommended items for the type id passed through
 * startRecommend. onCreateView inflates the pull-to-refresh view, builds a MainRecommendPresenter
 * and an adapter over the presenter's list, then sets up the grid. Pull-down refresh, auto
 * load-more and becoming visible ask the presenter for data. The presenter reports back through
 * updateRadio, failed and handlerResultInfo. A shared loading flag keeps a new refresh or
 * load-more from starting while one is still pending.
 */
package cn.v6.garnetro.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.decoration.RecommendGridDecoration;
import cn.v6.garnetro.adapter.delegate.HallRadioDelegate;
import cn.v6.garnetro.adapter.delegate.RankBannerDelegate;
import cn.v6.garnetro.adapter.delegate.RecommendBannerDelegate;
import cn.v6.garnetro.bean.RadioBean;
import cn.v6.garnetro.bean.WrapRadioBean;
import cn.v6.garnetro.interfaces.HallBannerCallback;
import cn.v6.garnetro.interfaces.HallItemCallback;
import cn.v6.garnetro.interfaces.RecommendRankCallBack;
import cn.v6.garnetro.presenter.MainRecommendPresenter;
import cn.v6.garnetro.ui.phone.radio.RRankActivity;
import cn.v6.garnetro.utils.BannerUtil;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.view.SixRoomPullToRefreshRecyclerView;
import com.evlavo.MultiItemTypeAdapter;

/**
 * desc  : Hall广播推荐列表
 */
public class RMainRecommendFragment extends BaseFragment implements MainRecommendPresenter.HallRadioViewable,
        PullToRefreshBase.OnRefreshListener<RecyclerView>,
        SixRoomPullToRefreshRecyclerView.OnFooterFuncListener {

    /**
     * Bundle key under which startRecommend stores the type id that initPresenter reads back.
     */
    public static final String KEY_TYPE_ID = "key_type_id";
    MainRecommendPresenter presenter;
    Activity activity;
    private RecyclerView recyclerView;
    protected MultiItemTypeAdapter<WrapRadioBean> mAdapter;
    SixRoomPullToRefreshRecyclerView pullRefreshView;

    /**
     * Set when onRefresh or onAutoLoadMore sends a request, and cleared by each presenter
     * callback, so only one of those requests runs at a time.
     */
    private boolean loading = false;

    /**
     * Passes the type id through fragment arguments instead of a constructor parameter, so the
     * value survives the fragment being recreated.
     */
    public static RMainRecommendFragment startRecommend(String typeId) {
        RMainRecommendFragment radioFragment = new RMainRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE_ID, typeId);
        radioFragment.setArguments(bundle);
        return radioFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is the pull-to-refresh view itself. initPresenter must run before
        // initRecyclerView so that mAdapter exists when it is set on the list.
        pullRefreshView = (SixRoomPullToRefreshRecyclerView) inflater.inflate(R.layout.r_fragment_recommend, container, false);
        initPresenter();
        initRecyclerView();
        return pullRefreshView;
    }

    private void initPresenter() {
        String typeId = "";
        if (getArguments() != null) {
            typeId = getArguments().getString(KEY_TYPE_ID);
        }
        // With an empty or missing type id, the code shows a toast and returns, leaving presenter
        // and mAdapter null. The list then gets a null adapter, and onVisible skips refreshing.
        if (TextUtils.isEmpty(typeId)) {
            ToastUtils.showToast("typeId为空 ~~");
            return;
        }
        presenter = new MainRecommendPresenter(this, typeId);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter shows the list from presenter.getRadioList(). updateRadio only calls
        // notifyDataSetChanged, so new data must land in that same list.
        mAdapter = new MultiItemTypeAdapter<>(activity, presenter.getRadioList());
        // The view-type keys 2, 1 and 0 must match WrapRadioBean.getType(). The span lookup in
        // initRecyclerView treats types 1 and 2 as full-width.
        mAdapter.addItemViewDelegate(2, new RankBannerDelegate(new RecommendRankCallBack() {
            @Override
            public void onClickRecommendRank(int type) {
                Intent intent = new Intent(activity, RRankActivity.class);
                intent.putExtra("type", type);
                activity.startActivity(intent);
            }
        }));
        mAdapter.addItemViewDelegate(1, new RecommendBannerDelegate(new HallBannerCallback<EventBean>() {
            @Override
            public void onClickBannerItem(EventBean t, int position) {
                handleBannerClick(t, position);
            }
        }));
        mAdapter.addItemViewDelegate(0, new HallRadioDelegate(new HallItemCallback<RadioBean>() {
            @Override
            public void onItemClick(RadioBean radioBean) {
                openRoom(radioBean);
            }
        }));
    }

    private void initRecyclerView() {
        recyclerView = pullRefreshView.getRefreshableView();

        // Spacing values of 7dp and 10dp are converted to pixels for the current screen density.
        RecommendGridDecoration itemDecoration = new RecommendGridDecoration(DensityUtil.dip2px(7), DensityUtil.dip2px(10));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);

        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshView.setOnRefreshListener(this);
        pullRefreshView.setOnFooterFuncListener(this);
        pullRefreshView.setAutoLoadMoreEnabled(true);
        pullRefreshView.setImproveSpanSizeLookup(new SixRoomPullToRefreshRecyclerView.ImproveSpanSizeLookup() {
            @Override
            public int getSpanSizeAtPosition(int position) {
                // banner items (types 1 and 2) take the full row
                List<WrapRadioBean> datas = mAdapter.getDatas();
                // Example: a type-1 item at position 0 returns 2 and fills the row, while type-0
                // items return 1 and pair up two per row. A position past the data size, such as a
                // footer, also gets 1.
                return (datas.size() > position && (datas.get(position).getType() == 1 ||
                        datas.get(position).getType() == 2)) ? 2 : 1;
            }
        });
    }

    private void openRoom(RadioBean radioBean){
        SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
        simpleRoomBean.setTplType(String.valueOf(radioBean.getTplType()));
        simpleRoomBean.setUid(radioBean.getUid());
        IntentUtils.gotoRoomForOutsideRoom(activity, simpleRoomBean);
    }

    private void handleBannerClick(EventBean eventBean, int pos) {
        BannerUtil.onbannerClick(activity, eventBean);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached here because onAttach runs before onCreateView, so initAdapter and the click
        // handlers always have a non-null activity.
        activity = (Activity) context;
    }

    @Override
    protected void onVisible(boolean hintValue) {
        // Reloads each time the fragment becomes visible. It does not touch the loading flag.
        if (hintValue && presenter != null) {
            presenter.onRefresh();
        }
    }

    @Override
    public void updateRadio() {
        // Clearing loading lets the next pull or auto load start. onLoadReset returns the footer
        // to its normal state.
        loading = false;
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
        if (null != pullRefreshView) {
            pullRefreshView.onLoadReset();
        }
    }

    @Override
    public void failed(int format) {
        loading = false;
        // If the first page fails, the list is redrawn and the footer shows its end state. If a
        // later page fails, the footer shows a load error instead.
        if (presenter.isFirstPage()) {
            mAdapter.notifyDataSetChanged();
            pullRefreshView.onLoadEnd();
        } else {
            pullRefreshView.onLoadError();
        }
    }

    @Override
    public void handlerResultInfo(String code, String message) {
        loading = false;
        HandleErrorUtils.handleErrorResult(code, message, getActivity());
    }

    @Override
    public void setViewOnRefresh() {
    }

    @Override
    public void onAutoLoadMore() {
        // Auto load-more can fire many times while scrolling. The flag keeps this to one request
        // until a presenter callback arrives.
        if (!loading) {
            presenter.onLoadMore();
            loading = true;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (!loading) {
            // The StatiscProxy uid list is cleared before each pull refresh, but not on visibility
            // refreshes.
            StatiscProxy.clearCopyAnchaorUidList();
            presenter.onRefresh();
            loading = true;
        }
    }
}
