/*
 * Shows recommended apprentices in a RecyclerView, one row per entry with a cover image and a
 * title. setData replaces the backing list and asks for a full redraw, getItemCount reports the
 * list size, and each row is inflated from one layout, with its views found through ButterKnife
 * when the ViewHolder is built.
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
import cn.v6.garnetro.bean.CardApprenticeBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CardApprenticeRecommendAdapter extends RecyclerView.Adapter<CardApprenticeRecommendAdapter.ViewHolder> {

    private Context context;

    /**
     * The adapter keeps its own list of rows, which starts empty so getItemCount returns 0 until
     * setData is called.
     */
    private List<CardApprenticeBean.RecommendInfo.ListBean> recommendBeans = new ArrayList<>();

    public CardApprenticeRecommendAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_apprentice_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position comes from the RecyclerView and lies between 0 and size-1 of this list as
        // it was at the last notifyDataSetChanged.
        CardApprenticeBean.RecommendInfo.ListBean listBean = recommendBeans.get(position);
        holder.sdvUserIcon.setImageURI(listBean.getCover());
        holder.tvUserAlias.setText(listBean.getTitle());
    }

    @Override
    public int getItemCount() {
        return recommendBeans.size();
    }

    /**
     * Copies the entries instead of keeping the caller's list, so later edits to that list do not
     * reach the adapter. A null list makes addAll throw after the old rows are already cleared.
     */
    public void setData(List<CardApprenticeBean.RecommendInfo.ListBean> list) {
        recommendBeans.clear();
        recommendBeans.addAll(list);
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
}
