/*
 * Binds song queue entries to read-only rows showing the title, singer, requester alias, request
 * time and a status label. getView inflates item_song_queue once per row view and caches its
 * children in a ViewHolder tag. Each bind sets width limits on the text fields from the current
 * screen orientation, sets the alias block's left margin and the status label's right margin from
 * dimension resources, and then writes the item's fields. The rows have no controls, and the
 * adapter sends nothing.
 */
package cn.v6.garnetro.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SubLiveListBean;
import cn.v6.garnetro.utils.DateUtil;

import java.util.List;

public class SongQueueAdapter extends BaseAdapter {


    private Activity activity;
    /**
     * The caller's list, held by reference; null is treated as empty by the count, item and id
     * methods.
     */
    private List<SubLiveListBean> songList;
    public SongQueueAdapter(Activity activity,List<SubLiveListBean> songList) {
        this.activity = activity;
        this.songList = songList;
    }

    @Override
    public int getCount() {
        if (songList == null) {
            return 0;
        }
        return this.songList.size();

    }

    @Override
    public Object getItem(int position) {
        if (songList == null) {
            return null;
        }
        return this.songList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves; a null list yields 0.
        if (songList == null) {
            return 0;
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent; lookups happen once per new row view and are reused
            // through the tag.
            convertView = LayoutInflater.from(
                    this.activity).inflate(R.layout.item_song_queue,
                    null);

            holder = new ViewHolder();
            holder.musicName = (TextView) convertView.findViewById(R.id.tv_music_name);
            holder.musicSinger = (TextView) convertView.findViewById(R.id.tv_music_singer);

            holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.songTime = (TextView) convertView.findViewById(R.id.tv_song_time);
            holder.status = (TextView) convertView.findViewById(R.id.tv_song_status);
            holder.lineBottom = convertView.findViewById(R.id.music_line_buttom);
            holder.usernameLayout = convertView.findViewById(R.id.username_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Landscape caps all four fields at 5 ems; portrait lets the title take 7 ems and keeps
        // the rest at 5. Any other orientation value keeps the limits the recycled view already
        // had.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            holder.musicName.setMaxEms(5);
            holder.musicSinger.setMaxEms(5);
            holder.userName.setMaxEms(5);
            holder.songTime.setMaxEms(5);
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            holder.musicName.setMaxEms(7);
            holder.musicSinger.setMaxEms(5);
            holder.userName.setMaxEms(5);
            holder.songTime.setMaxEms(5);
        }

        // The existing layout params objects are edited in place; the casts need the alias layout
        // and the status label to sit directly inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.usernameLayout.getLayoutParams();
        params.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.song_name_margin_left);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.status.getLayoutParams();
        params1.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.song_status_margin_right);


        // Every text is rewritten on each bind, including empty values, so a recycled row never
        // shows an earlier item's data.
        if (!TextUtils.isEmpty(songList.get(position).getMscName())) {
            holder.musicName.setText(songList.get(position).getMscName());
        } else {
            holder.musicName.setText("");
        }
        // A null or empty singer shows the fixed fallback text.
        if (!TextUtils.isEmpty(songList.get(position).getMscFirst())&&!songList.get(position).getMscFirst().equals("")) {
            holder.musicSinger.setText(songList.get(position).getMscFirst());
        } else {
            holder.musicSinger.setText("原唱未知");
        }

        if (!TextUtils.isEmpty(songList.get(position).getSalias())) {
            holder.userName.setText(""+songList.get(position).getSalias());
        } else {
            holder.userName.setText("");
        }

        // A song time of 0 counts as unset and clears the time text.
        if (songList.get(position).getSongTime() != 0) {
            String timeStr = DateUtil.getDateDetailForFigure(songList.get(position).getSongTime());
            holder.songTime.setText(""+timeStr);
        } else {
            holder.songTime.setText("");
        }


        // Status 0, 1 and 2 each set a fixed label text; any other value leaves the label text the
        // recycled row last had.
        int status = songList.get(position).getStatus();
        if (status == 0) {
            holder.status.setText("排队中");
        }else if (status == 1) {
            holder.status.setText("已同意");
        }else if (status == 2) {
            holder.status.setText("已拒绝");
        }

        return convertView;
    }

    /**
     * Views of one row, found once at inflation; lineBottom and usernameLayout are cached with the
     * text fields.
     */
    static class ViewHolder {
        TextView musicName;
        TextView musicSinger;
        TextView userName;
        TextView songTime;
        TextView status;
        View lineBottom;
        View usernameLayout;


    }
}
