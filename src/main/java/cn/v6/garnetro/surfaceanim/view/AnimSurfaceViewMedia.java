/*
 * Every constructor sets up this animation surface the same way through init(). The surface is
 * placed in front of the window as a media overlay, with a translucent pixel format and a
 * transparent background, so only the pixels that animations draw cover the content beneath it.
 */
package cn.v6.garnetro.surfaceanim.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;

/**
 * Description： 动画播放底层SurfaceView
 */
public class AnimSurfaceViewMedia extends AnimSurfaceView {

    public AnimSurfaceViewMedia(Context context) {
        super(context);
        init();
    }

    public AnimSurfaceViewMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimSurfaceViewMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnimSurfaceViewMedia(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * This runs from each constructor right after super, so every creation path gets the same
     * settings. The z-order calls take effect only if made before the surface is attached to a
     * window.
     */
    public void init(){
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setBackgroundColor(Color.TRANSPARENT);
    }
}
