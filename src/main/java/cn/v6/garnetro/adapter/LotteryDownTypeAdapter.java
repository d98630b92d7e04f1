/*
 * Drop-down adapter over an untyped list whose elements are Strings or one of three info bean
 * types. Each row shows a name built for its type, a check icon on the selected row, and a
 * background chosen by row position so the first, last or only row gets its own shape.
 * setCurrentItemPosition only stores the index, so the list must be redrawn for the check to move.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.LotteryGameInfoBean;

import java.util.List;

public class LotteryDownTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List items;
    
    /**
     * Starts at 0, so the first row shows the check until another index is set.
     */
    private int selectedPosition;
    public void setCurrentItemPosition(int position){
        this.selectedPosition = position;
    }
    
    public LotteryDownTypeAdapter(Context context, List items){
        inflater = LayoutInflater.from(context);
        this.items = items;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lottery_down_type, null);
            holder = new ViewHolder();
            holder.container = (RelativeLayout) convertView.findViewById(R.id.type_item);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.iv_checked);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.container.setBackgroundResource(getItemBackground(position));
        // An element of any other type leaves the text a recycled view already had.
        if(items.get(position) instanceof String){
            // Strings get a fixed suffix appended to the value.
            holder.nameText.setText((String) items.get(position) + "人");
        }else if(items.get(position) instanceof LotteryGameInfoBean.InfoType){
            holder.nameText.setText(((LotteryGameInfoBean.InfoType) items.get(position)).getName());
        }else if(items.get(position) instanceof LotteryGameInfoBean.InfoItem){
            // Shows the name with the price in parentheses; name "A" and price 10 give "A (10)".
            holder.nameText.setText(((LotteryGameInfoBean.InfoItem) items.get(position)).getName() + " ("+((LotteryGameInfoBean.InfoItem) items.get(position)).getPrice()+")");
        }else if(items.get(position) instanceof LotteryGameInfoBean.InfoChat){
            holder.nameText.setText(((LotteryGameInfoBean.InfoChat) items.get(position)).getName());
        }
        if(position == selectedPosition){
            holder.checkedIcon.setVisibility(View.VISIBLE);
        }else{
            holder.checkedIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
    
    static class ViewHolder {
        RelativeLayout container;
        ImageView checkedIcon;
        TextView nameText;
    }
    
    private int getItemBackground(int position) {
        // The single-item case is tested first because position 0 is then also the last; with 3
        // items, 0 gets the head shape, 1 the middle one and 2 the foot.
        if (position == 0 && items.size() == 1) {
            // 只有一项
            return R.drawable.lottery_onlyone_item_selector;
        } else if (position == 0) {
            // 第一项
            return R.drawable.lottery_head_item_selector;
        } else if (position == items.size() - 1) {
            // Last row of a list of two or more items.
            return R.drawable.lottery_foot_item_selector;
        } else {
            return R.drawable.dialog_hall_type_item_selector;
        }
    }
    
}
