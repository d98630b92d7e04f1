/*
 * A dialog with a text field whose submit button passes the clicked view and the field's current
 * text to a listener set by the caller. The dialog neither checks the text nor dismisses itself,
 * so the listener handles both, and touches outside do not close it.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;

/*留言*/
public class LeaveMessageDialog extends Dialog {

	EditText messageEdit;
	private TextView submitButton;
	/**
	 * Uses this class's own OnClickListener interface, which hides DialogInterface.OnClickListener
	 * inside this class.
	 */
	OnClickListener submitListener;

	public LeaveMessageDialog(@NonNull Context context) {
		super(context, R.style.dialog_two_btn);
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.dialog_leave_message);
		setCanceledOnTouchOutside(false);
		messageEdit = (EditText) findViewById(R.id.et_leave_message);
		submitButton = (TextView) findViewById(R.id.tv_leave_message_submit);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// With no listener set, submit does nothing.
				if (submitListener != null) {
					submitListener.onClick(view, messageEdit.getText().toString());
				}
			}
		});
	}

	public void setSubmitClick(OnClickListener submitListener) {
		this.submitListener = submitListener;
	}

	public interface OnClickListener {
		void onClick(View view, String msg);
	}
}
