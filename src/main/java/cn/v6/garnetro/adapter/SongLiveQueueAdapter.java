/*
 * Binds a list of SubLiveListBean song requests to rows that show the title, original singer,
 * requester alias and request time, with agree and refuse controls. getView inflates
 * item_song_live_queue once per row view, caches its children in a ViewHolder stored as the view's
 * tag, and then refreshes text and visibility from the bean at the given position. Pressing agree
 * or refuse sends the item's id through the chat socket of the RoomActivityBusinessable, with 1
 * for agree and 0 for refuse. The list is held by reference, so the rows follow the caller's list.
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
import cn.v6.garnetro.utils.DateUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;

import java.util.List;

public class SongLiveQueueAdapter extends BaseAdapter {


    private Activity activity;
    /**
     * Kept as the caller's own list, not a copy; may be null, which getCount, getItem and
     * getItemId treat as an empty list.
     */
    List<SubLiveListBean> songList;
    /**
     * May be null; the click handlers then send nothing.
     */
    RoomActivityBusinessable businessable;
    public SongLiveQueueAdapter(Activity activity,RoomActivityBusinessable businessable,List<SubLiveListBean> songList) {
        this.activity = activity;
        this.businessable = businessable;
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
        if (songList == null) {
            return 0;
        }
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated with no parent, so the row gets no layout params from the ListView. Child
            // lookups happen only here, and the holder kept as tag spares repeating them when a
            // view is recycled.
            convertView = LayoutInflater.from(
                    this.activity).inflate(R.layout.item_song_live_queue,
                    null);

            holder = new ViewHolder();
            holder.musicName = (TextView) convertView.findViewById(R.id.tv_music_name);
            holder.musicSinger = (TextView) convertView.findViewById(R.id.tv_music_singer);

            holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.songTime = (TextView) convertView.findViewById(R.id.tv_song_time);

            holder.lineBottom = convertView.findViewById(R.id.music_line_buttom);
            holder.agreeButton = (TextView) convertView.findViewById(R.id.tv_song_agree);
            holder.refuseButton = (TextView) convertView.findViewById(R.id.tv_song_refuse);
            holder.status = (TextView) convertView.findViewById(R.id.tv_song_status);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Every field is written on each bind, including empty text, so a recycled row never keeps
        // values from an earlier item.
        if (!TextUtils.isEmpty(songList.get(position).getMscName())) {
            holder.musicName.setText(songList.get(position).getMscName());
        } else {
            holder.musicName.setText("");
        }
        if (!TextUtils.isEmpty(songList.get(position).getMscFirst())) {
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

        // Status 0 shows both buttons and hides the label; 1 and 2 hide the buttons and show a
        // fixed label text. Any other value leaves visibility and label as the recycled view last
        // had them.
        int status = songList.get(position).getStatus();
        if (status == 0) {
            holder.agreeButton.setVisibility(View.VISIBLE);
            holder.refuseButton.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.INVISIBLE);
        }else if (status == 1) {
            holder.status.setText("已同意");
            holder.agreeButton.setVisibility(View.INVISIBLE);
            holder.refuseButton.setVisibility(View.INVISIBLE);
            holder.status.setVisibility(View.VISIBLE);
        }else if (status == 2) {
            holder.status.setText("已拒绝");
            holder.agreeButton.setVisibility(View.INVISIBLE);
            holder.refuseButton.setVisibility(View.INVISIBLE);
            holder.status.setVisibility(View.VISIBLE);
        }
        // The listeners are replaced on every bind with the position captured, so a click reads
        // the item at that index from the list as it is at click time.
        holder.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap that FastDoubleClickUtil reports as a fast repeat is dropped, so a quick
                // second tap does not send the operation again.
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // An empty id sends nothing; otherwise agree sends the id with operation code 1.
                if (!TextUtils.isEmpty(songList.get(position).getId())) {
                    if (businessable != null) {
                        businessable.getChatSocket().getCallSongOperate(songList.get(position).getId(),1);
                    }
                }


            }
        });

        holder.refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // Same checks as agree, but the id goes out with operation code 0.
                if (!TextUtils.isEmpty(songList.get(position).getId())) {
                    if (businessable != null) {
                        businessable.getChatSocket().getCallSongOperate(songList.get(position).getId(),0);

                    }
                }


            }
        });

        return convertView;
    }

    /**
     * Child views of one row, found once when the row is inflated and reused on every later bind.
     */
    static class ViewHolder {
        TextView musicName;
        TextView musicSinger;
        TextView userName;
        TextView songTime;
        TextView agreeButton;
        TextView refuseButton;
        TextView status;
        View lineBottom;

    }
}
