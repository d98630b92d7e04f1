/*
 * Builds two stacked, centered text lines in code, a white packet count and a gold timer, and
 * starts with a count of 0; callers push both values as strings.
 */
package cn.v6.garnetro.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Red packet entry of the gift box: the number of red packets held and the time until the next
 * refresh (seconds).
 */
public class RedPacketView extends LinearLayout {

    private final TextView numView;
    private final TextView timeView;

    public RedPacketView(Context context) {
        this(context, null);
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        numView = new TextView(context);
        numView.setTextColor(Color.WHITE);
        numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeView = new TextView(context);
        timeView.setTextColor(0xFFFFD700);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(numView);
        addView(timeView);
        setRedPacketNum("0");
    }

    public void setRedPacketNum(String num) {
        // The value is shown as given after a 红包 prefix, so "3" reads 红包 3.
        numView.setText("红包 " + num);
    }

    public void updateRedPacketTime(String seconds) {
        // Appends s to the given seconds, so "45" reads 45s; the timer line is blank until the
        // first call.
        timeView.setText(seconds + "s");
    }
}
