/*
 * Lists songs with name, artist and a checkbox icon, and keeps one boolean per song in checkStates
 * by index. Clicks toggle single flags, and selectAll sets every flag. getSelectSongs returns the
 * checked songs, removes them from the adapter's list, then resets all flags to unchecked. The
 * list passed to the constructor is kept as songs and is changed in place by getSelectSongs.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.Song;
import cn.v6.garnetro.v6library.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择歌曲列表的Adapter
 *
 */
public class SelectMusicAdapter extends BaseListAdapter<Song> {

    private List<Song> songs;
    /**
     * Index-aligned with songs: checkStates.get(i) is the flag for song i.
     */
    private List<Boolean> checkStates;

    public SelectMusicAdapter(Context context, List<Song> songs) {
        super(context, songs);
        this.songs = songs;
        this.checkStates = new ArrayList();
        fillSelection(songs.size(), false);
    }

    /**
     * 填充选择状态
     */
    private void fillSelection(int count, boolean selection) {
        // Rebuilds the whole list, so its length always equals count afterwards.
        checkStates.clear();
        for (int i = 0; i < count; i++) {
            checkStates.add(selection);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Song item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_song_local, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_music_name);
            holder.singerView = (TextView) convertView.findViewById(R.id.tv_music_singer);
            holder.checkbox = (ImageView) convertView.findViewById(R.id.iv_select_checkbox);
            holder.lineView = (ImageView) convertView.findViewById(R.id.iv_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The last row hides its divider line.
        if (position == getCount() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        updateCheckbox(position, holder);
        holder.nameView.setText(item.musicName);
        holder.singerView.setText(item.getArtist());
        return convertView;
    }

    static class ViewHolder {
        TextView nameView;
        TextView singerView;
        ImageView checkbox;
        ImageView lineView;
    }

    private void updateCheckbox(int position, ViewHolder holder) {
        if (checkStates.get(position)) {
            holder.checkbox.setImageResource(R.drawable.live_music_selected);
        } else {
            holder.checkbox.setImageResource(R.drawable.live_music_unselected);
        }
    }

    /**
     * Flips one flag and rebinds the clicked row in place by handing its view to getView as the
     * recycled view, e.g. a checked row turns unchecked.
     */
    public void onItemClick(int position, AdapterView<?> parent, View view) {
        Boolean isSelect = checkStates.get(position);
        checkStates.set(position, !isSelect);
        getView(position, view, parent);
    }

    public void selectAll(boolean isSelect) {
        // Sizes the flags from getCount, so they match the current data.
        fillSelection(getCount(), isSelect);
        notifyDataSetChanged();
    }

    public List<Song> getSelectSongs() {
        List<Song> selectSongs = new ArrayList<>();
        for (int i = 0; i < checkStates.size(); i++) {
            if (checkStates.get(i)) {
                selectSongs.add(songs.get(i));
            }
        }
        // Removing the chosen songs and resizing the flags to the shorter list keeps index
        // alignment. For example, five songs with two checked leave three songs, all unchecked,
        // and an immediate second call returns an empty list.
        songs.removeAll(selectSongs);
        setData(songs);
        fillSelection(songs.size(), false);
        notifyDataSetChanged();

        return selectSongs;
    }
}
