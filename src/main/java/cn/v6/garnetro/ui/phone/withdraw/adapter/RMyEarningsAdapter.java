/*
 * Lists exchange options, each row showing a coin amount and an exchange amount whose label
 * depends on the current mode. A tap on a row's exchange text is reported to the one registered
 * listener with that row's coin value. setData replaces the list and refreshes all rows, while
 * setMode only stores the mode, so rows pick it up the next time they are bound.
 */
package cn.v6.garnetro.ui.phone.withdraw.adapter;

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
import cn.v6.garnetro.bean.RMyEarningsBean;

import java.util.ArrayList;
import java.util.List;

public class RMyEarningsAdapter extends RecyclerView.Adapter<RMyEarningsAdapter.MyHolder>{
    private Context context;
    private List<RMyEarningsBean.ExchangeBean> exchangeBeans = new ArrayList<>();
    /**
     * Mode "Z" selects the first exchange label, and any other value, null included, selects the
     * second.
     */
    private String mode = "Z";

    public RMyEarningsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.r_item_my_earnings, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Positions past the list end are skipped and the row is left as it was.
        if (position < exchangeBeans.size()) {
            final RMyEarningsBean.ExchangeBean bean = exchangeBeans.get(position);
            if (bean != null) {
                holder.mTvXinBi.setText(bean.getC() + "心币");
                if("Z".equals(mode)){
                    holder.mIvExcharge.setText(bean.getZ() + "心钻");
                }else{
                    holder.mIvExcharge.setText(bean.getZ() + "黄钻");
                }
            }
            // The click handler keeps this position's bean, so a tap reports the coin value the
            // row had when it was bound. The listener field is read at tap time, so a listener set
            // after binding still gets the tap.
            holder.mIvExcharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClickItem(bean.getC());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return exchangeBeans.size();
    }

    public void setData(List<RMyEarningsBean.ExchangeBean> data) {
        exchangeBeans.clear();
        exchangeBeans.addAll(data);
        notifyDataSetChanged();
    }

    public void setMode(String mode) {
        this.mode = mode;
    }


    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_excharge)
        TextView mIvExcharge;
        @BindView(R.id.tv_xinbi_num)
        TextView mTvXinBi;
        @BindView(R.id.bottom_line)
        View mBottomLine;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    ClickExchargeListener clickListener;

    /**
     * Only one listener is held, so a later call replaces the earlier one and null stops taps from
     * being reported.
     */
    public void setOnClickListener(ClickExchargeListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickExchargeListener {
        void onClickItem(String value);
    }
}
