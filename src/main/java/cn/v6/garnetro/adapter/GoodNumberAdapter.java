/*
 * Keeps the numbers given to setData and draws each one with its state label. The more button
 * hands the row's bean to the listener; while no listener is set, taps do nothing.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GoodNumberInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * "My good numbers" rows: the number, its state (in use / lent out / borrowed) and a "more" button
 * that opens the actions of that number.
 * type: 0 own number, 1 borrowed from someone, 2 lent to someone; is_use "1" = in use.
 * Layout: item_good_number (tv_good_number, tv_good_number_state, tv_good_number_more).
 */
public class GoodNumberAdapter extends BaseAdapter {

    public interface onMoreClickListener {
        void onClick(GoodNumberInfoBean info);
    }

    private final Context context;
    private List<GoodNumberInfoBean> data = new ArrayList<GoodNumberInfoBean>();
    private onMoreClickListener listener;

    public GoodNumberAdapter(Context context) {
        this.context = context;
    }

    public void setListener(onMoreClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<GoodNumberInfoBean> list) {
        // A null list becomes empty, so getCount returns 0. The given list is kept by reference,
        // not copied.
        data = list == null ? new ArrayList<GoodNumberInfoBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public GoodNumberInfoBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_good_number, parent, false);
        }
        final GoodNumberInfoBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_good_number)).setText(bean.getRid());
        String state;
        // The lending type wins over is_use: a lent or borrowed number shows that label whatever
        // is_use says, and only other types are marked in use or unused. Example: type 1 with
        // is_use "1" shows 借用中.
        if (bean.getType() == 2) {
            state = "已借出";
        } else if (bean.getType() == 1) {
            state = "借用中";
        } else if ("1".equals(bean.getIs_use())) {
            state = "使用中";
        } else {
            state = "未使用";
        }
        ((TextView) convertView.findViewById(R.id.tv_good_number_state)).setText(state);
        // The bean captured here is the one drawn in this bind, so a recycled row reports its
        // current number.
        convertView.findViewById(R.id.tv_good_number_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(bean);
                }
            }
        });
        return convertView;
    }
}
