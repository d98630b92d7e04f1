/*
 * Shows a flat list of skill entries, each as an icon loaded from a URI plus a title, and reports
 * a tap to the ClickItemListener with the entry's sid, title and icon. setData replaces the whole
 * list and refreshes it, and taps are debounced through one timestamp shared by every row.
 */
package cn.v6.garnetro.ui.phone.main.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.MainSkillListBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PlayTypeListAdapter extends RecyclerView.Adapter<PlayTypeListAdapter.ViewHolder> {

    private Context context;
    private List<MainSkillListBean.ContentBean> items = new ArrayList<>();
    ClickItemListener listener;
    /**
     * Uptime of the last accepted tap on any row, starting at 0.
     */
    long lastClickTime = 0;

    public PlayTypeListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_play_type_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions beyond items are not bound; null entries are shown empty with no tap action.
        if (position < items.size()) {
            final MainSkillListBean.ContentBean bean = items.get(position);
            if (bean != null) {
                holder.icon.setImageURI(bean.getIcon());
                holder.name.setText(bean.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // Accepts a tap only more than 500 ms after the previous accepted one:
                        // after a tap accepted at 1000, one at 1400 is dropped and one at 1501
                        // passes. Dropped taps leave lastClickTime unchanged, and taps are also
                        // dropped while no listener is set.
                        if (listener != null && uptimeMillis - lastClickTime > 500) {
                            lastClickTime = uptimeMillis;
                            listener.onClickItem(bean.getSid(), bean.getTitle(), bean.getIcon());
                        }
                    }
                });
            } else {
                // The cast selects the String overload of setImageURI; clearing the click listener
                // keeps a recycled row from firing for the entry it showed before.
                holder.icon.setImageURI((String) null);
                holder.name.setText(null);
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Copies the given entries, so list must not be null and later changes to it are not seen
     * until setData runs again.
     */
    public void setData(List<MainSkillListBean.ContentBean> list) {

        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hides the itemView field of RecyclerView.ViewHolder; both refer to the same root view.
         */
        View itemView;
        SimpleDraweeView icon;
        TextView name;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_name);
            itemView = view;
        }
    }


    public interface ClickItemListener {
        void onClickItem(String sid, String title, String icon);

    }

    public void setOnClickListener(ClickItemListener onClick) {
        listener = onClick;
    }

}
