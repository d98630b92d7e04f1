/*
 * Fills a ListView with visitor rows and an optional end row appended after the last visitor. Each
 * visitor row shows avatar, alias, intro, time since the visit, an optional sex and age badge and
 * an optional constellation. setIsShowEnd switches the end row on or off, which changes the count,
 * the item at the last position and the number of view types. Every getView inflates a new row, so
 * no state from an earlier row carries over. Row taps report uid and alias to an optional
 * ClickListener.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.VisitorBean;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class VisitorListAdapter extends BaseAdapter {

    /**
     * These values are the view types returned by getItemViewType. TYPE_END is also what getItem
     * returns for the end row.
     */
    private static final int TYPE_END = 1;
    private static final int TYPE_NORMAL = 0;
    private boolean showEnd;
    private Context mContext;
    private List<VisitorBean.ListBean> items = new ArrayList<>();
    /**
     * Package-private and read at tap time, so a listener set after the rows exist is still used.
     */
    ClickListener clickListener;

    public VisitorListAdapter(Context context) {
        mContext = context;
    }

    /**
     * setData replaces the visitors, and addData appends another page. Both refresh the list.
     */
    public void setData(List<VisitorBean.ListBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<VisitorBean.ListBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Turning this on adds one row after the visitors, and turning it off removes it.
     */
    public void setIsShowEnd(boolean flag) {
        showEnd = flag;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (showEnd ? items.size() + 1 : items.size());
    }

    @Override
    public Object getItem(int position) {
        // For the end row an Integer (TYPE_END) is returned instead of a VisitorBean.ListBean, so
        // callers must check the type.
        if (showEnd && position >= items.size()) {
            return TYPE_END;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call. That is why the badge
        // and constellation are only ever switched on below: hidden is the fresh layout's state.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_END:
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_visitor_list_end, null);
                break;
            case TYPE_NORMAL:
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_visitor_list, null);

                // Only reached for positions below items.size(), because the single end position
                // is handled above.
                final VisitorBean.ListBean bean = items.get(position);

                SimpleDraweeView icon = (SimpleDraweeView) convertView.findViewById(R.id.user_icon);
                TextView name = (TextView) convertView.findViewById(R.id.tv_name);
                TextView desc = (TextView) convertView.findViewById(R.id.tv_desc);
                TextView date = (TextView) convertView.findViewById(R.id.tv_date);
                convertView.findViewById(R.id.div_line);
                FrameLayout sexContainer = (FrameLayout) convertView.findViewById(R.id.sex_container);
                ImageView sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex);
                TextView sexText = (TextView) convertView.findViewById(R.id.tv_sex);
                TextView constellation = (TextView) convertView.findViewById(R.id.tv_xingzuo);
                icon.setImageURI(bean.getAvatar());
                name.setText(bean.getAlias());
                desc.setText(bean.getIntro());
                // Elapsed time is the current time in seconds minus tm. For example, now 10000 and
                // tm "9400" pass 600 to TimeUtils.getOfflineTime.
                date.setText(TimeUtils.getOfflineTime(System.currentTimeMillis() / 1000 - SafeNumberSwitchUtils.switchLongValue(bean.getTm())));

                // The badge appears only when age is non-empty. Sex "1" uses the icon_nan
                // drawables, and any other value, including null, uses the icon_nv drawables.
                if (!TextUtils.isEmpty(bean.getAge())) {
                    sexContainer.setVisibility(View.VISIBLE);
                    if ("1".equals(bean.getSex())) {
                        sexIcon.setImageResource(R.drawable.icon_nan_label);
                        sexContainer.setBackgroundResource(R.drawable.icon_nanbiaoqian);
                    } else {
                        sexIcon.setImageResource(R.drawable.icon_nv_label);
                        sexContainer.setBackgroundResource(R.drawable.icon_nvbaioqian);
                    }
                    sexText.setText(bean.getAge());
                }

                // Shown only for a non-empty constellation. Otherwise the fresh row's layout
                // default applies.
                if (!TextUtils.isEmpty(bean.getConstellation())) {
                    constellation.setVisibility(View.VISIBLE);
                    constellation.setText(bean.getConstellation());
                }

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClickItem(bean.getUid(), bean.getAlias());
                        }
                    }
                });

                break;
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // The end row sits exactly at index items.size(), one past the last visitor.
        if (showEnd && position == items.size()) {
            return TYPE_END;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types exist only while the end row is enabled.
        return showEnd ? 2 : 1;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Reports the visitor's uid and alias when a visitor row is tapped. The end row has no
     * listener.
     */
    public interface ClickListener {
        void onClickItem(String uid, String aliasName);
    }
}
