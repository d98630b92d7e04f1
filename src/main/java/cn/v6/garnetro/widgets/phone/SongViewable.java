package cn.v6.garnetro.widgets.phone;

/**
 * Empty states of the song menu list and the requested songs list.
 */
public interface SongViewable {

    void showMenuEmptyView();

    void hideMenuEmptyView();

    void showSongEmptyView();

    void hideSongEmptyView();
}
