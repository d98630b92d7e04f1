/*
 * Lists recharge services as text rows, where one row is highlighted with an indicator and a
 * different text color, and some rows carry a gold mark. selectedPosition starts at the first row.
 * A tap stores the tapped position and passes the bean to the listener, and the highlight is drawn
 * from selectedPosition whenever a row is bound.
 */
package cn.v6.garnetro.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RechargeServiceBean;

import java.util.List;

public class RechargeServiceAdapter extends RecyclerView.Adapter<RechargeServiceAdapter.ViewHolder> {

    private List<RechargeServiceBean> services;
    /**
     * Compared with the bound position in onBindViewHolder to decide the highlight.
     */
    int selectedPosition = 0; // 默认第一个
    OnClickItemListener listener;

    public RechargeServiceAdapter(List<RechargeServiceBean> services) {
        this.services = services;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recharge_service, parent, false);
        return new ViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final RechargeServiceBean bean = services.get(position);

        // A null or empty alias leaves the text as it was.
        if (!TextUtils.isEmpty(bean.getAlias())) {
            holder.aliasText.setText(bean.getAlias());
        }

        if (selectedPosition == position) {
            holder.indicator.setVisibility(View.VISIBLE);
            holder.aliasText.setTextColor(Color.parseColor("#ec5748"));
        } else {
            holder.indicator.setVisibility(View.GONE);
            holder.aliasText.setTextColor(Color.parseColor("#666666"));
        }

        int drawableResId = 0;
        // Row 0 never gets the mark; other rows get it unless isGold is exactly "0", so null also
        // shows the mark. A resource id of 0 clears any drawable on that side.
        if (position != 0 && !"0".equals(bean.getIsGold())) {
            drawableResId = R.drawable.icon_recharge_service_gold_mark;
        }
        holder.aliasText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, held in the final parameter.
                selectedPosition = position;
                if (listener != null) {
                    listener.onClickItem(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return services == null ? 0 : services.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView aliasText;
        ImageView indicator;

        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            aliasText = (TextView) itemView.findViewById(R.id.tv_alias);
            indicator = (ImageView) itemView.findViewById(R.id.iv_indicator);
        }
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public interface OnClickItemListener {
        void onClickItem(RechargeServiceBean bean);
    }
}
