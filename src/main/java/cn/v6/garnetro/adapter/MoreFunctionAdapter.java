/*
 * Displays function entries, each with an icon above its name and an unread badge, and passes a
 * tap on a row to OnClickItemListener with that entry. The list given to the constructor is kept
 * by reference, so changes the caller makes to it show after the next refresh.
 */
package cn.v6.garnetro.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MoreFunctionItemBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;

import java.util.List;

/**
 * 更多功能列表
 */

public class MoreFunctionAdapter extends RecyclerView.Adapter<MoreFunctionAdapter.ViewHolder> {

    private List<MoreFunctionItemBean> items;
    OnClickItemListener itemClickListener;

    /**
     * A null list is allowed and gives zero rows.
     */
    public MoreFunctionAdapter(List<MoreFunctionItemBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_function, parent, false);
        return new ViewHolder(emptyView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position < 0) {
            return;
        }
        final MoreFunctionItemBean item = items.get(position);
        // A null entry is left unbound, so its row keeps whatever a previous entry put there.
        if (item == null) {
            return;
        }
        // The badge shows only for non-empty text that CharacterUtils treats as numeric and
        // converts to a value above zero: "3" shows, while "0", "" and "abc" hide it. The text is
        // set either way.
        holder.unreadCountView.setVisibility(!TextUtils.isEmpty(item.getUnReadCount()) && CharacterUtils.isNumeric(item.getUnReadCount()) && CharacterUtils.convertToInt(item.getUnReadCount()) > 0 ? View.VISIBLE : View.GONE);
        holder.unreadCountView.setText(item.getUnReadCount());
        // The drawable id goes in the top slot, which places the icon above the name at its own
        // size; an id of 0 shows no icon.
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, item.getDrawableId(), 0, 0);
        holder.nameView.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClickItem(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView; //名称
        private TextView unreadCountView; //未读数目
        private View itemView;


        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            unreadCountView = (TextView) itemView.findViewById(R.id.tv_unread_count);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public void setOnClickItemListener(OnClickItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnClickItemListener {
        void onClickItem(MoreFunctionItemBean itemBean);
    }
}
