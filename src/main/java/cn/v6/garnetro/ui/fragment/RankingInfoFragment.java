/*
 * Displays a ranking list whose first three entries are grouped into one header row and whose
 * remaining entries each get their own row. RankingEngine loads a two-level SparseArray, keyed
 * first by position and then by selectedIndex. The engine callback stores that array and rebuilds
 * wrapList from the chosen inner list. selectPosition and onSelect change the keys, and
 * refreshList rebuilds the rows from data already loaded. Scrolling reports whether the list has
 * passed 200 pixels to RankingListActivity. Clicking any entry opens a live room or a profile
 * page.
 */
package cn.v6.garnetro.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.delegate.RankRestDelegate;
import cn.v6.garnetro.adapter.delegate.RankingTop3Delegate;
import cn.v6.garnetro.bean.RankingBean;
import cn.v6.garnetro.bean.WrapRankBean;
import cn.v6.garnetro.engine.RankingEngine;
import cn.v6.garnetro.ui.phone.RankingListActivity;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.net.NetworkState;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.IntentUtils;

import com.evlavo.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RankingInfoFragment extends BaseFragment
        implements RankRestDelegate.OnItemClickListener, RankingTop3Delegate.OnTop3ClickListener {

    private Activity activity;
    private RelativeLayout loadingView;
    private RecyclerView recyclerView;
    private RankingEngine engine = null;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * then followed by notifyDataSetChanged.
     */
    List<WrapRankBean> wrapList = new ArrayList<>();
    /**
     * Outer key into rankingArray, set by selectPosition.
     */
    int position = 0;
    /**
     * Inner key into the entry chosen by position; it is reset to 0 whenever position changes.
     */
    int selectedIndex = 0;
    MultiItemTypeAdapter adapter;

    /**
     * Stays null until the engine returns a non-empty result; refreshList and update test it
     * before use.
     */
    SparseArray<SparseArray<ArrayList<RankingBean>>> rankingArray;
    ArrayList<RankingBean> currentList;
    /**
     * Running total of vertical scroll deltas, so it tracks the distance scrolled from the top.
     */
    int scrollOffset;

    public static RankingInfoFragment newInstance() {
        RankingInfoFragment fragment = new RankingInfoFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.phone_fragment_ranking_info, container, false);
    }

    /**
     * initViews must run first because it creates the engine, views and adapter used by
     * selectPosition and loadRanking. Before data arrives, selectPosition only records the keys. A
     * bundle without "position" yields 0.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        initViews(getView());
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectPosition(bundle.getInt("position"));
        } else {
            selectPosition(0);
        }
        loadRanking();
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_ranking);
        // The adapter is built once per fragment instance and reattached when the view is
        // recreated, keeping its delegates and wrapList.
        if (adapter == null) {
            adapter = new MultiItemTypeAdapter<>(getContext(), wrapList);
            adapter.addItemViewDelegate(new RankingTop3Delegate(this));
            adapter.addItemViewDelegate(new RankRestDelegate(this));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dy;
                // Maps the scrolled distance onto 0 to 1 over 200 pixels: an offset of 100 gives
                // 0.5, and 250 is capped to 1.
                float ratio = scrollOffset / 200f;
                if (ratio > 1f) {
                    ratio = 1f;
                }
                // The activity is told only at the extremes, 0 at the top and 1 past 200 pixels.
                // Intermediate ratios such as 0.5 send nothing, and the float is cast to int 0 or
                // 1.
                if (ratio == 0 || ratio == 1f) {
                    notifyActivityTitle((int) ratio);
                }
            }

        });
        loadingView = (RelativeLayout) view.findViewById(R.id.center_pb);
        engine = new RankingEngine(new RankingEngine.CallBack() {
            @Override
            public void rankingLiveList(SparseArray<SparseArray<ArrayList<RankingBean>>> result) {
                // A null or empty result keeps any earlier data. The loading view is cleared in
                // every outcome.
                if (result != null && result.size() > 0) {
                    rankingArray = result;
                    // Assumes the result holds an entry at the current position and, inside it, at
                    // selectedIndex.
                    currentList = rankingArray.get(position).get(selectedIndex);
                    wrapList.clear();
                    wrapList.addAll(buildWrapList(currentList));
                    adapter.notifyDataSetChanged();
                }
                showContent();
            }

            @Override
            public void handleErrorInfo(String head, String msg) {
                showContent();
            }

            @Override
            public void error(int error) {
                showContent();
                // Shows the error through BaseFragmentActivity, so the host must be of that type.
                if (getActivity() != null) {
                    ((BaseFragmentActivity) getActivity()).showErrorToast(error);
                }
            }
        });

    }

    private void notifyActivityTitle(int ratio) {
        if (activity instanceof RankingListActivity) {
            ((RankingListActivity) activity).updateTitle(ratio);
        }
    }

    private void onSelectionChanged() {

    }

    /**
     * With 5 beans, the first 3 fill the header and beans 4 and 5 become rows, giving 3 items.
     * With 1 bean, the header gets 2 blank RankingBeans, giving 1 item.
     */
    private List<WrapRankBean> buildWrapList(ArrayList<RankingBean> currentList) {
        List<WrapRankBean> result = new ArrayList<>();
        WrapRankBean top3 = new WrapRankBean();
        for (int i = 0; i < currentList.size(); i++) {
            RankingBean bean = currentList.get(i);
            if (i < 3) {
                top3.addTop3List(bean);
            } else {
                WrapRankBean wrapRankBean = new WrapRankBean();
                wrapRankBean.setOriginBean(bean);
                result.add(wrapRankBean);
            }
        }
        // Padding keeps the header at exactly three entries, so an empty list still yields one
        // header of three blanks.
        if (top3.getTop3List().size() < 3) {
            for (int i = top3.getTop3List().size(); i < 3; i++) {
                top3.addTop3List(new RankingBean());
            }
        }
        // The header is inserted at index 0 after the loop, so it always precedes the individual
        // rows.
        result.add(0, top3);
        return result;
    }

    /**
     * Reloads only when nothing has been loaded yet or the stored result is empty; otherwise it
     * keeps the cached data.
     */
    protected void update() {
        if (rankingArray == null) {
            loadRanking();
        } else {
            if (rankingArray != null && rankingArray.size() <= 0) {
                loadRanking();
            }
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    final void showContent() {
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing while detached. It shows the loading view until an engine callback, or the
     * no-network branch, calls showContent.
     */
    private void loadRanking() {
        if (getActivity() == null) {
            return;
        }
        showLoading();
        if (NetworkState.checkNet(getActivity())) {
            String enpass = Provider.readEncpass();
            // The stored encpass from Provider is passed to the engine with the request.
            engine.getRankingListView(enpass);
        } else {
            ((BaseFragmentActivity) getActivity())
                    .showToast(getActivity().getResources().getString(R.string.tip_no_network));
            showContent();
        }
    }

    /**
     * Changing position always restarts at the first inner list.
     */
    private void selectPosition(int position) {
        this.position = position;
        this.selectedIndex = 0;
        refreshList();
    }

    @Override
    public void onItemClick(RankingBean item) {
        openRankingItem(item);
    }

    /**
     * Works only on data already loaded; before the first result, only onSelectionChanged runs.
     */
    private void refreshList() {
        if (rankingArray != null) {
            currentList = rankingArray.get(position).get(selectedIndex);
            wrapList.clear();
            wrapList.addAll(buildWrapList(currentList));
            adapter.notifyDataSetChanged();
        }
        onSelectionChanged();
    }

    private void openRankingItem(RankingBean bean) {
        // An isLive of 1 opens the room built from cid and rid; any other value opens the profile
        // page for cid.
        if (bean.getIsLive() == 1) {
            IntentUtils.gotoRoomForOutsideRoom(getActivity(), IntentUtils
                    .generateSimpleRoomBean(bean.getCid(), bean.getRid()));
        } else {
            NewMyPageActivity.gotoMySelf(getActivity(), bean.getCid());
        }
    }

    @Override
    public void onTop3Click(RankingBean item) {
        openRankingItem(item);
    }

    /**
     * Switches the inner list while keeping the current position, then rebuilds the rows from the
     * cached data.
     */
    @Override
    public void onSelect(int position) {
        selectedIndex = position;
        refreshList();
    }
}
