/*
 * Binds hot-search rows of type 2, showing the row position and title and choosing a badge icon
 * from the label. Tapping the row opens either a live room or an event page, depending on the
 * item's type. The type, url and rid are read at bind time and kept by HotItemClickListener until
 * the click.
 */
package cn.v6.garnetro.adapter.delegate;

import android.app.Activity;
import android.view.View;

import cn.v6.garnetro.PhoneApplicationLike;
import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SearchRecommendBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.IntentUtils;

import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class SearchRecommendHotDelegate implements ItemViewDelegate<SearchRecommendBean> {

    Activity activity;

    public SearchRecommendHotDelegate(Activity activity) {
        this.activity = activity;
    }


    @Override
    public boolean isForViewType(SearchRecommendBean item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, SearchRecommendBean bean, int position) {
        String label =  bean.getHotBean().getLabel();
        final String type =  bean.getHotBean().getType();
        final String url =  bean.getHotBean().getUrl();
        final String rid =  bean.getHotBean().getRid();
        // The position is shown exactly as the adapter passes it, with no offset added.
        holder.setText(R.id.tv_position,String.valueOf(position));
        holder.setText(R.id.tv_word,bean.getHotBean().getTitle());
        // Labels "1", "2" and "3" choose the hot, new and activity badges. Any other label sets
        // resource 0, which clears a badge left over from a recycled row.
        switch (label){
            default:
                holder.setImageResource(R.id.iv_label,0);
                break;
            case "1":
                holder.setImageResource(R.id.iv_label,R.drawable.ic_search_recommend_hot);
                break;
            case "2":
                holder.setImageResource(R.id.iv_label,R.drawable.ic_search_recommend_new);
                break;
            case "3":
                holder.setImageResource(R.id.iv_label,R.drawable.ic_search_recommend_activity);
                break;
        }

        holder.itemView.setOnClickListener(new HotItemClickListener(this, type, url, rid));

    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_recommend_hot;
    }

    static class HotItemClickListener implements View.OnClickListener {
        final SearchRecommendHotDelegate delegate;
        final String type;
        final String url;
        final String rid;

        HotItemClickListener(SearchRecommendHotDelegate delegate, String type, String url, String rid) {
            this.delegate = delegate;
            this.type = type;
            this.url = url;
            this.rid = rid;
        }

        @Override
        public void onClick(View v) {
            // Type "1" enters a room built from url and rid, with url also set as the uid, and is
            // gated by the shared static flag. Type "2" opens url as an event page. Any other type
            // does nothing.
            if (type.equals("1")){
                if (PhoneApplicationLike.flag ) {
                    return;
                }
                PhoneApplicationLike.flag = true;
                SimpleRoomBean simpleRoomBean = new SimpleRoomBean(url, rid);
                simpleRoomBean.setUid(url);
                StatisticValue.getInstance().clearWatchid();
                // "search_hot" marks the room entry as coming from this list.
                StatiscProxy.setIntoRoomFromModule(StatisticValue.getInstance().getCurrentPage(), "search_hot");
                IntentUtils.gotoRoomForOutsideRoom(delegate.activity, simpleRoomBean);
            }else if (type.equals("2")){
                IntentUtils.gotoEvent(delegate.activity, url, "");
            }
        }
    }
}
