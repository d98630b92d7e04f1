/*
 * Binds a list of mini-video entries to a list view, showing only each entry's poster image. The
 * constructor and update only store the caller's list reference. Rows read that list directly on
 * each bind, so changes to it show only after notifyDataSetChanged.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RecommendAnchorUserInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecommendSmallVideoAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount calls size() on it, so a null list throws.
     */
    private List<RecommendAnchorUserInfo.MinivideoBean> items;
    private LayoutInflater inflater;

    public RecommendSmallVideoAdapter(Context context, List<RecommendAnchorUserInfo.MinivideoBean> items) {
        inflater = LayoutInflater.from(context);
        update(items);
    }

    public void update(List<RecommendAnchorUserInfo.MinivideoBean> items) {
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
            // Inflated only when there is no recycled view; the single poster view is cached in
            // the tag for reuse.
            convertView = inflater.inflate(R.layout.item_recommend_small_video, null);

            viewHolder = new ViewHolder();
            viewHolder.posterView = (SimpleDraweeView) convertView.findViewById(R.id.iv_poster);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The poster URL string is parsed into a Uri each bind, so a recycled row always gets the
        // current entry's image.
        viewHolder.posterView.setImageURI(Uri.parse(items.get(position).getPicurl()));

        return convertView;
    }

    static class ViewHolder { //用于优化ListView，不必每次刷新都查找
        SimpleDraweeView posterView;
    }
}
