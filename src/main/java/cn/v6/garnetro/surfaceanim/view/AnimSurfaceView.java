/*
 * A SurfaceView subclass that only forwards the four standard view constructors to its parent,
 * giving the animation code a named surface type to draw on and to extend.
 */
package cn.v6.garnetro.surfaceanim.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface the animations are drawn on (by an AnimViewControl).
 */
public class AnimSurfaceView extends SurfaceView {

    public AnimSurfaceView(Context context) {
        super(context);
    }

    public AnimSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four-argument super constructor exists only from Lollipop, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnimSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
