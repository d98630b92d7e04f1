/*
 * Shows a full-width amount-entry dialog docked at the bottom of the window, and passes the
 * trimmed text to a listener when confirm is tapped. The constructor finds the input by searching
 * the view tree for the first EditText instead of looking it up by id. The confirm button is wired
 * only if the layout contains it. show() reapplies the window layout each time before displaying,
 * and the listener is supplied afterwards through the setter.
 */
package cn.v6.garnetro.widgets.phone.recharge;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;

import cn.v6.garnetro.R;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.widgets.phone.BaseDialog;

/**
 * 输入金额dialog
 */
public class InputAmountDialog extends BaseDialog implements View.OnClickListener {

    private OnClickInputAmountListener listener;
    private EditText inputView;

    @Override
    protected View getDialogContentView() {
        return View.inflate(mActivity, R.layout.dialog_input_amount, null);
    }

    @Override
    public void setLayout(int type) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Docked to the bottom, matching the parent's width and wrapping the content's height, on
        // a transparent background so the layout's own drawing shows.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.drawable.transparent);
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes before the listener check, so a click always closes the dialog even
        // when no listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.btn_confirm) {
            // Trimming means input "  50 " is reported as "50", and blank input is reported as "".
            listener.onClickConfirm(inputView.getText().toString().trim());
        }
    }

    @Override
    public void show() {
        // Layout is applied right before each display so the window attributes are in place when
        // it appears.
        setLayout(RoomTypeUitl.getRoomType());
        super.show();
    }

    protected InputAmountDialog() {
        super(null);
    }

    public InputAmountDialog(Activity activity) {
        super(activity);
        // Gives null if the tree holds no EditText; the confirm handler reads inputView without a
        // check, so the layout has to include one.
        inputView = findEditText(getWindow().getDecorView());
        View confirmView = findViewById(R.id.btn_confirm);
        if (confirmView != null) {
            confirmView.setOnClickListener(this);
        }
    }

    /**
     * Depth-first, pre-order search that visits children in index order and returns the first
     * EditText it meets. Non-group leaves that are not EditTexts yield null.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setOnClickInputAmountListener(OnClickInputAmountListener listener) {
        this.listener = listener;
    }

    public interface OnClickInputAmountListener {
        void onClickConfirm(String amount);
    }

}
