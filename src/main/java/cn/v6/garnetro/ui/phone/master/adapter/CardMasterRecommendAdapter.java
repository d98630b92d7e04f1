/*
 * Shows high-quality masters in a RecyclerView, one row per entry with avatar and alias, and
 * forwards taps to an optional listener. setData swaps in a new list and redraws everything.
 * onBindViewHolder reads the entry at the bound position and attaches a click handler that passes
 * that master's alias, uid and in_channel value to the listener.
 */
package cn.v6.garnetro.ui.phone.master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CardMasterBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CardMasterRecommendAdapter extends RecyclerView.Adapter<CardMasterRecommendAdapter.ViewHolder> {

    private Context context;

    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private List<CardMasterBean.HighQualityMaster> masters = new ArrayList<>();
    /**
     * May stay null; onItemClick checks for that before calling it.
     */
    private OnClickListener listener;

    public CardMasterRecommendAdapter(Context context) {
        this.context = context;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_master_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardMasterBean.HighQualityMaster listBean = masters.get(position);
        holder.sdvUserIcon.setImageURI(listBean.getAvatar());
        holder.tvUserAlias.setText(listBean.getAlias());

        // Set on every bind, so a recycled row's handler points at the entry it currently shows
        // and not at one from an earlier position.
        holder.itemView.setOnClickListener(view -> onItemClick(listBean, view));
    }

    private void onItemClick(CardMasterBean.HighQualityMaster listBean, View view) {
        if(listener != null) {
            // The arguments go in the order alias, uid, in_channel, which matches the click
            // signature.
            listener.click(listBean.getAlias(), listBean.getUid(), listBean.getIn_channel());
        }
    }

    @Override
    public int getItemCount() {
        return masters.size();
    }

    /**
     * Clears before copying, so each call replaces the rows: a 3-item call after a 5-item one
     * leaves 3 rows.
     */
    public void setData(List<CardMasterBean.HighQualityMaster> list) {
        masters.clear();
        masters.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_user_icon)
        SimpleDraweeView sdvUserIcon;
        @BindView(R.id.sdv_icon)
        SimpleDraweeView sdvIcon;
        @BindView(R.id.tv_user_alias)
        TextView tvUserAlias;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 条目的点击事件
     */
    public interface OnClickListener {
        void click(String alias, String uid, String inChannel);
    }
}
