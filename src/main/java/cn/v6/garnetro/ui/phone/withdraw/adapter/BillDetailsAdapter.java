/*
 * Shows bill entries one row per entry, each with a title and an amount made from total plus unit,
 * and opens the entry's web page when a row is tapped. setData copies the caller's list into the
 * adapter's own list. Binding reads that list by position, and the click handler reads it again by
 * the holder's position at tap time.
 */
package cn.v6.garnetro.ui.phone.withdraw.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.BillDetailsBean;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BillDetailsAdapter extends RecyclerView.Adapter<BillDetailsAdapter.BillDetailsHolder> {
    Activity activity;
    public BillDetailsAdapter(Context context){
        // The context must be an Activity because it is later passed as the launcher of the web
        // page screen.
        this.activity = ((Activity)context);
    }
    List<BillDetailsBean> bills = new ArrayList<>();

    /**
     * A null list is ignored and the current rows stay shown, while an empty list clears them.
     */
    public void setData(List<BillDetailsBean> beans) {
        if (beans != null) {
            bills.clear();
            bills.addAll(beans);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BillDetailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take the parent's layout
        // params while RecyclerView adds the row itself.
        View view = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.item_bill_details, parent, false);
        return new BillDetailsAdapter.BillDetailsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BillDetailsHolder holder, final int position) {
        if (position < 0 || position >= bills.size()) {
            return;
        }
            if (holder != null){
                holder.tv_bill_details_title.setText(bills.get(position).getTitle());
                // The amount shows only when both total and unit are non-empty, so total "20" and
                // unit "pts" give "20pts". Otherwise the text is blanked so a recycled row does
                // not keep an older amount.
                if(!TextUtils.isEmpty(bills.get(position).getTotal()) && !TextUtils.isEmpty(bills.get(position).getUnit())){
                    holder.tv_bill_details_num.setText(bills.get(position).getTotal()+bills.get(position).getUnit());

                }else{
                    holder.tv_bill_details_num.setText("");
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read again at tap time because the bound position can be
                        // stale after the list changes. NO_POSITION or an index past the list end
                        // makes the tap do nothing.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION || pos >= bills.size()) {
                            return;
                        }
                        // Without a URL no screen opens and only a toast appears.
                        if(!TextUtils.isEmpty(bills.get(pos).getUrl())){
                            RecordWebviewActivity.startWebViewActivity(activity,bills.get(pos).getTitle(), bills.get(pos).getUrl(),1001);
                        }else{
                            ToastUtils.showToast("地址丢了，请稍后再试");
                        }

                    }
                });
            }

    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    static class BillDetailsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bill_details_title)
        TextView  tv_bill_details_title;
        @BindView(R.id.tv_bill_details_num)
        TextView  tv_bill_details_num;

        public BillDetailsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
