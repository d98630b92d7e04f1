/*
 * A loading dialog built in code: a spinner with an optional line of white text, on a dark rounded
 * panel. The constructor builds the views and then passes the first text through changeMessage.
 * Callers can swap the text while the dialog is showing.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;

/**
 * A spinner with a short message, shown while a request runs. The views are built in code.
 */
public class ImprovedProgressDialog extends Dialog {

    private final TextView message;

    public ImprovedProgressDialog(Context context, String msg) {
        super(context, R.style.ImprovedDialog);
        // This has to come before setContentView, or the window refuses the feature request.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        int pad = DensityUtil.dip2px(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // An alpha of 0xcc is 204 of 255, so the panel is about 80% opaque black.
        bg.setColor(Color.argb(0xcc, 0, 0, 0));
        bg.setCornerRadius(DensityUtil.dip2px(8));
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setTextSize(14);
        message.setPadding(0, pad / 2, 0, 0);
        root.addView(message);
        setContentView(root);
        // An outside tap does not close it, so it stays up until the code that showed it dismisses
        // it.
        setCanceledOnTouchOutside(false);
        changeMessage(msg);
    }

    public void changeMessage(String msg) {
        message.setText(msg);
        // An empty or null message hides the text view, which leaves only the spinner; for
        // example, new ImprovedProgressDialog(ctx, "") shows no text line.
        message.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}
