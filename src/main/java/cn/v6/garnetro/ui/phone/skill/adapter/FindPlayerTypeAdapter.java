/*
 * Shows a set of voice-type labels, one of which is marked selected at a time, and tells an
 * ItemClickListener the id, sex and name of a tapped type. selectedPosition is the shared state:
 * setData resets it to the first entry, a tap moves it, and a full notifyDataSetChanged redraws
 * every label so only the matching one stays selected.
 */
package cn.v6.garnetro.ui.phone.skill.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.order.PlayTypeBean;

import java.util.ArrayList;
import java.util.List;

public class FindPlayerTypeAdapter extends RecyclerView.Adapter<FindPlayerTypeAdapter.MyHolder> {

    private List<PlayTypeBean.TimbresListBean.TimbresBean> items = new ArrayList<>();
    private Context context;

    ItemClickListener itemClickListener;



    public FindPlayerTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents and moves the selection back to index 0, so after each load the first
     * type is highlighted.
     */
    public void setData(List<PlayTypeBean.TimbresListBean.TimbresBean> items) {
        this.items.clear();
        this.items.addAll(items);
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The layout's root view must be a TextView, since it is cast directly and used as the
        // label.
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_player_type_list, viewGroup, false);
        return new MyHolder((TextView) view);
    }

    /**
     * Index of the highlighted label. It stays 0 even for an empty list, which then matches no
     * row.
     */
    int selectedPosition = 0;

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {
        if (position < items.size()) {
            final PlayTypeBean.TimbresListBean.TimbresBean end = items.get(position);
            final TextView nameView = myHolder.nameView;
            String name = end.getName();
            nameView.setText(name);
            if (selectedPosition == position) {
                nameView.setSelected(true);
            }else {
                nameView.setSelected(false);
            }
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated before the listener runs and before the full
                    // refresh, so the redraw highlights the tapped row and clears the rest.
                    selectedPosition = position;
                    if (itemClickListener != null) {
                        itemClickListener.onClickItem(end.getId(), end.getSex(), end.getName());
                    }
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public MyHolder(TextView itemView) {
            super(itemView);
            nameView = itemView;

        }
    }

    public void setClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onClickItem(String tid, String sex, String tName);
    }
}
