/*
 * Binds song menu entries to rows with a title, a singer and a pick button. getView inflates
 * item_song_menu once per row view, caches the children in a ViewHolder tag, and writes the text
 * on every bind. Pressing the button either shows the login dialog when no user is loaded, or
 * sends the item's name, singer and uid through the chat socket's setSong.
 */
package cn.v6.garnetro.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SubLiveListBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.List;

public class SongMenuAdapter extends BaseAdapter {


    Activity activity;
    List<SubLiveListBean> songList;
    RoomActivityBusinessable businessable;
    public SongMenuAdapter(Activity activity,RoomActivityBusinessable businessable,List<SubLiveListBean> songList) {
        this.activity = activity;
        this.songList = songList;
        this.businessable = businessable;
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
        if (songList == null) {
            // Ids are the positions themselves; a null list yields 0.
            return 0;
        }
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent; child lookups happen only here, and the holder kept as
            // tag serves recycled rows.
            convertView = LayoutInflater.from(
                    this.activity).inflate(R.layout.item_song_menu,
                    null);

            holder = new ViewHolder();
            holder.songName = (TextView) convertView.findViewById(R.id.tv_song_name);
            holder.songSinger = (TextView) convertView.findViewById(R.id.tv_song_singer);
            holder.okButton = (TextView) convertView.findViewById(R.id.tv_song_ok);
            holder.lineBottom = convertView.findViewById(R.id.music_line_buttom);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (!TextUtils.isEmpty(songList.get(position).getMscName())) {
            holder.songName.setText(songList.get(position).getMscName());
        } else {
            holder.songName.setText("");
        }

        // A missing singer shows a fixed fallback text; the value sent on click stays empty
        // instead.
        if (!TextUtils.isEmpty(songList.get(position).getMscFirst())) {
            holder.songSinger.setText(songList.get(position).getMscFirst());
        } else {
            holder.songSinger.setText("原唱未知");
        }

        // The listener is replaced on each bind with the position captured, so a click reads the
        // item at that index when it happens.
        holder.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // A null user bean counts as logged out: the login dialog is shown and no request
                // is sent or kept for later.
                if (UserInfoUtils.getUserBean() == null) {
                    HandleErrorUtils.showLoginDialog(activity);
                }else {
                    // Each value falls back to empty text when it is missing, so setSong never
                    // receives null for the name, singer or uid.
                    String songName = "";
                    if (!TextUtils.isEmpty(songList.get(position).getMscName())) {
                        songName = songList.get(position).getMscName();
                    }
                    String singer = "";
                    if (!TextUtils.isEmpty(songList.get(position).getMscFirst())) {
                        singer = songList.get(position).getMscFirst();
                    }

                    String songUid = "";
                    if (!TextUtils.isEmpty(songList.get(position).getUid())) {
                        songUid = songList.get(position).getUid();
                    }
                    // businessable is used without a null check, so it must be non-null whenever a
                    // logged-in user presses the button.
                    businessable.getChatSocket().setSong(songName,singer,"",songUid);

                }

           
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView songName;
        TextView songSinger;
        TextView okButton;
        View lineBottom;

    }
}
