/*
 * Lists photo albums taken from the album screen's static content list, with an extra first row
 * that stands for all pictures together. Row 0 shows the first album's cover, a fixed label and
 * the summed picture count, and row n shows album n-1. The total is summed once, when the adapter
 * is built, so it reflects the list as it was then.
 */
package cn.v6.garnetro.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.photo.utils.ImageItem;
import cn.v6.garnetro.ui.phone.AlbumActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FolderAdapter extends BaseAdapter {
    private Context context;
    final String tag = getClass().getSimpleName();

    public FolderAdapter(Context context) {
        init(context);
    }

    /**
     * Adds every album's count into total, which row 0 shows; e.g. albums of 12 and 30 pictures
     * give 42.
     */
    public void init(Context c) {
        this.context = c;
        ((Activity) context).getIntent();
        for (int j = 0; j < AlbumActivity.contentList.size(); j++) {
            total += AlbumActivity.contentList.get(j).count;
        }
    }

    /**
     * The all-pictures row exists only when there is at least one album, so an empty list gives no
     * rows at all.
     */
    public int getCount() {
        if (AlbumActivity.contentList.size() > 0) {
            return AlbumActivity.contentList.size() + 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns the position itself, not an album.
     */
    public Object getItem(int position) {
        return position;
    }

    int total = 0;
    /**
     * A single shared holder: getView assigns it just before calling bindCategory, which reads it,
     * so bindCategory must run only right after that assignment.
     */
    ViewHolder holder = null;

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.album_category_item, null);
            holder = new ViewHolder();
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.img);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_num);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindCategory(position);
        return convertView;
    }

    /**
     * Rows 0 and 1 both read album 0, and row 3 reads album 2. The cover is the first image of the
     * album's list, so a non-null image list must not be empty.
     */
    private void bindCategory(int position) {
        List<ImageItem> item = null;
        if (position == 0) {
            item = AlbumActivity.contentList.get(0).imageList;
        } else {
            item = AlbumActivity.contentList.get(position - 1).imageList;
        }

        if (item != null) {
            String cover = "";
            if (position == 0) {
                cover = AlbumActivity.contentList.get(0).imageList.get(0).imagePath;
            } else if (position >= 1) {
                cover = AlbumActivity.contentList.get(position - 1).imageList
                        .get(0).imagePath;
            }
            ImageItem itemz = item.get(0);
            // The view is tagged with the image path it was given.
            holder.image.setTag(itemz.imagePath);
            holder.image.setImageURI(Uri.parse("file://" + itemz.imagePath));
        } else {
            holder.image.setImageResource(R.drawable.album_no_pictures);
        }
        // Counts are shown in parentheses, e.g. "(42)" for the total on row 0.
        if (position == 0) {
            holder.nameView.setText("\u6240\u6709\u56fe\u7247");
            holder.countView.setText("(" + total + ")");
        } else if (position >= 1) {
            holder.nameView
                    .setText(AlbumActivity.contentList.get(position - 1).bucketName);
            holder.countView
                    .setText("("
                            + AlbumActivity.contentList.get(position - 1).count
                            + ")");
        }
    }

    private class ViewHolder {
        public SimpleDraweeView image;
        public TextView nameView;
        public TextView countView;
    }
}
