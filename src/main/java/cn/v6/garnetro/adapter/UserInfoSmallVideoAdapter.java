/*
 * Shows a user's short videos in a BaseAdapter, giving each row a cover image, like count, title
 * and formatted duration. The duration arrives as a string of seconds, is parsed, and is handed to
 * SmallVideoUtils.formatTime in milliseconds. Rows are reused only when the recycled view carries
 * a holder tag.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.garnetro.widgets.phone.RoundImageView;
import cn.v6.smallvideo.util.SmallVideoUtils;

import java.util.List;

/***
 * 小视频adapter
 *
 */
public class UserInfoSmallVideoAdapter extends BaseAdapter {

    private List<SmallVideoBean> videos;
    private Context context;

    public UserInfoSmallVideoAdapter(Context context, List<SmallVideoBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        // A null or empty list yields 0 rows.
        return videos != null && !videos.isEmpty() ? videos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view with no tag is inflated again, the same as a missing one.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(context, R.layout.item_userinfo_small_video, null);
            holder = new ViewHolder();
            holder.cover = (RoundImageView) convertView.findViewById(R.id.iv_cover);
            holder.zanNum = (TextView) convertView.findViewById(R.id.tv_zan_num);
            holder.duration = (TextView) convertView.findViewById(R.id.tv_duration);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.cover.setImageURI(Uri.parse(videos.get(position).getPicurl()));
        // The duration stays 0 when sec is empty or not a number, so those rows still show a
        // formatted time.
        long duration = 0;
        String sec = videos.get(position).getSec();
        if (!TextUtils.isEmpty(sec)) {
            try {
                // The value is parsed as a double and then truncated. For example, "12.7" becomes
                // 12 seconds.
                duration = (long) Double.parseDouble(sec);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Seconds are multiplied by 1000 to give formatTime milliseconds, so 12 becomes 12000.
        holder.duration.setText(SmallVideoUtils.formatTime(duration * 1000));
        // String.valueOf makes sure setText always receives text.
        holder.zanNum.setText(String.valueOf(videos.get(position).getZnum()));
        holder.title.setText(videos.get(position).getTitle());
        return convertView;
    }

    public static class ViewHolder {
        RoundImageView cover;
        TextView zanNum;
        TextView title;
        TextView duration;
    }
}
