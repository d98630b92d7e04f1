/*
 * Lists applications for channel master, one row per entry with cover image, alias, submission
 * time and a status label. Status "1" gets a highlighted "查看" (view) button, while "0", "2", "3"
 * and "4" get grey labels meaning not applied, approved, rejected and expired. Tapping any row
 * whose status is not "0" opens the details activity for that entry's id, using the host Activity
 * passed to the constructor. setData replaces the list and addData appends a page, both with
 * item-range notifications rather than a full refresh.
 */
package cn.v6.garnetro.adapter;

import android.app.Activity;
import android.net.Uri;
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
import cn.v6.garnetro.bean.ChannelMasterApplyEntryBean;
import cn.v6.garnetro.ui.phone.ChannelMasterApplyEntryDetailsActivity;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ChannelMasterApplyEntryAdapter extends RecyclerView.Adapter<ChannelMasterApplyEntryAdapter.ChannelMasterApplyEntryHolder> {
    List<ChannelMasterApplyEntryBean.ContentBean.ListBean> list = new ArrayList<>();
    Activity activity;
    private String applyType;

    public ChannelMasterApplyEntryAdapter(Activity activity,String applyType) {
        this.activity = activity;
        this.applyType = applyType;
    }

    @NonNull
    @Override
    public ChannelMasterApplyEntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates through the application-wide context from ContextHolder rather than the
        // parent's context.
        View rootView = LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.item_channel_master_apply_entry,parent,false);
        return new ChannelMasterApplyEntryHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelMasterApplyEntryHolder holder, int position) {
        if(holder !=null){
            // Read once here so the click listener below sees the status this row was bound with.
            final String status = list.get(position).getStatus();
            // An empty cover clears the image view.
            if(!TextUtils.isEmpty(list.get(position).getCover())){
                holder.iv_apply_user_spic.setImageURI(Uri.parse(list.get(position).getCover()));
            }else{
                holder.iv_apply_user_spic.setImageURI((Uri) null);
            }
            if("1".equals(status)){
                holder.tv_apply_details.setText("查看");
                holder.tv_apply_details.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_9E6902));
                holder.tv_apply_details.setBackgroundDrawable(ContextHolder.getContext().getResources().getDrawable(R.drawable.shape_bg_ffdf37_44dp));
            }else{
                if("0".equals(status)){
                    holder.tv_apply_details.setText("未申请");
                }else if("2".equals(status)){
                    holder.tv_apply_details.setText("已通过");
                }else if("3".equals(status)){
                    holder.tv_apply_details.setText("不通过");
                }else if("4".equals(status)){
                    holder.tv_apply_details.setText("过期");
                }
                holder.tv_apply_details.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_999999));
                // Clearing the background removes the yellow pill that a recycled status "1" row
                // may have left.
                holder.tv_apply_details.setBackgroundDrawable(null);
            }
            holder.tv_user_alias.setText(list.get(position).getAlias());
            // getTm holds seconds and is scaled to milliseconds for formatting; for example "1500"
            // becomes 1,500,000 ms.
            String dateDetailForFigure = TimeUtils.getDateDetailForFigure(SafeNumberSwitchUtils.switchLongValue(list.get(position).getTm()) * 1000L);
            holder.tv_apply_time.setText("申请时间："+dateDetailForFigure);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status "0" entries have no details to open, so taps on them do nothing.
                    if(!"0".equals(status)) {
                        // The entry is looked up by the position captured at bind time.
                        ChannelMasterApplyEntryDetailsActivity.startself(activity, list.get(position).getId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<ChannelMasterApplyEntryBean.ContentBean.ListBean> list){
        // A null list leaves the current data and views untouched.
        if(list!=null){
            int itemCount = this.list.size();
            this.list.clear();
            this.list.addAll(list);
            // The old rows are reported removed and the new ones inserted at 0, so for 10 old and
            // 3 new entries RecyclerView sees 10 removals then 3 insertions.
            this.notifyItemRangeRemoved(0, itemCount);
            this.notifyItemRangeInserted(0, this.list.size());
        }
    }

    public void addData(List<ChannelMasterApplyEntryBean.ContentBean.ListBean> list){
        if(list!=null){
            int listSize = this.list.size();
            this.list.addAll(list);
            // New rows are reported starting at the old size; for 20 existing rows and a page of
            // 10 that is positions 20 to 29.
            this.notifyItemRangeInserted(listSize, list.size());
        }
    }

    static class ChannelMasterApplyEntryHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_apply_user_spic)
        SimpleDraweeView iv_apply_user_spic;
        @BindView(R.id.tv_user_alias)
        TextView tv_user_alias;
        @BindView(R.id.tv_apply_details)
        TextView tv_apply_details;
        @BindView(R.id.tv_apply_time)
        TextView tv_apply_time;

        public ChannelMasterApplyEntryHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields through the generated _ViewBinding class for
            // this holder.
            ButterKnife.bind(this,itemView);
        }
    }
}
