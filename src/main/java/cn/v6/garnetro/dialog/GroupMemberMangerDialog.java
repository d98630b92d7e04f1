/*
 * A bottom sheet with a delete button and a cancel button for a group member. Delete notifies the
 * optional GroupMemberMangerCallback and then dismisses; cancel only dismisses. Only the
 * one-argument constructor calls init, which inflates the layout and wires both buttons.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class GroupMemberMangerDialog extends Dialog {
	GroupMemberMangerCallback callback;
	private TextView deleteButton;
	private TextView cancelButton;

	public GroupMemberMangerDialog(@NonNull Context context) {
		// Calls init after the themed super constructor, so setContentView and findViewById have a
		// window to work on.
		this(context, R.style.share_dialog);
		init();
	}

	public GroupMemberMangerDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);

	}

	private void init() {
		setContentView(R.layout.dialog_group_member_manger);
		findViews();
		setListeners();
	}

	private void findViews() {
		deleteButton = (TextView) findViewById(R.id.tv_delete_group_memeber);
		cancelButton = (TextView) findViewById(R.id.tv_cancel_delete_group_memeber);
	}

	private void setListeners() {
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The callback may be unset, and the dialog dismisses either way.
				if (callback != null) {
					callback.onClickDeleteMember();
				}
				dismiss();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	@Override
	public void show() {
		super.show();
		// Applied after super.show(): bottom gravity, full width, wrapped height and the slide
		// animation style.
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		getWindow().setWindowAnimations(R.style.ShareDialogAnimation);
	}

	public void setCallback(GroupMemberMangerCallback callback) {
		this.callback = callback;
	}

	public interface GroupMemberMangerCallback {
		void onClickDeleteMember();
	}
}
