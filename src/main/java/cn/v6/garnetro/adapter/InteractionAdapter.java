/*
 * Backs an AdapterView for the interaction centre with InteractionBean entries. Each cell shows an
 * icon, a name and a red count badge. A null or empty list still yields one blank cell.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.InteractionBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/** 
 * @Description: 互动中心适配器
 */
public class InteractionAdapter extends BaseAdapter {
    private Context context;
    private List<InteractionBean> beans;

    /**
     * The list is stored as given and may be null; getCount and getView both handle that case.
     */
    public InteractionAdapter(Context context,List<InteractionBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // Null or empty data reports one item, so a placeholder cell is drawn. getView handles
        // that case without reading beans.
        if (null == beans || beans.isEmpty()) {
            return 1;
        } else {
            return beans.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view without a holder tag is inflated fresh and tagged with a new holder. Otherwise
        // its holder is reused, which avoids the findViewById calls.
        if (null == convertView || null == convertView.getTag()) {
            convertView = View.inflate(context, R.layout.item_interaction, null);
            holder = new ViewHolder();
            holder.iconView = (SimpleDraweeView)convertView.findViewById(R.id.iv_icon);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
            holder.tipView = (TextView)convertView.findViewById(R.id.tv_red);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Placeholder cell: the name is blank and the badge hidden. The icon keeps whatever the
        // view held before.
        if (null == beans || beans.isEmpty()) {
            holder.nameView.setText("");
            holder.tipView.setVisibility(View.INVISIBLE);
            return convertView;
        }
        InteractionBean bean = beans.get(position);
        holder.iconView.setImageResource(bean.getDrawableId());
        holder.nameView.setText(bean.getName());
        // The badge shows only for a positive numeric tip: "3" shows 3, while "0" or an empty tip
        // hides it.
        if (!TextUtils.isEmpty(bean.getTip()) && Integer.parseInt(bean.getTip()) > 0) {
            holder.tipView.setText(bean.getTip());
            holder.tipView.setVisibility(View.VISIBLE);
        } else {
            holder.tipView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the three child views of a cell, stored as the cell's tag.
     */
    public static class ViewHolder {
        SimpleDraweeView iconView;
        TextView nameView;
        TextView tipView;
    }

}
