/*
 * Binds a list of live-anchor entries to a list view, showing each entry's poster image and viewer
 * count. The constructor and update only store the caller's list reference. getCount, getItem and
 * getView then read that same list on every call, so after changing it callers still need
 * notifyDataSetChanged for rows to refresh.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RecommendAnchorUserInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecommendAnchorAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount calls size() on it, so a null list throws.
     */
    private List<RecommendAnchorUserInfo.LiveBean> items;
    private LayoutInflater inflater;

    public RecommendAnchorAdapter(Context context, List<RecommendAnchorUserInfo.LiveBean> items) {
        inflater = LayoutInflater.from(context);
        update(items);
    }

    public void update(List<RecommendAnchorUserInfo.LiveBean> items) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered, and its two child views are
            // looked up once and cached in the tag so later binds skip findViewById.
            convertView = inflater.inflate(R.layout.item_recommend_anchor, null);

            viewHolder = new ViewHolder();
            viewHolder.countView = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.posterView = (SimpleDraweeView) convertView.findViewById(R.id.iv_poster);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The count is concatenated with a fixed Chinese viewer suffix, e.g. a count of 25 shows
        // as "25人在看".
        viewHolder.countView.setText(items.get(position).getCount()+"人在看");
        viewHolder.posterView.setImageURI(Uri.parse(items.get(position).getPospic()));

        return convertView;
    }

    static class ViewHolder { //用于优化ListView，不必每次刷新都查找
        TextView countView;
        SimpleDraweeView posterView;
    }
}
