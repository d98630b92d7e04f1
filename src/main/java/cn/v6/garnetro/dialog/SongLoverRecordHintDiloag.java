/*
 * Shows a titleless confirmation dialog before a recording starts. The confirm button reports to
 * the caller's SongRecordCallback and then closes, while cancel only closes. Everything is set up
 * in the constructor, so the views exist as soon as the object is built.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import cn.v6.garnetro.R;

/**
 * 型男美女录制提示
 */

public class SongLoverRecordHintDiloag extends Dialog {
    SongRecordCallback callback;

    public SongLoverRecordHintDiloag(@NonNull Context context, SongRecordCallback confirmCallback) {
        super(context, R.style.normal_dialog_style);
        this.callback = confirmCallback;
        // The no-title feature must be requested before setContentView runs on the next line,
        // because Android rejects feature requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_song_lover_record_hint);
        init();
    }

    private void init() {
        setClickListeners();
    }

    private void setClickListeners() {
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onClickConfirm();
                }
                dismiss();
            }
        });
    }


    public interface SongRecordCallback {
        void onClickConfirm();
    }
}
