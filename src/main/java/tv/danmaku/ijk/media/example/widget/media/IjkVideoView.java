/*
 * Hosts a TextureView and one player at a time, connected through a Surface built from the view's
 * SurfaceTexture. The texture and the player can arrive in either order: whichever comes second
 * binds them through openSurface, which creates the Surface lazily once the texture exists.
 * setVideoPath replaces any existing player with a new one and prepares it asynchronously. The
 * started flag, the path and the listeners outlive each player, so playback begins on prepare only
 * if start was called. Player events go on to the listeners set on this view, and texture
 * lifecycle events go to the render callback.
 */
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view of the player: a TextureView plus an ijk media player that plays the set path on it.
 * The recording (mu_record_*) is done by the native player build, which is not present here, so
 * those calls report failure (-1) and record nothing.
 */
public class IjkVideoView extends FrameLayout implements IRenderView {

    private static final String TAG = "IjkVideoView";
    private static final int RECORD_UNSUPPORTED = -1;

    private final TextureView textureView;
    private IMediaPlayer mediaPlayer;
    /**
     * Wraps surfaceTexture; openSurface creates it on demand and it is released when the texture
     * is destroyed.
     */
    private Surface surface;
    /**
     * Non-null only while the TextureView's texture is available.
     */
    private SurfaceTexture surfaceTexture;
    private String path;
    private int pathType;
    private boolean backgroundPlayEnabled;
    private boolean inBackground;
    /**
     * Whether playback was asked for; it survives player replacement, so a player prepared later
     * starts playing.
     */
    private boolean started;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private VideoSizeChangedListener videoSizeChangedListener;
    private IjkPlayerHandler.RenderCallback renderCallback;

    private final ISurfaceHolder surfaceHolder = new ISurfaceHolder() {
        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            // With no texture yet, openSurface returns null and the player gets no surface;
            // onSurfaceTextureAvailable binds it again later.
            if (mp != null) {
                mp.setSurface(openSurface());
            }
        }

        @Nullable
        @Override
        public Surface openSurface() {
            // Reuses the existing Surface, so binding again doesn't make a second Surface for the
            // same texture.
            if (surface == null && surfaceTexture != null) {
                surface = new Surface(surfaceTexture);
            }
            return surface;
        }
    };

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // Stored before binding because openSurface needs it; mediaPlayer may still be
                // null here, in which case openVideo binds once it creates one.
                surfaceTexture = texture;
                surfaceHolder.bindToMediaPlayer(mediaPlayer);
                if (renderCallback != null) {
                    renderCallback.onSurfaceCreated(surfaceHolder, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                if (renderCallback != null) {
                    renderCallback.onSurfaceChange();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // The render callback hears of the loss first; the player is then detached before
                // the Surface is released, so it never keeps a released Surface.
                if (renderCallback != null) {
                    renderCallback.onSurfaceDestroyed(surfaceHolder);
                }
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                surfaceTexture = null;
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Only the background-play flag is taken from config; with a null config the flag keeps its
     * current value.
     */
    public void initVideoView(Context context, IjkPlayerHandler.Config config) {
        if (config != null) {
            backgroundPlayEnabled = config.mEnableBackgroundPlay;
        }
    }

    /**
     * pathType 1 is a live stream, anything else a file or video on demand.
     */
    public void setVideoPath(String path, int pathType) {
        this.path = path;
        this.pathType = pathType;
        openVideo();
    }

    private void openVideo() {
        // With no path there is nothing to open; calling start before setVideoPath only sets
        // started.
        if (path == null) {
            return;
        }
        // Releases any earlier player so only one exists at a time.
        releasePlayer();
        IMediaPlayer player = new IjkMediaPlayer();
        mediaPlayer = player;
        // pathType 1 maps to data source type 1, and every other value maps to 0.
        player.setDataSourceType(pathType == 1 ? 1 : 0);
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Honours a start call made while preparing; a start after prepare has already
                // called the player directly.
                if (started) {
                    mp.start();
                }
                // Reports the view's own size, not the video's, and only once the view has been
                // laid out (width above 0).
                if (videoSizeChangedListener != null && getWidth() > 0) {
                    videoSizeChangedListener.onVideoSizeChanged(getWidth(), getHeight());
                }
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // An error counts as handled only when a listener exists and returns true;
                // otherwise the player gets false.
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
            }
        });
        // Order matters: data source first, then the surface if a texture exists, then
        // prepareAsync, whose completion arrives in onPrepared.
        try {
            player.setDataSource(getContext(), Uri.parse(path), null);
            surfaceHolder.bindToMediaPlayer(player);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "Unable to open content: " + path, e);
            if (onErrorListener != null) {
                onErrorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void start() {
        // Set even without a player, so a player opened later starts once it is prepared.
        started = true;
        inBackground = false;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stopPlayback() {
        // Clearing started keeps a player that is still preparing from starting when prepare
        // finishes.
        started = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * clearTargetState true also forgets the path, so nothing restarts.
     */
    public void release(boolean clearTargetState) {
        // With clearTargetState false, only the player is dropped and started and path keep their
        // values.
        releasePlayer();
        if (clearTargetState) {
            started = false;
            path = null;
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // Reset before release; mediaPlayer is then nulled so later calls on the view treat it
            // as having no player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isBackgroundPlayEnabled() {
        return backgroundPlayEnabled;
    }

    /**
     * Keeps the player going without its surface while the page is hidden.
     */
    public void enterBackground() {
        inBackground = true;
    }

    public void stopBackgroundPlay() {
        inBackground = false;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setVideoSizeChangedListener(VideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    public void setRenderCallback(IjkPlayerHandler.RenderCallback callback) {
        renderCallback = callback;
    }

    public int mu_record_open(String path) {
        return RECORD_UNSUPPORTED;
    }

    public int mu_record_start() {
        return RECORD_UNSUPPORTED;
    }

    public int mu_record_pause() {
        return RECORD_UNSUPPORTED;
    }

    public int mu_record_close() {
        return RECORD_UNSUPPORTED;
    }

    /**
     * Seconds recorded so far.
     */
    public long mu_record_gettim() {
        return 0;
    }

    /**
     * Given the view's width and height when the player finishes preparing.
     */
    public interface VideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }
}
