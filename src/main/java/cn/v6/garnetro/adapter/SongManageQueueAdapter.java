/*
 * Binds song entries to rows of a management list with edit and delete controls. getView inflates
 * item_song_manage_queue once per row view, caches the children in a ViewHolder tag, and writes
 * the title and singer on each bind. Edit opens a LiveSongManageDialog preloaded with the item's
 * mid, name and singer; delete shows a confirm dialog and, only on the positive choice, sends the
 * mid through the chat socket. The dialog fields hold just the most recently opened dialogs, and
 * DialogUtils is built on the first delete click.
 */
package cn.v6.garnetro.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.SubLiveListBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.widgets.phone.LiveSongManageDialog;

import java.util.List;

public class SongManageQueueAdapter extends BaseAdapter {


    Activity activity;
    List<SubLiveListBean> songList;
    RoomActivityBusinessable businessable;
    /**
     * Created on the first delete click and reused for every later confirm dialog.
     */
    DialogUtils dialogUtils;
    /**
     * Replaced by a new dialog on each edit click, so it refers only to the latest one.
     */
    LiveSongManageDialog dialog;
    /**
     * Replaced on each delete click by a freshly built confirm dialog.
     */
    Dialog confirmDialog;
    public SongManageQueueAdapter(Activity activity,RoomActivityBusinessable businessable,List<SubLiveListBean> songList) {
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
        // Ids are the positions themselves; a null list yields 0.
        if (songList == null) {
            return 0;
        }
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent; the child views are looked up only here and kept in the
            // holder tag for recycled rows.
            convertView = LayoutInflater.from(
                    this.activity).inflate(R.layout.item_song_manage_queue,
                    null);

            holder = new ViewHolder();
            holder.musicName = (TextView) convertView.findViewById(R.id.tv_music_name);
            holder.musicSinger = (TextView) convertView.findViewById(R.id.tv_music_singer);
            holder.lineBottom = convertView.findViewById(R.id.music_line_buttom);
            holder.editButton = (TextView) convertView.findViewById(R.id.tv_song_edit);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.tv_song_delete);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Both text fields are rewritten on every bind, so a recycled row shows only the current
        // item.
        if (!TextUtils.isEmpty(songList.get(position).getMscName())) {
            holder.musicName.setText(songList.get(position).getMscName());
        } else {
            holder.musicName.setText("");
        }
        if (!TextUtils.isEmpty(songList.get(position).getMscFirst())) {
            holder.musicSinger.setText(songList.get(position).getMscFirst());
        } else {
            // A missing singer shows a fixed fallback text rather than an empty field.
            holder.musicSinger.setText("原唱未知");
        }
        // Listeners are set again on every bind with the position captured, so they act on
        // whatever item sits at that index when clicked.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // Items with no mid cannot be edited, and the click does nothing. Name and singer
                // go to the dialog as stored, even when empty, not the fallback text the row
                // shows.
                if (!TextUtils.isEmpty(songList.get(position).getMid()) ) {
                    dialog = new LiveSongManageDialog(activity,
                            businessable, 2, songList.get(position).getMid(), "编辑歌曲",
                            songList.get(position).getMscName(), songList.get(position).getMscFirst());
                    dialog.show();
                    
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastDoubleClickUtil.isFastDoubleClick()){
                    return;
                }
                if (!TextUtils.isEmpty(songList.get(position).getMid()) ) {
                    // Built here rather than in the constructor, so adapters that never delete
                    // never create one.
                    if (dialogUtils == null) {
                        dialogUtils = new DialogUtils(activity);
                    }
                    // A new confirm dialog is made on each click. The positive callback rereads
                    // the mid at the captured position and sends it only when both businessable
                    // and its chat socket are non-null.
                    confirmDialog = dialogUtils.createConfirmDialog(92,
                            activity.getString(R.string.tip_show_tip_title),
                            "确定删除本首歌曲？",
                            activity.getString(R.string.cancel),
                            activity.getString(R.string.confirm),
                            new DialogUtils.DialogListener() {
                                @Override
                                public void positive(int tag) {
                                    if (businessable != null && businessable.getChatSocket() != null) {
                                        businessable.getChatSocket().sendDeleteLiveSong(songList.get(position).getMid());

                                    }
                                }

                                @Override
                                public void negative(int tag) {

                                }
                            });
                    confirmDialog.show();
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView musicName;
        TextView musicSinger;
        View lineBottom;
        TextView editButton;
        TextView deleteButton;

    }
}
