/*
 * Finds local audio in two ways: a recursive walk of a folder that keeps files by name suffix, and
 * a MediaStore query of tracks flagged as music, turned into Song objects marked local. Neither
 * method throws on a missing folder, a missing permission or a null cursor. Each then returns what
 * it has found, which may be an empty list.
 */
package cn.v6.garnetro.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.v6.garnetro.bean.Song;
import cn.v6.garnetro.v6library.ContextHolder;

/**
 * Local music: the audio files under a folder, and the songs the media store knows.
 */
public class MusicUtil {

    /**
     * Matched against the lowercased file name, so case doesn't matter: "Track.MP3" is kept.
     */
    private static final String[] AUDIO_SUFFIXES = {".mp3", ".aac", ".m4a", ".wav", ".flac", ".ogg"};

    /** The audio files in the folder and its subfolders. */
    public static List<String> getFileList(String dirPath) {
        List<String> result = new ArrayList<>();
        collect(new File(dirPath), result);
        return result;
    }

    private static void collect(File dir, List<String> result) {
        // listFiles returns null when the path is not a directory or cannot be read, and such a
        // folder adds nothing.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, result);
            } else {
                String name = file.getName().toLowerCase();
                for (String suffix : AUDIO_SUFFIXES) {
                    if (name.endsWith(suffix)) {
                        result.add(file.getAbsolutePath());
                        // Stops at the first matching suffix so a file is added only once.
                        break;
                    }
                }
            }
        }
    }

    /** The music tracks of the media store, as local songs. */
    public static List<Song> queryMusic() {
        List<Song> songs = new ArrayList<>();
        ContentResolver resolver = ContextHolder.getContext().getContentResolver();
        Cursor cursor = null;
        try {
            // A null projection asks for all columns, and only rows with IS_MUSIC nonzero come
            // back, sorted by title.
            cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
            if (cursor == null) {
                return songs;
            }
            while (cursor.moveToNext()) {
                Song song = new Song();
                song.songId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                song.musicName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                song.artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                song.data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                song.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                song.size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                song.albumName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                song.islocal = true;
                if (song.data != null) {
                    // The folder is the file's parent path: "/sdcard/Music/a.mp3" gives
                    // "/sdcard/Music".
                    song.folder = new File(song.data).getParent();
                }
                songs.add(song);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A missing read permission or a column absent from the cursor lands here. Songs
            // already read are kept and returned, and the finally block still closes the cursor.
            return songs;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return songs;
    }
}
