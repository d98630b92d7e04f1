/*
 * Binds setting entries to a RecyclerView in which each cell shows a name with an icon above it
 * and a red dot when the entry's flag is set. A click on the name is passed to the listener from
 * setOnClickItemListener as the entry's tag, not its position; with no listener set, clicks do
 * nothing.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.LiveRoomSettingBean;

import java.util.List;

public class LiveRoomSettingAdapter extends RecyclerView.Adapter<LiveRoomSettingAdapter.ViewHolder> {
    private Context context;
    List<LiveRoomSettingBean> items;
    OnClickItemListener listener;

    public LiveRoomSettingAdapter(Context context, List<LiveRoomSettingBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_room_setting, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getName());
        // The resource id goes in the top slot so the icon sits above the text; 0 in the other
        // slots means no drawable there.
        holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, items.get(position).getDrawableId(), 0, 0);
        holder.redDot.setVisibility(items.get(position).isShow() ? View.VISIBLE : View.GONE);

        // A new listener is made on each bind and captures the bind-time position, so the click
        // reads the tag at that index of the list as it is when clicked.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                listener.onItemClick(items.get(position).getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null; the constructor does not check it.
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView redDot;
        ViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_item);
            redDot = (ImageView) view.findViewById(R.id.iv_mask_red_dot);
        }
    }

    public interface OnClickItemListener {
        void onItemClick(int tag);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }
}
