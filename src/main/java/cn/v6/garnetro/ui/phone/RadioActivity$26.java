/*
 * Touch listener that detects a rightward swipe and asks the activity to hide swipeView through
 * access$7900, passing swipeTarget.
 */
package cn.v6.garnetro.ui.phone;

import android.view.MotionEvent;
import android.view.View;

/**
 * 右滑隐藏视图
 */
class RadioActivity$26 implements View.OnTouchListener {
    /**
     * Touch-down coordinates, kept from ACTION_DOWN until ACTION_UP of the same gesture.
     */
    float downX = 0, downY = 0;
    final RadioActivity activity;

    RadioActivity$26(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float offsetX = event.getX() - downX;
                float offsetY = event.getY() - downY;
                // A swipe counts only if it is mostly horizontal and more than 80 pixels to the
                // right. For example, dx 120 and dy 30 passes, but dx 60 does not. swipeView must
                // also still have translationX 0.
                if (Math.abs(offsetX) > Math.abs(offsetY)) {
                    if (offsetX > 80) {
                        if (this.activity.swipeView.getTranslationX() == 0) {
                            RadioActivity.access$7900(this.activity, this.activity.swipeView, this.activity.swipeTarget);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets the view's own touch handling run as well.
        return false;
    }
}
