/*
 * Lists the management actions offered for a radio room user, one TextView row per
 * RadioUserMangerBean. setData replaces the list. setSex and setIsSpeakText change how rows look
 * and then ask RecyclerView to redraw. A tap reports the tapped item's type to a
 * RadioUserMangerCallback, and that type is all the caller receives.
 */
package cn.v6.garnetro.adapter.radio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.RadioUserMangerBean;
import cn.v6.garnetro.utils.TextUIUtils;

import java.util.ArrayList;
import java.util.List;

public class RadioUserMangerAdapter extends RecyclerView.Adapter<RadioUserMangerAdapter.RadioUserMangerHolder>{
    private Context context;
    /**
     * Passed to TextUIUtils.setTextLeftDrawable for every row. It stays null until setSex is
     * called.
     */
    private String sex;
    List<RadioUserMangerBean> items = new ArrayList<>();
    RadioUserMangerCallback callback;

    public RadioUserMangerAdapter(Context context) {
        this.context = context;
    }
    /**
     * Clears and refills the adapter's own list rather than keeping the caller's, so later changes
     * to the caller's list are not seen. A null list is ignored.
     */
    public void setData(List<RadioUserMangerBean> items){
        if(items!=null){
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
    public void setCallback(RadioUserMangerCallback callback){
        this.callback = callback;
    }
    @NonNull
    @Override
    public RadioUserMangerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_radio_user_manger, parent, false);
        return new RadioUserMangerHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RadioUserMangerHolder holder, final int position) {
        if(position<0||position>=items.size()){
            return;
        }
        if(holder!=null){
            // Hides the divider only under the last row. With 4 items, rows 0 to 2 show it and row
            // 3 does not.
            if(position==items.size()-1){
                holder.dividerLine.setVisibility(View.GONE);
            }else {
                holder.dividerLine.setVisibility(View.VISIBLE);
            }
            items.get(position).getType();
            holder.contentView.setText(items.get(position).getContent());
            // The left drawable depends on both the item's grade drawable and the adapter-wide sex
            // value.
            TextUIUtils.setTextLeftDrawable(holder.contentView, items.get(position).getGradeDrawable(),sex);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Looks up the item by the position captured when the row was bound, then
                        // reports that item's type.
                        callback.onClickItem(items.get(position).getType());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public void setSex(String sex){
        this.sex = sex;
        // Every visible row depends on sex, so all rows are rebound.
        notifyDataSetChanged();
    }
    /**
     * Rewrites the content of every item whose type is 5 and refreshes only those rows. If no item
     * has type 5, nothing changes.
     */
    public void setIsSpeakText(String text){
        for(int i=0;i<items.size();i++){
            int type = items.get(i).getType();
            if(type== 5){
                items.get(i).setContent(text);
                notifyItemChanged(i);
            }
        }
    }

    public interface RadioUserMangerCallback{
        void onClickItem(int type);
    }
    /**
     * Views are found by id here with findViewById, without ButterKnife, so this holder has no
     * ViewBinding class.
     */
    static class RadioUserMangerHolder extends RecyclerView.ViewHolder{
        public RadioUserMangerHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_manger_content);
            dividerLine = itemView.findViewById(R.id.view_line);
        }
        TextView contentView;
        View dividerLine;
    }
}
