/*
 * Draws the section headers of the search-recommendation list: type 0 shows the top title, and
 * type 1 shows a middle title with a divider.
 */
package cn.v6.garnetro.adapter.delegate;

import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SearchRecommendBean;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class SearchRecommendTitleDelegate implements ItemViewDelegate<SearchRecommendBean> {

    @Override
    public boolean isForViewType(SearchRecommendBean item, int position) {
        return item.getType() == 0 || item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, SearchRecommendBean bean, int position) {
        // All three views are set on every bind, so a recycled header never keeps the visibility
        // of the other header type.
        holder.setVisible(R.id.tv_title_top,bean.getType() == 0);
        holder.setVisible(R.id.ll_title_middle,bean.getType() == 1);
        holder.setVisible(R.id.divider,bean.getType() == 1);
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_recommend_title;
    }
}
