/*
 * Shows punishment entries as rows with an icon and a name. Tapping a row passes the entry's id to
 * each listener that is set, to both if both are set. setData replaces the list and redraws every
 * row.
 */
package cn.v6.garnetro.ui.phone.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.skill.PunishmentBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PunishmentAdapter extends RecyclerView.Adapter<PunishmentAdapter.MyHolder> {
    private List<PunishmentBean.ContentBean> items = new ArrayList<>();
    private Context context;

    public PunishmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * data must not be null, because addAll throws NullPointerException on null; an empty list
     * clears every row.
     */
    public void setData(List<PunishmentBean.ContentBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_punishment_view, viewGroup, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        // Skips positions past the end of the list.
        if (i >= items.size()) {
            return;
        }
        // Holding the entry in a final local means a tap reports the entry bound here, even if the
        // list changes later.
        final PunishmentBean.ContentBean bean = items.get(i);
        myHolder.iconView.setImageURI(bean.getIcon());
        myHolder.nameView.setText(bean.getName());
        myHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickItem(bean.getId());
                }
                if (playClickListener != null) {
                    // The play listener gets the entry's id in its url parameter.
                    playClickListener.onPlayClick(bean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * rootView is itemView itself, so a tap anywhere on the row is handled.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconView;
        TextView nameView;
        View rootView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Stays null until set; taps then skip this listener.
     */
    ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** RConversationActivity's form: the tapped punishment's id. */
    public interface ClickListener {
        void onClickItem(String id);
    }

    /**
     * Set through the second setClickListener overload. Each overload sets only its own field, and
     * a bare null argument will not compile because both overloads match it.
     */
    OnAPlayClickListener playClickListener;

    /**
     * The room's punishment panel (RadioActivity) listens with this form; it gets the entry's id
     * as well.
     */
    public void setClickListener(OnAPlayClickListener listener) {
        this.playClickListener = listener;
    }

    public interface OnAPlayClickListener {
        void onPlayClick(String url);
    }
}
