/*
 * Lets the user enter a room number and submits it to the chat socket with sendRewrite. The room
 * socket then drives the submit button through the onTransfer callbacks. Start, join and quit show
 * a countdown and disable the button, invalid restores its label and enables it, and complete does
 * the same and closes the dialog.
 */
package cn.v6.garnetro.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.utils.ToastUtils;

/**
 * @Title: RoomTransferDialog
 * @Description: 房间转换dialog
 */

public class RoomTransferDialog extends RoomBaseDialog implements View.OnClickListener {
	private final RoomActivityBusinessable business;
    private EditText roomNumberEdit;
    private TextView submitView;
    private ImageView closeButton;

    /**
     * business is assigned after super, so the base class's initView and initListener run before
     * it is set; neither of them reads it.
     */
    public RoomTransferDialog(@NonNull Context context , RoomActivityBusinessable business) {
        super(context);
	    this.business = business;
	    // Touches outside no longer close the dialog; the back key is not changed here.
	    setCanceledOnTouchOutside(false);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.room_transfer_dialog, null);
    }

    @Override
    public void initView() {
        submitView = (TextView) findViewById(R.id.tv_transfer_submit);
        roomNumberEdit = (EditText) findViewById(R.id.et_room_number);
        closeButton = (ImageView) findViewById(R.id.iv_close_btn);
    }

    @Override
    public void initListener() {
        submitView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Holds the submit button's original label, captured on the first countdown so it can be
     * restored; it stays null until then.
     */
    private CharSequence submitText;

    /** Transfer progress from the room socket: the submit button shows the seconds left. */
    public void showRemainingTime(int countdown) {
        if (submitView != null) {
            if (submitText == null) {
                submitText = submitView.getText();
            }
            submitView.setEnabled(false);
            // For example, countdown 5 shows "5s" on a disabled button.
            submitView.setText(countdown + "s");
        }
    }

    public void onTransferStart(int countdown) {
        showRemainingTime(countdown);
    }

    public void onTransferJoin(int countdown) {
        showRemainingTime(countdown);
    }

    public void onTransferQuit(int countdown) {
        showRemainingTime(countdown);
    }

    /** A finished transfer closes the dialog; a refused one frees the submit button again. */
    public void onTransferComplete() {
        onTransferInvalid();
        dismiss();
    }

    public void onTransferInvalid() {
        // With no earlier countdown there is no saved label, so the button is left as it is.
        if (submitView != null && submitText != null) {
            submitView.setEnabled(true);
            submitView.setText(submitText);
        }
    }

    public void recoverContent(){
        if (roomNumberEdit != null){
            roomNumberEdit.setText("");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_transfer_submit:
                String roomId = roomNumberEdit.getText().toString();
                // Empty input keeps the dialog open and shows a toast; any non-empty text is sent
                // as typed.
                if (TextUtils.isEmpty(roomId)) {
                    ToastUtils.showToast("请输入房间号");
                    return;
                }
                if (business != null && business.getChatSocket() != null) {
	                business.getChatSocket().sendRewrite(roomId);
                }
                // The dialog closes even when no socket is available to send.
                dismiss();
                break;
            case R.id.iv_close_btn:
                 dismiss();
                 break;
            default:
                break;

        }
    }
}
