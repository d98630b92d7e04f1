/*
 * Shows a full-width panel anchored to the bottom of the screen, 200 dp tall, with three video
 * actions and a close button. The window is configured and the views are wired in onCreate, so
 * none of this exists until the dialog is first shown. Each tap reports a fixed index to the
 * Listener and then dismisses the dialog.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * <p>Description:<视频 Dialog></p>
 *
 */
public class VideoDialog extends Dialog implements View.OnClickListener {
    private Listener listener;
    private View liveView, recordView, uploadView,closeView;

    public VideoDialog(@NonNull Context context, @NonNull Listener listener) {
        super(context, R.style.Video_Dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video);
        setupWindow();
        initViews();
    }

    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // The height is converted from density-independent pixels so the panel keeps the same
        // physical size on any screen density.
        lp.height = DensityUtil.dip2px(200.0F);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void initViews() {
        liveView = findViewById(R.id.tv_video_live);
        recordView = findViewById(R.id.tv_video_record);
        uploadView = findViewById(R.id.tv_video_upload);
        closeView  = findViewById(R.id.iv_close);

        liveView.setOnClickListener(this);
        recordView.setOnClickListener(this);
        uploadView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_video_live:
                // The listener is declared non-null, but each branch still checks it before
                // calling, and the dialog dismisses either way.
                if (listener != null){
                    listener.onItemClick(0);
                }
                dismiss();
                break;
            case R.id.tv_video_record:
                if (listener != null){
                    listener.onItemClick(1);
                }
                dismiss();
                break;
            case R.id.tv_video_upload:
                if (listener != null){
                    listener.onItemClick(2);
                }
                dismiss();
                break;
            case R.id.iv_close:
                if (listener != null){
                    // Closing is reported too, as index 3, before the dismiss, so the caller
                    // learns of the close icon the same way as of the actions.
                    listener.onItemClick(3);
                }
                dismiss();
                break;

        }
    }

    public interface Listener{

//        0:视频直播， 1:录制视频， 2:上传视频， 3:关闭
        void onItemClick(int whichId);
    }
}
