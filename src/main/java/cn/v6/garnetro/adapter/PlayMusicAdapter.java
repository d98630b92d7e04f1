/*
 * Lists songs with name and artist, highlights the song passed to play, and shows a checkbox on
 * each row in delete mode. Selection state lives in a Boolean list parallel to songs, one entry
 * per index, which resetSelections rebuilds whenever the song count can change. onItemClick
 * toggles one entry, and getSelectSongs removes the checked songs from the list and returns them.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.Song;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayMusicAdapter extends BaseListAdapter<Song> {

    /**
     * selections.get(i) is the checked state of songs.get(i); both lists must keep the same
     * length, or bindCheckbox and getSelectSongs read past the end.
     */
    private List<Boolean> selections;
    /**
     * The caller's list object itself, so the removals in getSelectSongs change the caller's list
     * too.
     */
    private List<Song> songs;
    /**
     * Matched by equals in getView; when playing is false the song stays highlighted but its
     * animation is hidden.
     */
    private Song playingSong;
    private boolean playing;
    /**
     * When true, every row shows its checkbox.
     */
    private boolean deleteMode;

    public PlayMusicAdapter(Context context, List<Song> musicInfoList) {
        super(context, musicInfoList);
        this.songs = musicInfoList;
        selections = new ArrayList<>();
        resetSelections(musicInfoList.size(), false);
    }

    /**
     * Clears the list and refills it with size copies of the same value.
     */
    private void resetSelections(int size, boolean selected) {
        selections.clear();
        for (int i = 0; i < size; i++) {
            selections.add(selected);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Song song = getItem(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_song_repertory, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_music_name);
            viewHolder.singerText = (TextView) convertView.findViewById(R.id.tv_music_singer);
            viewHolder.checkbox = (ImageView) convertView.findViewById(R.id.iv_select_checkbox);
            viewHolder.lineView = (ImageView) convertView.findViewById(R.id.iv_line);
            viewHolder.playAnim = (ImageView) convertView.findViewById(R.id.iv_play_anim);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Hides the divider under the last row only.
        if (position == getCount() - 1) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        bindCheckbox(position, viewHolder);
        viewHolder.nameText.setText(song.musicName);
        viewHolder.singerText.setText(song.getArtist());
        if (deleteMode) {
            viewHolder.checkbox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkbox.setVisibility(View.GONE);
        }
        if (playingSong != null && song.equals(playingSong)) {
            // 该歌曲是播放歌曲
            int playingColor = ContextHolder.getContext()
                    .getApplicationContext().getResources()
                    .getColor(R.color.im_roomid_text_color);
            viewHolder.nameText.setTextColor(playingColor);
            viewHolder.singerText.setTextColor(playingColor);
            viewHolder.playAnim.setVisibility(View.VISIBLE);
            // The cast requires the iv_play_anim drawable to be an AnimationDrawable; when paused,
            // the icon is hidden again right after being made visible.
            if (playing) {
                ((AnimationDrawable) viewHolder.playAnim.getDrawable()).start();
            } else {
                viewHolder.playAnim.setVisibility(View.GONE);
            }

        } else {
            // -1 is opaque white as an ARGB int; non-playing rows also hide the animation, so a
            // recycled row loses an earlier highlight.
            viewHolder.nameText.setTextColor(-1);
            viewHolder.singerText.setTextColor(ContextHolder.getContext().getApplicationContext().getResources().getColor(R.color.color_8));
            viewHolder.playAnim.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void bindCheckbox(int position, ViewHolder viewHolder) {
        boolean isSelected = selections.get(position);

        if (isSelected) {
            viewHolder.checkbox.setImageResource(R.drawable.live_music_selected);
        } else {
            viewHolder.checkbox.setImageResource(R.drawable.live_music_unselected);
        }
    }

    static class ViewHolder {
        ImageView checkbox;// 勾选按钮
        TextView nameText; // 歌曲名称
        TextView singerText; // 歌手
        ImageView playAnim;
        ImageView lineView;
    }

    /**
     * Toggles one entry and rebinds only the given view through getView instead of redrawing the
     * whole list; view must be that row's view carrying a ViewHolder tag.
     */
    public void onItemClick(int position, AdapterView<?> parent, View view) {
        Boolean isSelected = selections.get(position);
        selections.set(position, !isSelected);
        getView(position, view, parent);
    }

    /**
     * Sets every row to the same state, sized to the current count.
     */
    public void selectAll(boolean selectAll) {
        resetSelections(getCount(), selectAll);
        notifyDataSetChanged();
    }

    /**
     * Also deletes the checked songs: removeAll drops every element equal to a checked song, then
     * the data and selections are reset and the list redrawn. Example: songs A, B, C with B
     * checked returns [B] and leaves A and C, both unchecked.
     */
    public List<Song> getSelectSongs() {
        List<Song> songSelectMusicList = new ArrayList<>();
        for (int i = 0; i < selections.size(); i++) {
            if (selections.get(i)) {
                songSelectMusicList.add(songs.get(i));
            }
        }

        songs.removeAll(songSelectMusicList);
        setData(songs);
        resetSelections(songs.size(), false);
        notifyDataSetChanged();
        return songSelectMusicList;
    }

    public void changeDelState(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    /**
     * A null song is ignored and the previous playing state stays.
     */
    public void play(Song song, boolean playing) {
        if (song == null) {
            return;
        }
        this.playing = playing;
        this.playingSong = song;
        notifyDataSetChanged();
    }


}
