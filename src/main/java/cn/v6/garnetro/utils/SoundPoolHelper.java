/*
 * Wraps either a SoundPool for named raw resources or a MediaPlayer for URLs, chosen once in the
 * constructor. Only the chosen player and its fields are created. So the raw load, play and
 * load-listener methods need SoundPool mode, and the URL load needs MediaPlayer mode. A URL load
 * starts playing as soon as preparation ends.
 */
package cn.v6.garnetro.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class SoundPoolHelper {
    public static final int TYPE_MUSIC = AudioManager.STREAM_MUSIC;
    public static final int TYPE_RING = AudioManager.STREAM_RING;
    public static final int TYPE_ALARM = AudioManager.STREAM_ALARM;

    /**
     * Source-retained IntDef that limits annotated int values to the three stream constants during
     * lint checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_MUSIC, TYPE_RING, TYPE_ALARM})
    public @interface TYPE {
    }

    private SoundPool soundPool;
    private Map<String, Integer> soundIds;
    private MediaPlayer mediaPlayer;
    /**
     * Remaining raw loads, starting at maxSoundPlays; once it reaches 0, further raw load calls
     * are ignored.
     */
    private int loadSlots;
    private int type = 1;//1 soundpool 0 media

    /**
     * @param maxSoundPlays        最大同时可以播放的音频
     * @param soundPoolType        音频流类型
     * @param musicSoundPoolOrweb1 1 使用SoundPool，否则使用MediaPlayer
     */
    public SoundPoolHelper(int maxSoundPlays, int soundPoolType, int musicSoundPoolOrweb1) {
        this.type = musicSoundPoolOrweb1;
        if (type == 1) {
            // The third SoundPool argument is the source quality.
            soundPool = new SoundPool(maxSoundPlays, soundPoolType, 1);
            this.loadSlots = maxSoundPlays;
            soundIds = new HashMap<>();
        } else {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
        }
    }


    public SoundPoolHelper() {
        this(1, TYPE_MUSIC, 1);
    }

    public SoundPoolHelper(int musicSoundPoolOrweb) {
        this(1, TYPE_MUSIC, musicSoundPoolOrweb);
    }

    /**
     * @param maxSoundPlays 最大同时可以播放的音频
     * @param soundPoolType 1 使用SoundPool，否则使用MediaPlayer
     */
    public SoundPoolHelper(int maxSoundPlays, int soundPoolType) {
        // The stream is always TYPE_ALARM here; the second argument selects SoundPool (1) or
        // MediaPlayer mode.
        this(maxSoundPlays, TYPE_ALARM, soundPoolType);
    }

    /**
     * 载入音频流
     *
     * @param context the context
     * @param resId   the sound raw's resId
     * @return this
     */
    public SoundPoolHelper load(Context context, @NonNull String name, @RawRes int resId) {
        if (loadSlots == 0)
            return this;
        loadSlots--;
        soundIds.put(name, soundPool.load(context, resId, 1));
        return this;
    }


    public SoundPoolHelper load(Context context, @NonNull String url) {
        try {
            // reset() returns the player to its idle state, so setDataSource accepts a new source
            // after an earlier load. prepareAsync then triggers the prepared listener, which
            // starts playback.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void setOnLoadCompleteListener(@NonNull final String name, final boolean loop) {
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Fires for every completed load, whatever its sampleId, and plays the named sound
                // only if its id is already stored.
                play(name, loop);
            }
        });
    }

    /**
     * 播放指定的声音
     */
    public void play(@NonNull String name, boolean loop) {
        // A loop count of -1 repeats until stopped and 0 plays once; both volumes, the priority
        // and the rate are 1.
        if (soundIds.containsKey(name))
            soundPool.play(soundIds.get(name), 1, 1, 1, loop ? -1 : 0, 1);
    }

    /**
     * 释放资源
     */
    public void release() {
        if (soundPool != null)
            soundPool.release();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

    }
}
