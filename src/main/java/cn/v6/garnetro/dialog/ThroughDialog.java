/*
 * Asks for a room number and an option flag, then hands both to a ThroughListener when the submit
 * button is tapped. Views are found and wired in onCreate, after the content view is set and the
 * window width has been written from a dimension resource. Close and cancel only dismiss.
 */
package cn.v6.garnetro.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.ToastUtils;

public class ThroughDialog extends AutoDismissDialog implements View.OnClickListener {

    private ThroughListener listener;

    private EditText roomNumberInput;

    private CheckBox selectCheckBox;

    public ThroughDialog(@NonNull Context context, ThroughListener listener) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_through);
        setWindowWidth();
        initViews();
    }

    private void initViews() {
        roomNumberInput = findViewById(R.id.et_room_number);
        selectCheckBox = findViewById(R.id.cb_select);
        findViewById(R.id.tv_info).setOnClickListener(this);
        findViewById(R.id.iv_close_btn).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_url).setOnClickListener(this);

    }

    private void setWindowWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            // The dimension is turned into whole pixels by truncation, and nothing is written if
            // the window returns no attributes.
            lp.width = (int) getContext().getResources().getDimension(R.dimen.through_dialog_width);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_info:
                // Tapping the info text flips the checkbox, so the label works as part of the
                // toggle.
                selectCheckBox.setChecked(!selectCheckBox.isChecked());
                break;
            case R.id.iv_close_btn:
            case R.id.bt_cancel:
                dismiss();
                break;

            case R.id.bt_url:
                String roomNum = roomNumberInput.getText().toString();
                // An empty entry shows a prompt toast and leaves the dialog open, so the listener
                // only ever receives a non-empty room number.
                if (TextUtils.isEmpty(roomNum)) {
                    ToastUtils.showToast("请输入房间号");
                } else {
                    dismiss();
                    // The flag is inverted: a checked box gives forbidIM false, and an unchecked
                    // box gives forbidIM true.
                    listener.toDestination(roomNum, !selectCheckBox.isChecked());
                }
                break;
            default:
                break;
        }
    }

    public interface ThroughListener {
        void toDestination(String roomNum, boolean forbidIM);
    }

}
