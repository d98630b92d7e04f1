/*
 * Holds the coupon list and draws each row from its bean. The use button only reports its
 * position, so the screen that supplies the listener decides what using a coupon does and can look
 * the coupon up through getItem. setDataChanged replaces the list and redraws; a null list becomes
 * empty, so getCount returns 0 instead of failing.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.BackpackCouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of "my backpack": one coupon a row with its use button. ctype "1" is a coin coupon
 * (exchanged in place), "3" a recharge coupon (opens the recharge page).
 * Layout: item_backpack (tv_backpack_name, tv_backpack_desc, tv_backpack_use).
 */
public class BackpackAdapter extends BaseAdapter {

    public interface OnClickUseButtonListener {
        void onClick(int position);
    }

    private final Context context;
    private final OnClickUseButtonListener listener;
    private List<BackpackCouponBean> data = new ArrayList<BackpackCouponBean>();

    public BackpackAdapter(Context context, OnClickUseButtonListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The given list is kept by reference, not copied, so later edits to it show only after
     * another call or a notifyDataSetChanged.
     */
    public void setDataChanged(List<BackpackCouponBean> list) {
        data = list == null ? new ArrayList<BackpackCouponBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BackpackCouponBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no row is recycled; the holder is kept as the tag, so recycled rows
        // skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_backpack, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_backpack_name);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_backpack_desc);
            holder.use = (TextView) convertView.findViewById(R.id.tv_backpack_use);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BackpackCouponBean bean = getItem(position);
        // Any ctype other than "1", null included, is drawn as a recharge coupon. Example: ctype
        // "1" with price 50 shows "50心币券", "使用后账户增加50心币" and the button "使用".
        boolean coinCoupon = "1".equals(bean.getCtype());
        holder.name.setText(coinCoupon ? bean.getPrice() + "心币券" : "充值券");
        holder.desc.setText(coinCoupon ? "使用后账户增加" + bean.getPrice() + "心币" : "充值时使用");
        holder.use.setText(coinCoupon ? "使用" : "去充值");
        // A new listener is set on every bind, so a recycled row reports its current position, not
        // the one it was first drawn for.
        holder.use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView desc;
        TextView use;
    }
}
