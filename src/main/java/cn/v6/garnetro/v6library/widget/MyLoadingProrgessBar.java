/*
 * A vertical, centred column of a 40 dp spinner and a grey 13 sp label, both built in code. The
 * label stays gone until setLoadText gives it non-empty text.
 */
package cn.v6.garnetro.v6library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * The loading indicator placed in layouts: a spinner with an optional text under it.
 */
public class MyLoadingProrgessBar extends LinearLayout {

    private TextView loadText;

    public MyLoadingProrgessBar(Context context) {
        this(context, null);
    }

    public MyLoadingProrgessBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLoadingProrgessBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context), new LayoutParams(DensityUtil.dip2px(40), DensityUtil.dip2px(40)));
        loadText = new TextView(context);
        loadText.setTextColor(Color.GRAY);
        loadText.setTextSize(13);
        loadText.setVisibility(View.GONE);
        addView(loadText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLoadText(String text) {
        loadText.setText(text);
        // Null or empty text hides the label, and GONE keeps it from taking space, so the spinner
        // alone is centred.
        loadText.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
