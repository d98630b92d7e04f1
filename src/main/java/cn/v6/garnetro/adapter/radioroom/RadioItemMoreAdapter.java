/*
 * Shows a list of strings as tappable text rows. Each tap reports the row position and either the
 * row text or an empty string, chosen by passItemText at construction. The strings are set by
 * reference through setsSrcs, which does not refresh the list, so callers must notify the adapter
 * after changing them. Until a list is set, the count is zero.
 */
package cn.v6.garnetro.adapter.radioroom;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;

import java.util.List;

public class RadioItemMoreAdapter extends RecyclerView.Adapter<RadioItemMoreAdapter.ItemMoreHolder> {

    List<String> items;
    MoreItemClickListener listener;
    boolean passItemText;

    public RadioItemMoreAdapter(MoreItemClickListener listener, boolean passItemText) {
        this.listener = listener;
        this.passItemText = passItemText;
    }

    @NonNull
    @Override
    public ItemMoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_radio_more_dialog, null);
        return new ItemMoreHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemMoreHolder holder, final int position) {
        // items is non-null here, since getItemCount returns 0 while it is null.
        holder.operateText.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    // With passItemText false the text is withheld and an empty string is sent
                    // instead.
                    if (!passItemText) {
                        listener.onClickItem(position, "");
                    } else {
                        // The position captured at bind time is used, so it refers to the list as
                        // it was when this row was last bound.
                        listener.onClickItem(position, items.get(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<String> getsSrcs() {
        return items;
    }

    public void setsSrcs(List<String> items) {
        // Keeps the caller's list itself; call notifyDataSetChanged afterwards so the rows update.
        this.items = items;
    }


    static class ItemMoreHolder extends RecyclerView.ViewHolder {
        TextView operateText;

        public ItemMoreHolder(View itemView) {
            super(itemView);
            operateText = (TextView) itemView.findViewById(R.id.tv_item_more_operate);
        }
    }

    public interface MoreItemClickListener {
        void onClickItem(int index, String text);
    }
}
