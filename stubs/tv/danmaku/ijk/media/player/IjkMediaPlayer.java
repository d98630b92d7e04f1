// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): a plain replacement; there is no native decoder, so prepareAsync reports onError(MEDIA_ERROR_UNKNOWN).
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * A player without a decoder: sources are accepted, but preparing fails with
 * MEDIA_ERROR_UNKNOWN (reported on the main thread, as the native player would), so playback
 * never starts and isPlaying() stays false.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_DEBUG = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private boolean released;

    /**
     * Empty here, so the loader is never called; ijkplayer loads its native libraries through it
     * on the first call.
     */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public static void native_setLogLevel(int level) {
    }

    @Override
    public void setDataSourceType(int type) {
    }

    /**
     * Ignores the path, unlike ijkplayer, which hands it to the native player to open when
     * prepared.
     */
    @Override
    public void setDataSource(String path) {
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
    }

    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void prepareAsync() {
        main.post(new Runnable() {
            @Override
            public void run() {
                OnErrorListener l = onErrorListener;
                if (!released && l != null) {
                    l.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                }
            }
        });
    }

    /**
     * Does nothing, where ijkplayer starts native playback.
     */
    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
        released = true;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
