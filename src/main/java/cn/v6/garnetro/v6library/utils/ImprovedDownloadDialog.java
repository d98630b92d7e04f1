/*
 * A modal download-progress dialog: the themed constructors inflate a fixed layout, cache its
 * title, buttons, divider and progress views, then restyle the button row according to the type
 * code. Callers drive it through setters for progress, status text and labels. A click on either
 * button notifies the optional listener and then dismisses the dialog.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.widget.NumberProgressBar;

public class ImprovedDownloadDialog extends Dialog implements View.OnClickListener {

    /**
     * Type codes read by initView: 0 and 1 collapse the row to a single confirm button, while any
     * other value, including type_two_buttons, keeps both buttons as the layout defines them.
     */
    public static final int type_gray_button = 0;
    public static final int type_red_button = 1;
    public static final int type_two_buttons = 2;

    public static final int gravity_center = 1;
    public static final int gravity_left = 2;

    private TextView title;
    private TextView cancel;
    private TextView ok;
    private ImageView onePxLineVertical;
    private Context context;
    private LinearLayout progressPart;
    private NumberProgressBar update_progress;
    private TextView update_progress_text;

    // gray_one_button
    // red_one_button
    private int type;
    private int gravity;

    private ImprovedDialogListener listener;

    /**
     * Only calls the Dialog constructor, so no content view is set and the view fields stay
     * unassigned; the themed constructors below do that work.
     */
    public ImprovedDownloadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ImprovedDownloadDialog(Context context, int type, int gravity) {

        this(context, R.style.ImprovedDialog, type, gravity);
    }

    public ImprovedDownloadDialog(Context context, int theme, int type, int gravity) {
        super(context, theme);
        this.type = type;
        this.gravity = gravity;
        this.context = context;

        // requestFeature must run before setContentView, since Android rejects window features
        // requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.phone_dialog_download);

        initView();
        initListener();
        // Touches outside the window no longer dismiss it; the back key still follows the dialog's
        // cancelable setting.
        setCanceledOnTouchOutside(false);

    }

    private void initListener() {
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    private void initView() {

        title = (TextView) findViewById(R.id.title);
        cancel = (TextView) findViewById(R.id.cancel);
        ok = (TextView) findViewById(R.id.ok);
        onePxLineVertical = (ImageView) findViewById(R.id.onePxLineVertical);

        progressPart = (LinearLayout)findViewById(R.id.progressPart);

        update_progress = (NumberProgressBar) findViewById(R.id.update_progress);

        update_progress_text = (TextView) findViewById(R.id.update_progress_text);

        // gray
        if (type == type_gray_button) {
            // Hiding cancel and the divider leaves ok alone in the row, hence the centered button
            // background; the gray type also switches ok to the cancel text color.
            cancel.setVisibility(View.GONE);
            onePxLineVertical.setVisibility(View.GONE);
            ok.setBackgroundResource(R.drawable.rooms_third_dialog_center_button_selecter);
            ok.setTextColor(context.getResources().getColor(R.color.cancelButtonText));
        } else if (type == type_red_button) { // red
            cancel.setVisibility(View.GONE);
            onePxLineVertical.setVisibility(View.GONE);
            ok.setBackgroundResource(R.drawable.rooms_third_dialog_center_button_selecter);
        }
    }

    /**
     * The value goes straight to NumberProgressBar with no clamping here.
     */
    public void setProgress(int percent) {
        update_progress.setProgress(percent);
    }

    public void setProgressText(String text) {
        update_progress_text.setText(text);
    }

    public void setImprovedTitle(CharSequence text) {
        title.setText(text);
    }

    public void setImprovedConfirmText(CharSequence text) {
        ok.setText(text);
    }

    public void setImprovedCancelText(CharSequence text) {
        cancel.setText(text);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so its callback sees the dialog still showing; with no
        // listener the click just dismisses.
        int id = v.getId();
        if (id == R.id.cancel) {
            if (this.listener != null) {
                this.listener.OnCancelClick();
            }
            dismiss();
        } else if (id == R.id.ok) {
            if (this.listener != null) {
                this.listener.OnOkClick();
            }
            dismiss();
        }
    }

    public void setImprovedDialogListener(ImprovedDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Without an access modifier this interface is package-private, so only classes in this
     * package can implement it.
     */
    interface ImprovedDialogListener {
        void OnOkClick();

        void OnCancelClick();
    }
}
