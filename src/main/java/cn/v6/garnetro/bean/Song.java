/*
 * Describes one music track through public fields, with string keys naming its attributes.
 * Identity rests only on songId: equals and hashCode both use it, so two Song objects with the
 * same id count as one track in sets and maps. clone gives a field-by-field copy, and getArtist
 * strips angle brackets around the artist name.
 */
package cn.v6.garnetro.bean;

public class Song implements Cloneable {

	public static final String KEY_ALBUM_ID = "albumid";
	public static final String KEY_ALBUM_NAME = "albumname";
	public static final String KEY_ALBUM_DATA = "albumdata";
	public static final String KEY_ARTIST_ID = "artist_id";
	public static final String KEY_DATA = "data";
	public static final String KEY_ARTIST = "artist";
	public static final String KEY_DURATION = "duration";
	public static final String KEY_SIZE = "size";
	public static final String KEY_SONG_ID = "songid";
	public static final String KEY_LRC = "lrc";
	public static final String KEY_FOLDER = "folder";
	public static final String KEY_MUSIC_NAME = "musicname";
	public static final String KEY_SORT = "sort";
	public static final String KEY_ISLOCAL = "islocal";
	public static final String KEY_FAVORITE = "favorite";

	public String albumName;

	public String albumData;
	public String artist;
	public long artistId;
	public String data;

	public int albumId = -1;
	public int duration;
	public int size;

	public Long songId = -1L;

	public String folder;
	public String musicName;
	public boolean islocal;

	@Override
    protected Object clone() throws CloneNotSupportedException {
		// Returns null if super.clone throws, since the exception is caught and only printed.
		Song new_song = null;
		try {
			new_song = (Song) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
        return new_song;
    }

	/**
	 * 重写相等的条件，如果songId相同则表示同一首歌
	 * */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Song) {
			Song song = (Song) o;
			// Songs whose songId was never set both hold -1, so they compare equal.
			return (this.songId.equals(song.songId));
		}
        // A non-Song argument is never this object, so the result is false.
        return super.equals(o);
    }
	/**
	 * 在重写了equals方法之后必须要重写hashCode方法
	 * */
	@Override
	public int hashCode() {
		return (this.songId.hashCode());
	}

	public String getArtist() {
		String result = artist;
		// For "<Ann>" the first step gives "Ann>" and the second "Ann"; each end is checked on the
		// raw artist, so a lone "<" or ">" is removed on its own.
		if (artist.startsWith("<")) {
			result = artist.substring(1);
		}
		if (artist.endsWith(">")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}
}
