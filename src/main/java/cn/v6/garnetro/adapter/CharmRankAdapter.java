/*
 * Shows a list it is given and neither owns nor copies. The rank number comes from the row's
 * position, so the list must already be in rank order. A tap hands the whole bean to the listener,
 * which is read at tap time and may therefore be set or replaced at any point.
 */
package cn.v6.garnetro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CharmRankBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Rows of the room's charm rank dialog: rank, head, name and charm value; a tap reports the
 * row's user. Layout: item_charm_rank (tv_charm_rank_num, iv_charm_rank_head, tv_charm_rank_name,
 * tv_charm_rank_value).
 */
public class CharmRankAdapter extends RecyclerView.Adapter<CharmRankAdapter.Holder> {

    public interface OnClickItemListener {
        void onClickItem(CharmRankBean bean);
    }

    private final List<CharmRankBean> list;
    private OnClickItemListener onClickItemListener;

    public CharmRankAdapter(List<CharmRankBean> list) {
        this.list = list;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charm_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CharmRankBean bean = list.get(position);
        // Position 0 shows rank 1, position 9 shows rank 10.
        holder.num.setText(String.valueOf(position + 1));
        holder.head.setImageURI(bean.getHeadPic());
        holder.name.setText(bean.getName());
        holder.value.setText(String.valueOf(bean.getCharm()));
        // The bean is captured at bind time, so a recycled holder reports the user it was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickItem(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the four views once per created holder, so each bind only sets values.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView num;
        final SimpleDraweeView head;
        final TextView name;
        final TextView value;

        Holder(View itemView) {
            super(itemView);
            num = (TextView) itemView.findViewById(R.id.tv_charm_rank_num);
            head = (SimpleDraweeView) itemView.findViewById(R.id.iv_charm_rank_head);
            name = (TextView) itemView.findViewById(R.id.tv_charm_rank_name);
            value = (TextView) itemView.findViewById(R.id.tv_charm_rank_value);
        }
    }
}
