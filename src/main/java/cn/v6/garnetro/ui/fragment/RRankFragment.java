/*
 * Shows a fan ranking in a RecyclerView where the first three fans share one header row and every
 * later fan gets its own row. The caller sets the type and data, and onActivityCreated then
 * attaches two row delegates to the shared fansList and refreshes it. Scroll distance is reported
 * to a listener as a fraction of a 44dp header height, capped at 1. Tapping a row or a top-three
 * slot opens that user's page when the uid is present.
 */
package cn.v6.garnetro.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.delegate.RFansRankTheRestDelegate;
import cn.v6.garnetro.adapter.delegate.RFansRankTop3Delegate;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.bean.WrapFansBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.evlavo.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RRankFragment extends Fragment {
    public final static int TYPE_CHESHEN = 0;   // 车神
    public final static int TYPE_GX = 1;    // 贡献
    public final static int TYPE_KAICHE = 2;    // 开车
    public final static int TYPE_MEILI = 3;    // 魅力

    /**
     * Backing list for the adapter; after setData, index 0 is always the top-three wrapper and
     * each later entry wraps one fan.
     */
    List<WrapFansBean> fansList = new ArrayList<>();
    /**
     * One reused wrapper that holds exactly three fans after setData, padded with empty FansBean
     * objects when fewer are given.
     */
    private WrapFansBean top3Wrap = new WrapFansBean();
    private MultiItemTypeAdapter<WrapFansBean> adapter;
    private RFansRankTop3Delegate top3Delegate;
    private RFansRankTheRestDelegate restDelegate;
    private String countDownTime;

    int type = TYPE_CHESHEN;    // 默认车神
    /**
     * Sums dy over all scroll events, so it tracks the total pixel distance scrolled from the top.
     */
    int scrollOffset;
    int headerHeight;
    RecyclerView recyclerView;
    onScrollListener scrollListener;


    public void setType(int type) {
        this.type = type;
    }


    /**
     * Example: 5 fans put fans 0–2 in the wrapper and give fansList = [top3Wrap, fan3, fan4]; 1
     * fan gives a wrapper of that fan plus two empty beans, and fansList holds only the wrapper.
     * Clearing both lists first makes repeated calls replace the data rather than append to it.
     */
    public void setData(List<FansBean> fans, String countDownTime){
        this.countDownTime = countDownTime;
        fansList.clear();
        top3Wrap.getTop3FansList().clear();
        for (int i = 0; i < fans.size(); i++) {
            FansBean fansBean = fans.get(i);
            if (i < 3){
                top3Wrap.addTop3List(fansBean);
            }else {
                WrapFansBean fB = new WrapFansBean();
                fB.setOriginFansBean(fansBean);
                fansList.add(fB);
            }
        }
        // pad the top three with empty entries
        if (top3Wrap.getTop3FansList().size()<3){
            for (int i = top3Wrap.getTop3FansList().size(); i < 3; i++) {
                top3Wrap.addTop3List(new FansBean());
            }
        }
        // Added last so the header row sits at position 0, which the row click handler skips.
        fansList.add(0,top3Wrap);
    }

    public void setScrollListener(onScrollListener listener){
        scrollListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout;
        if (container == null) {
            return null;
        }
        layout = inflater.inflate(R.layout.r_activity_rank_fragment, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.rv_fans_rank);
        headerHeight = DensityUtil.dip2px(44.0F);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dy;
                // Example: with headerHeight of 132px, a scrollOffset of 66 gives 0.5, and
                // anything past 132 is capped at 1.0.
                float scale = (float) scrollOffset / (float) headerHeight;
                scale = scale > 1.0f ? 1.0f : scale;
                if (scrollListener != null){
                    // The message includes the type so the listener can tell which ranking page
                    // scrolled.
                    scrollListener.scrollScale("scroll mPageType : " + type, scale);
                }

            }
        });
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAdapter();
        // The countdown reaches the top-three delegate only here, so it uses the value passed to
        // setData before this point.
        top3Delegate.setCountDownTime(countDownTime);
        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        // Created only once per fragment instance and reused on later calls.
        if (adapter == null){
            adapter = new MultiItemTypeAdapter<>(getActivity(), fansList);
        }
        // Taps inside the header row report a slot index from 0 to 2, which is looked up in
        // top3Wrap.
        top3Delegate = new RFansRankTop3Delegate(pos -> openTop3User(pos));
        top3Delegate.setType(type);
        restDelegate = new RFansRankTheRestDelegate();
        restDelegate.setType(type);
        adapter.addItemViewDelegate(top3Delegate);
        adapter.addItemViewDelegate(restDelegate);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 is the top-three header, whose slot taps go through the delegate
                // callback instead.
                if (position == 0){
                    return;
                }
                FansBean originFansBean = fansList.get(position).getOriginFansBean();
                // A null or empty uid opens nothing.
                if (!TextUtils.isEmpty(originFansBean.getUid())){
                    openUserPage(originFansBean.getUid());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void openTop3User(int pos) {
        // pos must be 0–2; the wrapper holds three entries once setData has run.
        FansBean fansBean = top3Wrap.getTop3FansList().get(pos);
        if (!TextUtils.isEmpty(fansBean.getUid())){
            openUserPage(fansBean.getUid());
        }
    }
    private void openUserPage(String uid){
        NewMyPageActivity.gotoMySelf(getActivity(), uid);
    }

    /**
     * Implemented by the host to receive the page type and scroll progress.
     */
    public interface onScrollListener {
        void scrollScale(String msg, float scale);
    }
}
