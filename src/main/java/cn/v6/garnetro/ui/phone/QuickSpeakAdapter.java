/*
 * Shows a horizontal-style list of quick-speak phrases as text items and reports a tapped phrase
 * to a caller-supplied listener. The adapter keeps the caller's list rather than a copy. Each
 * holder inflates one item layout, binds the phrase text and gives only the last item a trailing
 * margin. Taps are turned back into the current bean by layout position.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.QuickSpeakBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.List;

public class QuickSpeakAdapter extends RecyclerView.Adapter<QuickSpeakAdapter.QuickSpeakHolder> {
    private final List<QuickSpeakBean> items;
    private Context context;
    private final OnItemClickListener listener;

    public QuickSpeakAdapter(Context context, List<QuickSpeakBean> items,
            OnItemClickListener listener) {
        this.context = context;
        // Stored as given, so changes to the caller's list show after the adapter is notified.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public QuickSpeakHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuickSpeakHolder(
                LayoutInflater.from(context).inflate(R.layout.room_input_quick_speak_item, parent, false));
    }

    @Override
    public void onBindViewHolder(QuickSpeakHolder holder, int position) {
        QuickSpeakBean quickSpeakInfo = items.get(position);
        holder.textView.setText(quickSpeakInfo.getS());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.textView.getLayoutParams();
        // Holders are recycled, so both branches are needed. With 3 items, position 2 gets 10dp
        // converted to pixels, while positions 0 and 1 are reset to 0 in case they reuse the last
        // item's holder.
        if (position == items.size() - 1) {
            layoutParams.rightMargin = DensityUtil.dip2px(10f);
        } else {
            layoutParams.rightMargin = 0;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to index into it.
        return items == null ? 0 : items.size();
    }

    class QuickSpeakHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView textView;

        public QuickSpeakHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.room_speak_item);
            // The click is attached to the text view, not the whole item view, so only taps on the
            // text fire.
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getLayoutPosition maps the tap to the row as currently laid out, so the reported
                // bean matches what the user saw even after list changes.
                QuickSpeakBean quickSpeakInfo = items.get(getLayoutPosition());
                listener.onItemClick(quickSpeakInfo);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(QuickSpeakBean quickSpeakInfo);
    }
}
