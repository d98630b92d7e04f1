/*
 * Builds five orange TextViews in a horizontal row and rewrites all of them from a clamped score
 * on each setStar call. The constructor ends with setStar(0), so a new bar shows five empty stars.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars showing a score from 0 to 5. Half a star or more of the remainder is shown
 * as a half star.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final String FULL = "\u2605";
    private static final String EMPTY = "\u2606";
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView starView = new TextView(context);
            starView.setTextColor(Color.parseColor("#FFB400"));
            starView.setTextSize(12);
            addView(starView);
        }
        setStar(0);
    }

    public void setStar(float star) {
        // Clamps to 0..5, so -1 becomes 0 and 7.3 becomes 5.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        int full = (int) this.star;
        // Example: 3.6 gives full = 3 and half = true, so stars 0 to 2 are full, star 3 is a full
        // star at half alpha and star 4 is empty; 3.4 gives three full and two empty.
        boolean half = this.star - full >= 0.5f;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Relies on the constructor having added exactly STAR_COUNT TextViews as the first
            // children, in order.
            TextView starView = (TextView) getChildAt(i);
            if (i < full) {
                starView.setText(FULL);
                starView.setAlpha(1f);
            } else if (i == full && half) {
                starView.setText(FULL);
                starView.setAlpha(0.5f);
            } else {
                starView.setText(EMPTY);
                starView.setAlpha(1f);
            }
        }
    }

}
