/*
 * Shows report reasons as a single-choice list, where each row has a title and a checked or
 * unchecked icon taken from the item's select flag. Tapping an unselected row clears every other
 * selected item and selects the tapped one. It then reports the new item's id through
 * ReportCallback when one is set, and notifies each changed row with a payload so the payload
 * branch repaints its icon. setData copies new items into the adapter's own list and redraws all
 * rows.
 */
package cn.v6.garnetro.ui.phone.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.sing.ReportTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportHolder> {

    private Context context;
    List<ReportTypeBean.ContentBean> items = new ArrayList<>();

    ReportCallback callback;

    public ReportAdapter(Context context){
        this.context = context;
    }

    public void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ReportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_radio, parent, false);
        return new ReportHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportHolder holder, int position) {
        if(holder!=null){
            if (position >= 0 && position < items.size()) {
                holder.typeText.setText(TextUtils.isEmpty(items.get(position).getTitle())?"":items.get(position).getTitle());

                if(items.get(position).isSelect()){
                    holder.checkIcon.setImageResource(R.drawable.icon_jubaoxuanzhong);
                }else{
                    holder.checkIcon.setImageResource(R.drawable.icon_jubaoweixuanzhong);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the row that is already selected does nothing, so the callback
                        // fires only when the choice changes.
                        if(items.get(position).isSelect()){
                            return;
                        }else{
                            // Clearing every selected item, not just the first one found, leaves
                            // only the tapped item selected even if setData brought in several.
                            // For example, with items 0 and 3 selected, a tap on 5 clears both,
                            // notifies 0 and 3, then selects 5.
                            for(int i = 0; i < items.size(); i++){
                                if(items.get(i).isSelect()){
                                    items.get(i).setSelect(false);
                                    notifyItemChanged(i, "1");
                                }
                            }
                            items.get(position).setSelect(true);
                            if(callback!=null){
                                callback.selectReportTypeID(items.get(position).getId());
                            }
                            notifyItemChanged(position, "1");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ReportHolder holder, int position, @NonNull List<Object> payloads) {
        // The super call runs the full bind first; a non-empty payload then only repaints the icon
        // from the current select flag.
        super.onBindViewHolder(holder, position, payloads);
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else{
            if(items.get(position).isSelect()){
                holder.checkIcon.setImageResource(R.drawable.icon_jubaoxuanzhong);
            }else{
                holder.checkIcon.setImageResource(R.drawable.icon_jubaoweixuanzhong);
            }
        }

    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ReportHolder extends RecyclerView.ViewHolder {
        ImageView checkIcon;
        TextView typeText;

        public ReportHolder(View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.iv_report);
            typeText = itemView.findViewById(R.id.tv_report_type);
        }
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the items are copied in, so
     * later changes to the caller's list are not seen here.
     */
    public void setData(List<ReportTypeBean.ContentBean> items) {
        if(items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public interface ReportCallback {
        public void selectReportTypeID(String id);
    }

}
