/*
 * Lists online customer-service entries by name in a RecyclerView, with a divider under every row
 * except the last. Each holder wires its click handler once, when it is created. The handler
 * reports the holder's current adapter position to the listener given to the constructor, and
 * callers map that position back into their own list.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.OnLineServiceBean;

import java.util.List;

/**
 * <p>Description  : 在线客服item adapter</p>
 */
public class OnLineServiceAdapter extends RecyclerView.Adapter<OnLineServiceAdapter.OnLineServiceViewHolder> {
    private Context context;
    /**
     * Held by reference; a null list shows no rows.
     */
    private List<OnLineServiceBean.OnLineServiceItem> items;
    OnItemClickListener itemClickListener;

    public OnLineServiceAdapter(Context context, List<OnLineServiceBean.OnLineServiceItem> items, OnItemClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public OnLineServiceAdapter.OnLineServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnLineServiceAdapter.OnLineServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.group_online_service_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OnLineServiceAdapter.OnLineServiceViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());

        // Only the last row hides its divider, so with 4 items position 3 hides it and positions 0
        // to 2 show it. Both branches are needed because a recycled holder may come from a
        // different position. The visibility checks skip calls that would change nothing.
        if (position == getItemCount() - 1) {
            if (holder.dividerView.getVisibility() == View.VISIBLE) {
                holder.dividerView.setVisibility(View.GONE);
            }
        } else {
            if (holder.dividerView.getVisibility() == View.GONE) {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class OnLineServiceViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private View dividerView;

        /**
         * The listener is attached once per holder instead of per bind, which works because the
         * position is looked up at tap time.
         */
        OnLineServiceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.nameTv);
            dividerView = itemView.findViewById(R.id.divider);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Read when tapped, so the position follows inserts and removals. It can
                        // be RecyclerView.NO_POSITION (-1) while data is being updated or after
                        // the row is removed.
                        itemClickListener.onItemClick(getAdapterPosition());
                    }

                }
            });

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
