/*
 * Holds what the small video players share: a container with the video texture at index 0 and the
 * controller above it, the state code, the url and audio focus. When a texture view set up through
 * initTextureView and addTextureView gets its first texture, that texture is kept and
 * openMediaPlayer runs; later attachments reuse it. release saves the play position for the url,
 * then releasePlayer frees focus, view, surface and texture and returns the state to idle.
 */
package cn.v6.smallvideo.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.v6.smallvideo.abstracts.BaseVideoPlayerController;
import cn.v6.smallvideo.interfaces.ISmallVideoPlayer;
import cn.v6.smallvideo.util.SmallVideoUtils;

/**
 * Base of the small video players: a container with the video texture and the controller above
 * it, the playing state (see SmallVideoPlayer for the codes), the source url and audio focus. The
 * subclass opens its media player once the texture is available (openMediaPlayer).
 */
public abstract class BaseSmallVideoPlayer extends FrameLayout implements ISmallVideoPlayer,
        TextureView.SurfaceTextureListener {

    /**
     * Idle is 0, the only state code defined here; isIdle and release test against it.
     */
    protected static final int STATE_IDLE = 0;

    protected Context mContext;
    protected int mCurrentState = STATE_IDLE;
    protected String mUrl;
    protected FrameLayout mContainer;
    protected BaseVideoPlayerController mController;
    protected SmallVideoTextureView mTextureView;
    protected SurfaceTexture mSurfaceTexture;
    protected Surface mSurface;
    protected AudioManager mAudioManager;

    public BaseSmallVideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public BaseSmallVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url) {
        mUrl = url;
    }

    /**
     * The controller is shown over the video and drives this player.
     */
    public void setController(BaseVideoPlayerController controller) {
        // The old controller is removed from the container first, so swapping, or passing null,
        // leaves at most one controller attached.
        if (mController != null) {
            mContainer.removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            controller.setVideoPlayer(this);
            // A view may have only one parent, so the controller is detached from any other group
            // before it is added over the video.
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            mContainer.addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    /**
     * Focus is requested only when no manager is held. releasePlayer abandons focus and clears the
     * field, so the next call asks again.
     */
    protected void initAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    protected void initTextureView() {
        if (mTextureView == null) {
            mTextureView = new SmallVideoTextureView(mContext);
            mTextureView.setSurfaceTextureListener(this);
        }
    }

    /**
     * Removing first lets this run more than once without adding the same child twice, and index 0
     * keeps the video beneath the controller.
     */
    protected void addTextureView() {
        mContainer.removeView(mTextureView);
        mContainer.addView(mTextureView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Only the first texture is kept and opens the player; it stays set until releasePlayer
        // clears it.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surfaceTexture;
            openMediaPlayer();
        } else {
            // A re-attached view gets the texture the player already draws on.
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning false tells TextureView not to release the texture itself. This returns true only
     * after releasePlayer has cleared mSurfaceTexture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The texture is kept while the player still uses it.
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Remembers where playback was and releases the player.
     */
    public void release() {
        // The position is saved only when a url is set and playback has left idle. For example, a
        // video paused at 4000 ms is saved with its url before teardown.
        if (mUrl != null && mCurrentState != STATE_IDLE) {
            SmallVideoUtils.savePlayPosition(mContext, mUrl, getCurrentPosition());
        }
        releasePlayer();
    }

    public void releasePlayer() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
            mAudioManager = null;
        }
        // The view is detached before the surface and texture are released. The texture is freed
        // here because onSurfaceTextureDestroyed declines to free it while it is still set.
        if (mTextureView != null) {
            mContainer.removeView(mTextureView);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        // Back to idle, so isIdle is true and a further release skips saving a position.
        mCurrentState = STATE_IDLE;
    }

    public abstract void start();

    public abstract void start(int position);

    public abstract void restart();

    public abstract void pause();

    public abstract void seekTo(int time);

    public abstract void continueFromLastPosition(boolean isContinue);

    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract int getBufferPercentage();

    /**
     * Called from onSurfaceTextureAvailable when the first texture arrives; mSurfaceTexture is
     * already set by then.
     */
    protected abstract void openMediaPlayer();
}
