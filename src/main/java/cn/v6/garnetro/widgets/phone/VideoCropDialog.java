/*
 * Shows a progress value in tv_progress. show resets it to 0, setProgressContent formats
 * R.string.video_progress with the given int, and dismiss clears it so the next show starts fresh.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.ContextHolder;

/**
 * 裁切进度框
 */
public class VideoCropDialog extends Dialog {
    private final TextView progressText;

    public VideoCropDialog(@NonNull Context context) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        this.setContentView(R.layout.video_crop_layout);
        // Taps outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);
        progressText = (TextView) this.findViewById(R.id.tv_progress);
    }

    public void setProgressContent(int p) {
        // The format string is read through the ContextHolder context, not the dialog's own; for
        // example, p = 40 is passed as the only format argument.
        progressText.setText(String.format(ContextHolder.getContext().getResources().getString(R.string.video_progress), p));
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, so each showing starts at 0 whatever progress was set earlier.
        progressText.setText(String.format(ContextHolder.getContext().getResources().getString(R.string.video_progress), 0));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        progressText.setText("");
    }
}
