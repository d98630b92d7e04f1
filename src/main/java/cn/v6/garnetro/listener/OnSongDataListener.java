/*
 * Callback for a single song-count progress value.
 */
package cn.v6.garnetro.listener;

public interface OnSongDataListener {
    void updateSongCount(int progress);
}
