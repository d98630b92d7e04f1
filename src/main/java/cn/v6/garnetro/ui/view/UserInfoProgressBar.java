/*
 * A ProgressBar drawn in the platform horizontal style by default, passed as the default style
 * attribute from both constructors.
 */
package cn.v6.garnetro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal level / wealth progress on the profile page.
 */
public class UserInfoProgressBar extends ProgressBar {

    public UserInfoProgressBar(Context context) {
        this(context, null);
    }

    public UserInfoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
