/*
 * Shows a ranked list of channels in a RecyclerView. setData replaces the adapter's own copy of
 * the beans, onCreateViewHolder inflates item_channel_rank rows, and onBindViewHolder fills each
 * row from the bean at its position. A tap on a row passes that bean's crid to the registered
 * ClickListener and disables the row for half a second.
 */
package cn.v6.garnetro.ui.phone.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.ChannelRankBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ChannelRankAdapter extends RecyclerView.Adapter<ChannelRankAdapter.ViewHolder> {

    /**
     * This is the adapter's own list: setData copies the caller's elements into it, so later
     * changes to the caller's list are not shown until setData is called again.
     */
    private List<ChannelRankBean.RankBean> rankList = new ArrayList<>();
    private Context context;

    public interface ClickListener {
        void onClickItem(String id);
    }

    private ClickListener clickListener;

    public ChannelRankAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument empties the list; both branches call notifyDataSetChanged, so every visible
     * row is redrawn.
     */
    public void setData(List<ChannelRankBean.RankBean> contentBeanList) {
        if (contentBeanList != null) {
            rankList.clear();
            rankList.addAll(contentBeanList);
            notifyDataSetChanged();
        } else {
            rankList.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_channel_rank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ChannelRankBean.RankBean bean = rankList.get(position);
        holder.user_icon.setImageURI(bean.getPic());
        // Only the exact string "1" shows the icon; null or any other value hides it. Both
        // branches set visibility because a recycled row keeps its previous state.
        if ("1".equals(bean.getIsCombatTeam())) {
            holder.tv_name_icon.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name_icon.setVisibility(View.GONE);
        }
        holder.tv_channel_name.setText(bean.getTitle());
        holder.tv_desc.setText(bean.getAlias());
        holder.tv_date.setText(bean.getTotalNum());
        // The displayed rank is position + 4, so position 0 shows 4 and position 6 shows 10.
        holder.tv_channel_number.setText(String.valueOf(position + 4));
        // The divider is hidden under the last row only; the else branch shows it again on
        // recycled rows.
        if (position == rankList.size() - 1) {
            holder.tv_line.setVisibility(View.GONE);
        } else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, so the lambda captures the bean of the row's
        // current position.
        holder.itemView.setOnClickListener(v -> handleItemClick(bean, v));
    }

    private void handleItemClick(ChannelRankBean.RankBean bean, View view) {
        // The view is disabled and then re-enabled 500 ms later through its message queue; taps in
        // that window are dropped, while the first tap still reaches the listener.
        view.setEnabled(false);
        view.postDelayed(() -> enableView(view), 500);

        // With no listener registered, a tap only disables the row briefly.
        if (clickListener != null) {
            clickListener.onClickItem(bean.getCrid());
        }
    }

    private static void enableView(View view) {
        view.setEnabled(true);
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * ChannelRankAdapter$ViewHolder_ViewBinding, which assigns them directly, so they cannot be
     * private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_icon)
        SimpleDraweeView user_icon;
        @BindView(R.id.tv_name_icon)
        ImageView tv_name_icon;
        @BindView(R.id.tv_channel_name)
        TextView tv_channel_name;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_channel_number)
        TextView tv_channel_number;
        @BindView(R.id.div_line)
        View tv_line;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
