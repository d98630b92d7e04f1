/*
 * Turns touches on the animation surface into banner taps: a press looks up the area under the
 * finger in the shared SurfaceTouchManager, and the release fires the callback for that same area.
 * The area found is kept in pressedEntity between events, so a gesture counts only if it started
 * on an area. cleanData empties both that field and the shared manager.
 */
package cn.v6.garnetro.surfaceanim.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.v6.garnetro.surfaceanim.flybanner.utils.touch.SurfaceTouchManager;
import cn.v6.garnetro.surfaceanim.flybanner.utils.touch.TouchEntity;

/**
 * An animation surface whose banners can be tapped: a tap on a registered area opens its web
 * link, or else its room. Taps elsewhere pass to the views below.
 */
public class AnimSurfaceViewTouch extends AnimSurfaceView {

    public interface AnimCallback {
        void goWeb(String linkUrl);

        void goRoom(String rid, String ruid);
    }

    /**
     * Null until setOnAnimCallback is called; while null, taps are still consumed but do nothing.
     */
    private AnimCallback animCallback;
    private TouchEntity pressedEntity;

    public AnimSurfaceViewTouch(Context context) {
        super(context);
    }

    public AnimSurfaceViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimSurfaceViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnimSurfaceViewTouch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnAnimCallback(AnimCallback animCallback) {
        this.animCallback = animCallback;
    }

    /**
     * Forgets the touchable areas (e.g. when the room changes).
     */
    public void cleanData() {
        pressedEntity = null;
        SurfaceTouchManager.getDefault().clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are truncated to whole pixels for the lookup; returning true only on
                // a hit claims the rest of the gesture, while false lets the views beneath handle
                // it.
                pressedEntity = SurfaceTouchManager.getDefault().findTouchEntity((int) event.getX(), (int) event.getY());
                return pressedEntity != null;
            // The area found at press time is used even if the finger lifts elsewhere; the field
            // is cleared first so a later stray UP cannot fire it twice.
            case MotionEvent.ACTION_UP:
                TouchEntity entity = pressedEntity;
                pressedEntity = null;
                if (entity == null) {
                    return false;
                }
                // performClick notifies any click listener and sends the accessibility click event
                // before the banner callback runs.
                performClick();
                onTouchEntity(entity);
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedEntity = null;
                return false;
            default:
                return pressedEntity != null;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTouchEntity(TouchEntity entity) {
        TouchEntity.TouchParameter parameter = entity.getTouchParameter();
        if (animCallback == null || parameter == null) {
            return;
        }
        // A non-empty link takes priority; only without one is the room opened, passing rid and
        // the uid as ruid.
        if (!TextUtils.isEmpty(parameter.getLinkUrl())) {
            animCallback.goWeb(parameter.getLinkUrl());
        } else {
            animCallback.goRoom(parameter.getRid(), parameter.getUid());
        }
    }
}
