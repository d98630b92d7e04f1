/*
 * Shows a RecyclerView list of ConsortiaBean.ListBean rows. Each row has a picture, a count, an
 * optional alias, an optional tag and an animated indicator that appears only when the bean's
 * in-room flag is "1". setData replaces the whole list and rebinds every row. Tapping a row
 * reports that bean's uid to the ClickListener set through setClicklitener.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ConsortiaBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ConsortiaListAdapter extends RecyclerView.Adapter<ConsortiaListAdapter.MyHolder> {

    private Context context;
    /**
     * Owned by the adapter and never null. setData copies into this list instead of keeping the
     * caller's list.
     */
    private List<ConsortiaBean.ListBean> items = new ArrayList<>();
    ClickListener clickListener;

    public ConsortiaListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Expects a non-null list. The old items are dropped and every row is rebound.
     */
    public void setData(List<ConsortiaBean.ListBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the XML layout params apply and
        // the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_consortia_dialog, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // A position past the end of the list is skipped, and that row keeps whatever it last
        // showed.
        if (position < items.size()) {
            final ConsortiaBean.ListBean bean = items.get(position);
            holder.avatar.setImageURI(bean.getPos_pic());
            holder.reduView.setText(bean.getNum());
            // Each optional text sets both its content and its visibility, because a recycled
            // holder may still show the previous row's text.
            if (!TextUtils.isEmpty(bean.getAlias())) {
                holder.roomNameView.setText(bean.getAlias());
                holder.roomNameView.setVisibility(View.VISIBLE);
            } else {
                holder.roomNameView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getTagName())) {
                holder.roomTypeView.setText(bean.getTagName());
                holder.roomTypeView.setVisibility(View.VISIBLE);
            } else {
                holder.roomTypeView.setVisibility(View.GONE);
            }
            // Only the exact string "1" shows the indicator; any other value, null included, hides
            // it. INVISIBLE keeps the container's space, so row layout does not shift between the
            // two states.
            if ("1".equals(bean.getIsInRoom())) {
                holder.animContainer.setVisibility(View.VISIBLE);
                holder.loadingIndicator.show();
            } else {
                holder.animContainer.setVisibility(View.INVISIBLE);
            }
            // The listener captures the bean, not the position, so it reports the uid of the bean
            // bound here. Taps do nothing while no clickListener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null){
                        clickListener.onClickItem(bean.getUid());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView roomNameView;
        TextView roomTypeView;
        TextView reduView;
        AVLoadingIndicatorView loadingIndicator;
        /**
         * Shadows RecyclerView.ViewHolder's own itemView. The constructor sets it to the same root
         * view, so both references give the same view.
         */
        View itemView;
        FrameLayout animContainer;
        public MyHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_user_icon);
            roomNameView = itemView.findViewById(R.id.tv_room_name);
            roomTypeView = itemView.findViewById(R.id.tv_room_type);
            reduView = itemView.findViewById(R.id.tv_redu);
            loadingIndicator = itemView.findViewById(R.id.iv_anim);
            animContainer = itemView.findViewById(R.id.anim_container);
            this.itemView = itemView;
        }
    }

    public void setClicklitener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClickItem(String uid);
    }
}
