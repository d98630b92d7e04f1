/*
 * Provides a dialog for adding or editing a song entry and sending the result over the room's chat
 * socket. The constructor stores the mode and texts, sets window flags, inflates the layout, fills
 * the views and wires the two buttons, in that order. Mode 1 shows the supplied texts as hints in
 * empty fields. Mode 2 pre-fills the fields for editing. On confirm, both trimmed fields must be
 * non-empty before the dialog closes and the add or update message is sent.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.utils.ToastUtils;

public class LiveSongManageDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private EditText topEditText;
    private EditText bottomEditText;
    private View cancelView;
    private View okView;
    private int mode;// 1添加 2修改
    private String songId;
    private String titleText;
    private String topText;
    private String bottomText;
    private RoomActivityBusinessable businessable;

    /**
     * The layout must be set before initViews runs, because findViewById only resolves views once
     * the content view exists.
     */
    public LiveSongManageDialog(Activity context, RoomActivityBusinessable businessable, int mode, String songId, String titleText, String topText, String bottomText) {
        super(context, R.style.ImprovedDialogInput);
        this.businessable = businessable;
        this.mode = mode;
        this.songId = songId;
        this.titleText = titleText;
        this.topText = topText;
        this.bottomText = bottomText;
        applyWindowFlags(this);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_live_song_manage);
        initViews();
        bindListeners();
    }

    private void applyWindowFlags(Dialog dialog) {
        // In landscape the dialog window is made fullscreen. In any other orientation it is forced
        // to be non-fullscreen.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        topEditText = (EditText) findViewById(R.id.edit_text_top);
        bottomEditText = (EditText) findViewById(R.id.edit_text_bottom);
        cancelView = findViewById(R.id.cancel);
        okView = findViewById(R.id.ok);
        // The title is set only for modes 1 and 2. Any other mode leaves the layout's defaults in
        // place.
        if (1 == mode) {
            titleView.setText(titleText);
            topEditText.setHint(topText);
            bottomEditText.setHint(bottomText);
        } else if (2 == mode) {
            titleView.setText(titleText);
            topEditText.setText(topText);
            bottomEditText.setText(bottomText);
        }
    }

    private void bindListeners() {
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                // Whitespace is trimmed first, so input made only of spaces counts as empty and is
                // rejected with a toast while the dialog stays open.
                String top = topEditText.getText().toString().trim();
                String bottom = bottomEditText.getText().toString().trim();
                if (TextUtils.isEmpty(top) || TextUtils.isEmpty(bottom)) {
                    ToastUtils.showToast("不能为空，请输入");
                    return;
                }
                // The fields are cleared after dismissing, so a later show of the same dialog
                // starts empty. With any mode other than 1 or 2, the dialog still closes but
                // nothing is sent.
                dismiss();
                topEditText.setText("");
                bottomEditText.setText("");
                if (1 == mode) {// 添加
                    businessable.getChatSocket().sendAddLiveSong(top, bottom);
                } else if (2 == mode) {// 修改
                    // Only the update message carries songId, which identifies the entry being
                    // edited. The add message has no id.
                    businessable.getChatSocket().sendUpdateLiveSong(songId, top, bottom);
                }
                break;
        }

    }

}
