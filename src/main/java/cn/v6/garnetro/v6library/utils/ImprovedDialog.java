/*
 * A message dialog built entirely in code, with a white rounded panel holding a title, a message
 * and a row of two equal-width buttons. The constructor fixes the layout once, and the type
 * argument decides whether the cancel button is shown. The setters change only the texts
 * afterwards. Each button click goes to onClick, which calls the matching listener method when a
 * listener is set and then dismisses the dialog.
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
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;

/**
 * The app's message dialog: a title, a message and one or two buttons. The views are built in
 * code. Either button notifies the listener and then dismisses the dialog.
 */
public class ImprovedDialog extends Dialog implements View.OnClickListener {

    /**
     * Any type other than type_two_buttons, not only this value, leaves the cancel button hidden.
     */
    public static final int type_one_button = 0;
    public static final int type_two_buttons = 2;

    /**
     * Only gravity_left changes the message alignment; any other value centres it.
     */
    public static final int gravity_center = 1;
    public static final int gravity_left = 2;

    private final TextView title;
    private final TextView content;
    private final TextView cancel;
    private final TextView ok;
    private ImprovedDialogListener listener;

    /**
     * The type and gravity arguments are read only here, so changing the layout later means
     * building a new dialog.
     */
    public ImprovedDialog(Context context, int type, int gravity) {
        super(context, R.style.ImprovedDialog);
        // The window feature has to be requested before setContentView below, or the framework
        // rejects the request.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        int pad = DensityUtil.dip2px(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtil.dip2px(8));
        root.setBackground(bg);
        root.setMinimumWidth(DensityUtil.dip2px(270));

        title = new TextView(context);
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, 0);
        root.addView(title);

        content = new TextView(context);
        content.setTextSize(15);
        content.setTextColor(Color.DKGRAY);
        // Left alignment uses START rather than LEFT, so right-to-left layouts mirror it.
        content.setGravity(gravity == gravity_left ? Gravity.START : Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        root.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancel = makeButton(context);
        ok = makeButton(context);
        ok.setTextColor(Color.rgb(0xff, 0x4d, 0x6a));
        // Both buttons use width 0 with weight 1, so they split the row in halves; when cancel is
        // GONE, ok takes the whole width.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, DensityUtil.dip2px(45), 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, DensityUtil.dip2px(45), 1));
        if (type != type_two_buttons) {
            cancel.setVisibility(View.GONE);
        }
        root.addView(buttons);

        setContentView(root);
        // A tap outside does not close the dialog, so the user has to choose a button.
        setCanceledOnTouchOutside(false);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    private static TextView makeButton(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(Color.GRAY);
        return tv;
    }

    public void setImprovedTitle(CharSequence text) {
        title.setText(text);
        // An empty or null title collapses the title view, so the message moves to the top of the
        // panel.
        title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setImprovedContent(CharSequence text) {
        content.setText(text);
    }

    public void setImprovedConfirmText(CharSequence text) {
        ok.setText(text);
    }

    public void setImprovedCancelText(CharSequence text) {
        cancel.setText(text);
    }

    public void setImprovedDialogListener(ImprovedDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == cancel) {
            if (listener != null) {
                listener.OnCancelClick();
            }
        } else if (v == ok) {
            if (listener != null) {
                listener.OnOkClick();
            }
        }
        // The dialog is dismissed even without a listener, and it is dismissed after the callback
        // has returned.
        dismiss();
    }

    public interface ImprovedDialogListener {
        void OnOkClick();

        void OnCancelClick();
    }
}
