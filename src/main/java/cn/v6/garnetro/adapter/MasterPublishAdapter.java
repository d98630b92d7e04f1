/*
 * Lists publish conditions as single-choice text items, one of which is shown as selected. setData
 * resets the choice to the first item. A tap moves the choice, reports the condition id to the
 * ItemClickListener and refreshes every row so only the tapped one stays selected.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.PublishConditionBean;

import java.util.ArrayList;
import java.util.List;

public class MasterPublishAdapter extends RecyclerView.Adapter<MasterPublishAdapter.MyHolder> {

    List<PublishConditionBean> conditions = new ArrayList<>();

    private Context context;
    /**
     * Index of the selected condition, reset to 0 by each setData, so the first row is selected
     * before any tap.
     */
    int selectedIndex = 0;

    ItemClickListener itemClickListener;

    public MasterPublishAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PublishConditionBean> list) {
        selectedIndex = 0;
        conditions.clear();
        conditions.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.item_master_publish_condition, parent, false);
        return new MyHolder(emptyView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // selectedIndex is updated before the listener runs, and the refresh that follows rebinds
        // every row so the old selection is cleared.
        if (position < conditions.size()) {
            holder.textView.setText(conditions.get(position).getName());
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    if (itemClickListener != null) {
                        itemClickListener.onClickItem(conditions.get(position).getId());
                    }
                    notifyDataSetChanged();
                }
            });
            // The selected state is set on both branches because rows are recycled and would
            // otherwise keep an old selection.
            if (selectedIndex == position) {
                holder.textView.setSelected(true);
            } else {
                holder.textView.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return conditions.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {

        TextView textView;


        public MyHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_text);

        }
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public interface ItemClickListener {
        void onClickItem(String itemId);
    }
}
