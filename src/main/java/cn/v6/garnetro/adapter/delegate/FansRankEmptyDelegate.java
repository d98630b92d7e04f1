/*
 * Binds the placeholder row of a fans ranking. It shows or hides the empty hint from a flag that
 * can change after construction, and sizes the row from its position and the navigation bar
 * height.
 */
package cn.v6.garnetro.adapter.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.WrapFansBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class FansRankEmptyDelegate implements ItemViewDelegate<WrapFansBean> {

    private Activity activity;
    /**
     * @param activity
     * @param shouldShowEmptyView 是否显示空提示
     */
    public FansRankEmptyDelegate(Activity activity, boolean shouldShowEmptyView) {
        this.activity = activity;
        this.shouldShowEmptyView = shouldShowEmptyView;
    }

    @Override
    public boolean isForViewType(WrapFansBean item, int position) {
        // Matches items whose type is "empty"; the type must be non-null.
        return item.getType().equals("empty");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_fans_rank_empty;
    }

    private boolean shouldShowEmptyView;

    public void setShouldShowEmptyView(boolean shouldShowEmptyView) {
        this.shouldShowEmptyView = shouldShowEmptyView;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    @Override
    public void convert(ViewHolder holder, WrapFansBean wrapFansBean, int position) {
        // At adapter position 1 the row gets the rounded-corner drawable; at any other position it
        // gets a plain white fill.
        if (position == 1) {
            holder.setBackgroundRes(R.id.fl_root, R.drawable.bg_round_corner_white);
        } else {
            holder.setBackgroundColor(R.id.fl_root, Color.WHITE);
        }

        // Read at bind time, so a change through setShouldShowEmptyView shows only once the row is
        // bound again.
        holder.setVisible(R.id.tv_empty, shouldShowEmptyView);

        FrameLayout flRoot = (FrameLayout) holder.getView(R.id.fl_root);
        //动态调整高度
        ViewGroup.LayoutParams params = flRoot.getLayoutParams();
        // Loses 55dp per row above it, and the navigation bar height is then taken off. Position 1
        // gives 206dp, position 2 gives 151dp and position 4 gives 41dp.
        int remain = 206 - (position - 1) * 55;
        params.height = DensityUtil.dip2px(remain) - DensityUtil.getNavigationBarHeight(activity);
        flRoot.setLayoutParams(params);
    }

}
