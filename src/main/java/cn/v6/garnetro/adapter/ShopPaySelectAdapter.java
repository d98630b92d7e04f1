/*
 * Lists payment options as fixed-height rows and marks the option whose index equals payType with
 * a visible indicator and red text, leaving the others grey with the indicator hidden.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

public class ShopPaySelectAdapter extends BaseAdapter {

    private Context context;
    private String[] payOptions;
    /**
     * Index of the selected option, 0 by default so the first option starts selected. setPayType
     * alone does not redraw; rows change on the next getView, such as after notifyDataSetChanged.
     */
    private int payType;
    LayoutInflater inflater;

    public ShopPaySelectAdapter(Context context, String[] payOptions) {
        this.context = context;
        this.payOptions = payOptions;
        inflater=LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return payOptions == null ? 0 : payOptions.length;
    }

    @Override
    public Object getItem(int position) {
        return payOptions[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a LinearLayout convertView is reused; any other is replaced by a new inflate.
        if (convertView != null && convertView instanceof LinearLayout) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.shop_layout_pay_select, null);
            holder.label = (TextView) convertView.findViewById(R.id.shop_item_pay);
            holder.indicator = (ImageView) convertView.findViewById(R.id.shop_item_indicator);
            convertView.setTag(holder);
        }
        // Height is set on every bind to 40dp converted to pixels, since the row is inflated
        // without a parent and its root layout params are not kept.
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(40.0F)));
        holder.label.setText(payOptions[position]);
        // A payType outside 0 to count minus 1 leaves every row unmarked.
        if (payType == position){
            holder.indicator.setVisibility(View.VISIBLE);
            holder.label.setTextColor(Color.parseColor("#ec5748"));
        }else{
            holder.indicator.setVisibility(View.GONE);
            holder.label.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView label;
        ImageView	indicator;
    }

    public int getPayType(){
        return payType;
    }

    public void setPayType(int type){
        this.payType = type;
    }
}
