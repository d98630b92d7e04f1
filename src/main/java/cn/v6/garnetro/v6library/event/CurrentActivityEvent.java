package cn.v6.garnetro.v6library.event;

import android.app.Activity;

/**
 * Tells which activity is now in front.
 */
public class CurrentActivityEvent {

    private final Activity activity;

    public CurrentActivityEvent(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
