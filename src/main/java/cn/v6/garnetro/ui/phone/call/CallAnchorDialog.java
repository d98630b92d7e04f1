/*
 * A dialog pinned to the bottom of the screen where the user types an anchor number and asks to
 * call that anchor through the ICallSequence passed to the constructor. The constructor stores
 * that sequence and then runs initView, which wires the call button and a show listener that
 * raises the soft keyboard on the input field. showDialog applies the window layout before each
 * show. A tap on the call button runs applyCall, which hands the trimmed number to the sequence
 * and then closes the dialog. onDestory closes the dialog and drops the activity reference.
 */
package cn.v6.garnetro.ui.phone.call;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.v6.garnetro.R;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.widgets.phone.BaseDialog;

public class CallAnchorDialog extends BaseDialog {
    private ICallSequence callSequence;
    EditText anchorNoEdit;
    private DialogInterface.OnShowListener showListener;

    public CallAnchorDialog(Activity context, ICallSequence callSequence) {
        super(context);
        this.callSequence = callSequence;
        initView();
    }

    @Override
    protected View getDialogContentView() {
        return View.inflate(mActivity, R.layout.dialog_call_anchor, null);
    }

    @Override
    public void setLayout(int roomType) {
        // The window can be null, and then the dialog keeps its default size and position.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height comes from a dimension resource, converted to pixels by DensityUtil, while
        // the width fills the screen.
        wl.height = DensityUtil.getResourcesDimension(R.dimen.call_anchor_dialog_height);
        window.setAttributes(wl);
        window.setBackgroundDrawableResource(R.color.color_f7f7f7);
    }

    public void showDialog() {
        // If the dialog is already visible, it returns early, so a repeat call neither reapplies
        // the layout nor shows the dialog again.
        if (isShowing()) {
            return;
        }
        setLayout(RoomTypeUitl.getRoomType());
        show();
    }

    public void onDestory() {
        // The show listener is cleared only while the dialog is visible, so a hidden dialog keeps
        // its listener.
        if (isShowing()) {
            dismissIfShowing();
            setOnShowListener(null);
            showListener = null;
        }

        if (mActivity != null) {
            mActivity = null;
        }
    }

    private void initView() {
        anchorNoEdit = (EditText) findViewById(R.id.et_anchor_no);
        findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                applyCall();
            }
        });

        // The listener is built once and reused, so it raises the keyboard on every later show.
        if (showListener == null) {
            showListener = new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    InputMethodManager imm = (InputMethodManager) getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm == null) {
                        return;
                    }
                    imm.showSoftInput(anchorNoEdit, InputMethodManager.SHOW_IMPLICIT);
                }
            };
        }
        setOnShowListener(showListener);
    }

    final void applyCall() {
        if (anchorNoEdit == null) {
            return;
        }
        // Surrounding spaces are trimmed, so "  123 " becomes "123" and input made only of spaces
        // returns early with the dialog left open.
        String userAlias = anchorNoEdit.getText().toString().trim();
        if (TextUtils.isEmpty(userAlias)) {
            return;
        }
        callSequence.applyCallForAnchor(mActivity,userAlias,false);
        // The dialog closes only after the request has been handed over, and never for empty
        // input.
        dismissIfShowing();
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }
}
