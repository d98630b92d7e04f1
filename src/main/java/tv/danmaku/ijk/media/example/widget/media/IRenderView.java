package tv.danmaku.ijk.media.example.widget.media;

import android.support.annotation.Nullable;
import android.view.Surface;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The view the video is drawn on.
 */
public interface IRenderView {

    /**
     * The drawing surface of a render view.
     */
    interface ISurfaceHolder {
        void bindToMediaPlayer(IMediaPlayer mp);

        @Nullable
        Surface openSurface();
    }
}
