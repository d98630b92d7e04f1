/*
 * Wraps one MediaPlayer for a single address and ties its life to a SurfaceView. The player is
 * prepared once a valid surface exists, the display is reattached or detached as the surface is
 * created or destroyed, and playback starts on prepare unless the user paused. A position asked
 * for before the player is ready, or saved when the screen stops, is kept in lastPosition and
 * applied after the next prepare. An error leads to a fresh prepare a second later, at most three
 * times in a row before retryError, and a successful prepare resets that count.
 */
package cn.v6.garnetro.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import java.io.IOException;

import cn.v6.garnetro.listener.VideoPlayerCallback;

/**
 * Plays one video address into a SurfaceView with MediaPlayer. States (getPlayerState): 0 idle,
 * 3 preparing, 4 prepared, 5 playing, 6 paused, 7 stopped, 8 completed, -1 error. While playing
 * the position is reported every second; an error is retried up to three times.
 */
public class VideoPlayer {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 3;
    public static final int STATE_PREPARED = 4;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSED = 6;
    public static final int STATE_STOPPED = 7;
    public static final int STATE_COMPLETED = 8;

    private static final int MAX_RETRIES = 3;

    private final String url;
    private final SurfaceView surfaceView;
    private final VideoPlayerCallback callback;
    /**
     * One main-looper handler carries both the progress reports and the delayed retries, so
     * removeCallbacksAndMessages(null) cancels both at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private int state = STATE_IDLE;
    private boolean userPaused;
    /**
     * -1 means no saved position; any value from 0 up is a millisecond position waiting to be
     * applied.
     */
    private int lastPosition = -1;
    private int retries;
    private SeekBar seekBar;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && state == STATE_PLAYING) {
                callback.reportCurrentTime(mediaPlayer.getCurrentPosition());
            }
            // The task reposts itself every second whatever the state and reports only while
            // playing; it stops only when removed, which release does.
            handler.postDelayed(this, 1000);
        }
    };

    public VideoPlayer(String url, SurfaceView surfaceView, VideoPlayerCallback callback) {
        this.url = url;
        this.surfaceView = surfaceView;
        this.callback = callback;
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer == null) {
                    // With no player yet, prepare now. A player that outlived an earlier surface
                    // only gets the new display attached.
                    prepare();
                } else {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    // Only the display is detached; the player and its position are kept for the
                    // next surface.
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        // A surface that is already valid produced its surfaceCreated before the callback was
        // added, so prepare is started directly.
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            prepare();
        }
    }

    /**
     * As the three-argument player; the seek bar's secondary progress also follows how much of
     * the video is buffered. The caller keeps setting the bar's max and progress.
     */
    public VideoPlayer(String url, SurfaceView surfaceView, VideoPlayerCallback callback, SeekBar seekBar) {
        this(url, surfaceView, callback);
        this.seekBar = seekBar;
    }

    private void prepare() {
        // Dropping any earlier player first means each prepare, including a retry, starts from a
        // new MediaPlayer.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setDisplay(surfaceView.getHolder());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                state = STATE_PREPARED;
                retries = 0;
                callback.reportDuration(mp.getDuration());
                // A stored position is applied before starting, and start then clears it back to
                // -1.
                if (lastPosition >= 0) {
                    mp.seekTo(lastPosition);
                }
                if (!userPaused) {
                    start();
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (seekBar != null) {
                    // Secondary progress is scaled to the bar's max: a max of 1000 with 45%
                    // buffered gives 450.
                    seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = STATE_COMPLETED;
                lastPosition = -1;
                callback.overTime();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state = STATE_ERROR;
                callback.error(what);
                callback.handleErrorInfo(String.valueOf(what), String.valueOf(extra));
                retry();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            state = STATE_PREPARING;
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            state = STATE_ERROR;
            retry();
        }
    }

    private void retry() {
        // With MAX_RETRIES at 3, the fourth failure in a row goes to retryError; onPrepared resets
        // retries to 0.
        if (retries < MAX_RETRIES) {
            retries++;
            callback.reGetPlayUrl();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    prepare();
                }
            }, 1000);
        } else {
            callback.retryError();
        }
    }

    public int getPlayerState() {
        return state;
    }

    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        // Only these states call MediaPlayer.start directly. A stopped or failed player is
        // prepared anew, and its onPrepared starts it unless paused. Idle and preparing do
        // nothing.
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETED) {
            mediaPlayer.start();
            state = STATE_PLAYING;
            lastPosition = -1;
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
            callback.playing();
        } else if (state == STATE_STOPPED || state == STATE_ERROR) {
            prepare();
        }
    }

    public void pause() {
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
        }
    }

    /** Whether the user paused playback; a paused player does not start by itself. */
    public void setPause(boolean pause) {
        this.userPaused = pause;
    }

    /** Seeks to time (ms); the second argument is when the user asked. */
    public void seek(int time, long requestTime) {
        // From PREPARED up (playing, paused, stopped, completed) an existing player seeks at once.
        // Otherwise, as while preparing or after an error, the time is saved for onPrepared.
        if (mediaPlayer != null && state >= STATE_PREPARED) {
            mediaPlayer.seekTo(time);
        } else {
            lastPosition = time;
        }
    }

    public boolean isHasLastPosition() {
        return lastPosition >= 0;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    /** The screen went away (true) or came back (false): playing stops and resumes where it was. */
    public void screenStop(boolean stop) {
        if (stop) {
            // The position is saved only when it means something: not before prepare and not after
            // completion.
            if (mediaPlayer != null && state >= STATE_PREPARED && state != STATE_COMPLETED) {
                lastPosition = mediaPlayer.getCurrentPosition();
            }
            handler.removeCallbacksAndMessages(null);
            release();
            state = STATE_STOPPED;
        } else if (mediaPlayer == null) {
            prepare();
        }
    }

    private void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void clean() {
        handler.removeCallbacksAndMessages(null);
        release();
        state = STATE_IDLE;
    }
}
