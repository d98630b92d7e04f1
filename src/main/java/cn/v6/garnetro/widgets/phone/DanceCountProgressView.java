package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Progress of the gift counter: a seek bar that only shows progress and takes no touch.
 */
public class DanceCountProgressView extends SeekBar {

    public DanceCountProgressView(Context context) {
        super(context);
    }

    public DanceCountProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
