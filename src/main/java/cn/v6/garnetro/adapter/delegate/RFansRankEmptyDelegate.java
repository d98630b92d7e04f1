/*
 * Claims fan-rank rows whose type string equals "empty" and inflates the empty-rank layout for
 * them. The activity and the show flag are stored, and the flag can be changed through its setter.
 * convert binds nothing, so the view appears as inflated.
 */
package cn.v6.garnetro.adapter.delegate;

import android.app.Activity;
import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.WrapFansBean;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class RFansRankEmptyDelegate implements ItemViewDelegate<WrapFansBean> {

    private boolean shouldShowEmptyView;
    private Activity activity;

    public RFansRankEmptyDelegate(Activity activity, boolean shouldShowEmptyView) {
        this.activity = activity;
        this.shouldShowEmptyView = shouldShowEmptyView;
    }

    @Override
    public boolean isForViewType(WrapFansBean item, int position) {
        // getType() is dereferenced directly, so every row passed in must have a non-null type
        // string. "empty" is matched exactly, case included.
        return item.getType().equals("empty");
    }

    @Override
    public void convert(ViewHolder holder, WrapFansBean wrapFansBean, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_fans_rank_empty;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    public void setShouldShowEmptyView(boolean shouldShowEmptyView) {
        this.shouldShowEmptyView = shouldShowEmptyView;
    }
}
