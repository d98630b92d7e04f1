/*
 * Shows per-day channel activity counts in a RecyclerView, with an optional footer row after the
 * last item. getItemCount and getItemViewType both read bottomViewShown: when it is set, the list
 * has one extra position, and that last position gets view type 1. onCreateViewHolder inflates the
 * footer layout for that type, and onBindViewHolder leaves it as is. setData replaces or appends
 * items and sends matching range notifications, while setBottomView only flips the flag.
 */
package cn.v6.garnetro.adapter.radio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.ChannelActiveBean;
import cn.v6.garnetro.v6library.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Positions 0 to size-1 map straight onto this list, because the footer, if any, always comes
     * after them.
     */
    private List<ChannelActiveBean.ActiveBean> items = new ArrayList<>();

    /**
     * When true, adds one footer position after all items.
     */
    private boolean bottomViewShown = false;

    public ChannelActiveAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 1 means footer; any other value gives a data row.
        if (1 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_channel_active_footer, parent, false);
            holder = new ViewHeaderHoler(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_channel_active_body, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer has no data to bind.
        if (holder instanceof ViewHeaderHoler) {
            return;
        }
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder)holder;
            // Position is used as a direct index. With 3 items and the footer shown, positions 0
            // to 2 bind here and position 3 is the footer.
            ChannelActiveBean.ActiveBean bean = items.get(position);
            viewHolder.tvData.setText(TimeUtils.getMMDD(bean.getTm()));
            viewHolder.tvTotal.setText(bean.getMember_num());
            viewHolder.tvNew.setText(bean.getNew_member_num());
            viewHolder.tvSign.setText(bean.getSign_member_num());
            viewHolder.tvVip.setText(bean.getActive_member_num());
        }
    }

    @Override
    public int getItemCount() {
        return bottomViewShown ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items and the flag set, the count is 6, so position 5 returns 1 and positions 0
        // to 4 return 2.
        if (bottomViewShown && position == getItemCount() - 1) {
            return 1;
        } else {
            return 2;
        }
    }

    public void setData(int type, List<ChannelActiveBean.ActiveBean> list) {
        if(list == null) {
            return;
        }
        // type 1 replaces the whole list, otherwise the items are appended
        if (type == 1) {
            int preSize = items.size();
            items.clear();
            items.addAll(list);
            // Old rows are reported removed before the new ones are inserted. For example, 10 old
            // and 4 new items give remove 0..9, then insert 0..3.
            notifyItemRangeRemoved(0, preSize);
            notifyItemRangeInserted(0, items.size());
        } else {
            int preSize = items.size();
            items.addAll(list);
            // Only the appended rows are reported, starting at the old size. For example, 8 items
            // plus 5 new gives insert 8..12.
            notifyItemRangeInserted(preSize, list.size());
        }
    }

    public void setBottomView(boolean isLastPage) {
        // No notification is sent here, so the footer only appears or disappears once the list is
        // next refreshed.
        bottomViewShown = isLastPage;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_channel_active_date)
        TextView tvData;
        @BindView(R.id.tv_channel_active_total)
        TextView tvTotal;
        @BindView(R.id.tv_channel_active_new)
        TextView tvNew;
        @BindView(R.id.tv_channel_active_sign)
        TextView tvSign;
        @BindView(R.id.tv_channel_active_vip)
        TextView tvVip;
        @BindView(R.id.tv_channel_active_line)
        View vLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHeaderHoler extends RecyclerView.ViewHolder {

        ViewHeaderHoler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
