/*
 * Adapts a list of PaySelectBean to rows that show each entry's content text, reusing row views
 * that the list hands back.
 */
package cn.v6.garnetro.v6recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6recharge.bean.PaySelectBean;

import java.util.List;

/**
 * Rows of the recharge pop-ups (carrier, amount): the entry's text.
 */
public class PaySelectAdapter extends BaseAdapter {

    private final Context context;
    private final List<PaySelectBean> items;

    public PaySelectAdapter(Context context, List<PaySelectBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public PaySelectBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached, because the list
            // attaches the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_select, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_pay_select)).setText(getItem(position).getContent());
        return convertView;
    }
}
