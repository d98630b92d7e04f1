/*
 * Plays a small video through an Android MediaPlayer on top of BaseSmallVideoPlayer, which
 * supplies the state, URL, context, controller, container, surface and texture view fields used
 * here. start() sets up audio, the player and the texture view only from STATE_IDLE, while
 * openMediaPlayer registers this class for every player callback and prepares asynchronously.
 * State is kept as plain numbers in mCurrentState, and every change is pushed to
 * mController.onPlayStateChanged. Changes come from pause and restart on the caller side and from
 * onPrepared, onInfo, onError and onCompletion on the player side.
 */
package cn.v6.smallvideo.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;

import cn.v6.smallvideo.util.SmallVideoUtils;

import java.io.IOException;

public class SmallVideoPlayer extends BaseSmallVideoPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private MediaPlayer mediaPlayer;
    /**
     * Updated only from onBufferingUpdate.
     */
    private int bufferPercentage;
    /**
     * Position to seek to after preparation; 0 means no seek.
     */
    private int startPosition;
    private String TAG = getClass().getSimpleName();
    private boolean continuePlayback = false;

    public SmallVideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public SmallVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Outside STATE_IDLE this only logs a warning and changes nothing.
     */
    @Override
    public void start() {
        // 0: idle
        if (mCurrentState == STATE_IDLE) {
            initAudioManager();
            initViews();
            initTextureView();
            addTextureView();
        } else {
            Log.w(TAG, "VideoPlayer只有在mCurrentState == STATE_IDLE时才能调用start方法.");
        }
    }

    /**
     * Creates the MediaPlayer once and reuses it until releasePlayer nulls it.
     */
    private void initViews() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * The position is stored before start(), so it is in place when onPrepared runs.
     */
    @Override
    public void start(int position) {
        startPosition = position;
        start();
    }

    /**
     * Resumes 4 to 3 and 6 to 5; from 7 or -1 it resets the player and opens the source again; any
     * other state only logs.
     */
    @Override
    public void restart() {
        if (mCurrentState == 4) {
            mediaPlayer.start();
            mCurrentState = 3;
            mController.onPlayStateChanged(mCurrentState);
        } else if (mCurrentState == 6) {
            mediaPlayer.start();
            mCurrentState = 5;
            mController.onPlayStateChanged(mCurrentState);
        } else if (mCurrentState == 7 || mCurrentState == -1) {
            mediaPlayer.reset();
            openMediaPlayer();
        } else {
            Log.e(TAG, "VideoPlayer在mCurrentState == " + mCurrentState + "时不能调用restart()方法.");
        }
    }

    /**
     * Moves 3 to 4 or 5 to 6; after the first branch sets 4, the second check no longer matches,
     * so at most one branch runs.
     */
    @Override
    public void pause() {
        if (mCurrentState == 3) {
            mediaPlayer.pause();
            mCurrentState = 4;
            mController.onPlayStateChanged(mCurrentState);

        }
        if (mCurrentState == 5) {
            mediaPlayer.pause();
            mCurrentState = 6;
            mController.onPlayStateChanged(mCurrentState);

        }
    }

    /**
     * Has no effect before the player is created.
     */
    @Override
    public void seekTo(int time) {
        if (mediaPlayer != null)
            mediaPlayer.seekTo(time);
    }

    @Override
    public void continueFromLastPosition(boolean isContinue) {
        continuePlayback = isContinue;
    }

    @Override
    public int getDuration() {
        // Returns 0 when no player exists.
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    /**
     * Nulling the field makes initViews build a fresh player next time; the base class releases
     * its part afterwards.
     */
    @Override
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.releasePlayer();
    }

    /**
     * With looping on, playback wraps to the start instead of finishing. The Surface is built from
     * the texture once and reused on later opens.
     */
    @Override
    protected void openMediaPlayer() {
        // 屏幕保持亮
        mContainer.setKeepScreenOn(true);

        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setLooping(true);

        try {
            mediaPlayer.setDataSource(mUrl);
            if (mSurface == null) {
                mSurface = new Surface(mSurfaceTexture);
            }
            mediaPlayer.setSurface(mSurface);
            mediaPlayer.prepareAsync();
            // State 1 is set only if nothing threw. An IOException logs and moves to state -1.
            mCurrentState = 1;
            mController.onPlayStateChanged(mCurrentState);
        } catch (IOException e) {
            Log.e(TAG, "打开播放器发生错误" + e.toString());
            mCurrentState = -1;
            mController.onPlayStateChanged(mCurrentState);
        }
    }


    /**
     * Playback starts at once, then seeks: first to the saved position if continuePlayback is set,
     * then to startPosition if it is nonzero, so with a saved 12000 and startPosition 3000 it ends
     * at 3000. startPosition is not cleared, so a reopen from restart seeks there again.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mCurrentState = 2;
        mController.onPlayStateChanged(mCurrentState);
        mediaPlayer.start();
        if (continuePlayback) {
            mediaPlayer.seekTo(SmallVideoUtils.getSavedPlayPosition(mContext, mUrl));
        }

        if (startPosition != 0) {
            mediaPlayer.seekTo(startPosition);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercentage = percent;
    }

    /**
     * Rendering start moves to 3; buffering start goes to 6 from 4 or 6 and to 5 otherwise;
     * buffering end maps 5 back to 3 and 6 back to 4. Returning true marks every info event
     * handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            //播放器开始渲染
            mCurrentState = 3;
            mController.onPlayStateChanged(mCurrentState);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            //MediaPlayer暂时不播放，以缓冲更多的数据
            if (mCurrentState == 4 || mCurrentState == 6) {
                mCurrentState = 6;
            } else {
                mCurrentState = 5;
            }
            mController.onPlayStateChanged(mCurrentState);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            //填充缓冲区后，MediaPlayer恢复播放/暂停
            if (mCurrentState == 5) {
                mCurrentState = 3;
                mController.onPlayStateChanged(mCurrentState);
            }
            if (mCurrentState == 6) {
                mCurrentState = 4;
                mController.onPlayStateChanged(mCurrentState);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
            //视频不能seekTo,为直播视频
            Log.e(TAG, "视频不能seekTo，为直播视频");
        } else {
            Log.e(TAG, "onInfo ——> what：" + what);
        }
        return true;
    }

    /**
     * Codes where what or extra equals -38 or Integer.MIN_VALUE leave the state untouched;
     * returning true marks the error handled, so MediaPlayer does not follow it with onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (what != -38
                && what != Integer.MIN_VALUE &&
                extra != -38
                && extra != Integer.MIN_VALUE) {
            mCurrentState = -1;
            mController.onPlayStateChanged(mCurrentState);
            Log.e(TAG, "onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra);
        }
        return true;
    }

    /**
     * State 7 lets restart reopen the source; the screen no longer needs to stay on.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mCurrentState = 7;
        mController.onPlayStateChanged(mCurrentState);
        mContainer.setKeepScreenOn(false);
    }

    /**
     * Passes the new video size to the texture view so it can fit its layout.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        mTextureView.adaptVideoSize(width, height);
    }
}
