/*
 * Shows the sub-channels of a radio room as RecyclerView rows. The caller fills rows through
 * setData, which also records which channel crid to highlight. Each row is inflated into a
 * RadioSonChannelHolder whose views ButterKnife binds. Taps and long presses are passed to a
 * RadioSubChannelCallback as the row's fcid and crid. getData exposes the backing list itself, so
 * a caller reordering rows during a drag changes what the adapter draws.
 */
package cn.v6.garnetro.adapter.radio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.SonChannelLsitBean;
import cn.v6.garnetro.v6library.ContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台子频道的adapter
 */

public class RadioSonChannelAdapter extends RecyclerView.Adapter<RadioSonChannelAdapter.RadioSonChannelHolder> {
    private Context context;
    /**
     * Rows are read straight from this list. setData replaces or extends it, and getData hands out
     * this same object.
     */
    List<SonChannelLsitBean.ContentBean.ListBean> sonChannels=new ArrayList<>();
    RadioSubChannelCallback callback;
    /**
     * Set only by setData with a non-null list. Each row whose crid equals it is drawn with the
     * highlight colour.
     */
    private String selectedCrid;
    public RadioSonChannelAdapter(Context context) {
        this.context = context;
    }
    public void setCallback(RadioSubChannelCallback callback){
        this.callback = callback;
    }
    @NonNull
    @Override
    public RadioSonChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_radio_son_channel, parent, false);
        RadioSonChannelHolder holder = new RadioSonChannelHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RadioSonChannelHolder holder, int position) {
       // A position outside the list draws nothing, which leaves the recycled row showing whatever
       // it showed before.
       if(position<0||position>=sonChannels.size()){
           return;
       }
       if(null==holder){
           return;
       }
        // The first row always gets the main-room icon whatever its data says. Only rows from
        // index 1 on consult visitpass, where "1" shows the lock icon.
        if (position==0){//主房间
            holder.iv_son_channel_icon.setVisibility(View.VISIBLE);
            holder.iv_son_channel_icon.setImageResource(R.drawable.icon_zhufangjian);
        }else {
            if("1".equals(sonChannels.get(position).getVisitpass())){//子频道锁
                holder.iv_son_channel_icon.setImageResource(R.drawable.icon_zipindaosuo);
                holder.iv_son_channel_icon.setVisibility(View.VISIBLE);
            } else {//普通频道不加图标
                // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned across
                // rows.
                holder.iv_son_channel_icon.setVisibility(View.INVISIBLE);
            }
        }
        if (selectedCrid.equals(sonChannels.get(position).getCrid())){
            // Both branches set a colour, so a recycled row never keeps the highlight of a channel
            // it showed earlier.
            holder.rl_item_son_channel.setBackgroundColor(ContextHolder.getContext().getResources().getColor(R.color.c_fef8e6));
        }else {
            holder.rl_item_son_channel.setBackgroundColor(ContextHolder.getContext().getResources().getColor(R.color.white));
        }
        holder.tv_son_channel_title.setText(sonChannels.get(position).getTitle());
        // The count is shown with the 人 suffix, e.g. a count of 12 shows as 12人.
        holder.tv_son_channel_people_num.setText(sonChannels.get(position).getCount()+"人");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null){
                    // getAdapterPosition is read at click time rather than using the bound
                    // position. A row that was dragged to a new index therefore reports the
                    // channel now at that index.
                    callback.onItemClickSubChannel(sonChannels.get(holder.getAdapterPosition()).getFcid(),sonChannels.get(holder.getAdapterPosition()).getCrid());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(callback!=null){
                    // Passes the holder itself so the callback can start a drag on this row.
                    // Returning true consumes the long press, so no click follows it.
                    callback.startDrag(holder,sonChannels.get(holder.getAdapterPosition()).getCrid());
                }
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return sonChannels.size();
    }

    /**
     * Mode 1 replaces the whole list; any other mode appends. A null list changes nothing, not
     * even selectedCrid.
     */
    public void setData(int mode, List<SonChannelLsitBean.ContentBean.ListBean> list, String selectedCrid) {
       if(list!=null){
           this.selectedCrid = selectedCrid;
           if(mode==1){
               sonChannels.clear();
               sonChannels.addAll(list);
               notifyDataSetChanged();
           } else {
               // The old size is where the appended rows begin. For example, 5 rows plus 3 new
               // ones notifies an insert of 3 items at index 5.
               int startIndex = sonChannels.size();
               sonChannels.addAll(list);
               notifyItemRangeInserted(startIndex, list.size());
           }
       }
    }
    public List<SonChannelLsitBean.ContentBean.ListBean> getData(){
        return sonChannels;
    }
    public static class RadioSonChannelHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_item_son_channel)
        RelativeLayout rl_item_son_channel;
        @BindView(R.id.iv_son_channel_icon)
        ImageView iv_son_channel_icon;
        @BindView(R.id.tv_son_channel_title)
        TextView tv_son_channel_title;
        @BindView(R.id.tv_son_channel_people_num)
        TextView tv_son_channel_people_num;
        public RadioSonChannelHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class. It must run
            // before onBindViewHolder touches them.
            ButterKnife.bind(this,itemView);

        }
    }
    /**
     * Implemented by the screen hosting the list. This adapter only calls it and never stores any
     * result.
     */
    public interface RadioSubChannelCallback{
        void onItemClickSubChannel(String fcid,String crid);
        void startDrag(RadioSonChannelHolder holder, String crid);
    }
}
