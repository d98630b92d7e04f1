/*
 * Shows thumbnails for a list of SmallVideoBean and marks the one whose isPlaying flag is set. The
 * list is kept by reference, so changes to it reach the rows after the adapter is notified.
 */
package cn.v6.smallvideo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.smallvideo.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 功能描述: 小视频缩略图adapter
 */
public class SmallVideoThumbnailAdapter extends BaseAdapter {

    private Context context;
    private List<SmallVideoBean> beans;

    public SmallVideoThumbnailAdapter(Context context, List<SmallVideoBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        SmallVideoBean bean = beans.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_thumbnail, parent, false);
            holder.border = convertView.findViewById(R.id.iv_border);
            holder.thumbnail = convertView.findViewById(R.id.sdv_thumbnail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Uri uri = Uri.parse(bean.getPicurl());
        holder.thumbnail.setImageURI(uri);
        // The playing item gets the border and full opacity, and every other item gets no border
        // at 50% opacity. Both values are set on every bind so that recycled rows do not keep the
        // previous item's look.
        holder.border.setVisibility(bean.isPlaying() ? View.VISIBLE : View.GONE);
        convertView.setAlpha(bean.isPlaying() ? 1f : 0.5f);

        return convertView;
    }

    /**
     * Holds the views found once per inflated row so that rebinding skips findViewById.
     */
    static class ViewHolder {
        SimpleDraweeView thumbnail;
        ImageView border;
    }
}
