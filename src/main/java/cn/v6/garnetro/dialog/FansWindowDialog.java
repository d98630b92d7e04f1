/*
 * A dialog where the user types text for a fans window and sends it over the room's chat socket.
 * The constructor sets window flags, and onCreate inflates the layout and wires the close and
 * submit clicks. Submitting empty text shows a toast and keeps the dialog open; otherwise the text
 * is sent and the dialog dismissed. setTextContent and setTextNoContent write into the input only
 * once onCreate has created it.
 */
package cn.v6.garnetro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.utils.ToastUtils;

/**
 * <p>Title:FansWindowDialog</p>
 * <p>Description: 粉丝窗</p>
 */
public class FansWindowDialog extends Dialog implements View.OnClickListener {

	private EditText fansEditText;
	private TextView submitView;
	protected RoomActivityBusinessable mRoomActivityBusinessable;
	public FansWindowDialog(Context context,RoomActivityBusinessable mRoomActivityBusinessable) {
		super(context, R.style.ImprovedDialog);
		// Passing 0 removes the window's enter and exit animations.
		getWindow().setWindowAnimations(0);
		// Orientation is read once, at construction, so rotating later does not add or remove the
		// fullscreen flag.
		if (this.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		this.mRoomActivityBusinessable=mRoomActivityBusinessable;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_fans_window);
		findViewById(R.id.iv_close).setOnClickListener(this);
		submitView = (TextView) findViewById(R.id.tv_submit);
		fansEditText = (EditText) findViewById(R.id.et_fans_info);
		submitView.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close:
				dismiss();
				break;
			case R.id.tv_submit:
				// A null Editable is treated as an empty string, so the isEmpty check below covers
				// both cases.
				String fansString = (fansEditText.getText()==null)?"":fansEditText.getText().toString();
				if(TextUtils.isEmpty(fansString)){
					ToastUtils.showToast("请输入粉丝小窗的内容");
				}else{
					sendFansWindowContent(fansString);
					dismiss();
				}
				break;
		}
	}
	/** A refused fans window: the server's message is shown in the input, to be edited. */
	public void setTextContent(String message) {
		// fansEditText is assigned only in onCreate, so a call before the dialog is first shown
		// does nothing.
		if (fansEditText != null) {
			fansEditText.setText(message);
		}
	}

	/**
	 * 清除editText的数据
	 */
	public void setTextNoContent(){
		if(fansEditText!=null){
			fansEditText.setText("");
		}
	}
	/**
	 * 发送粉丝窗的接口方法
	 * @param fansString
	 */
	public void sendFansWindowContent(String fansString) {
		// If the business object or its socket is missing, the text is dropped without notice, but
		// onClick still dismisses the dialog.
		if(mRoomActivityBusinessable!=null&&mRoomActivityBusinessable.getChatSocket()!=null){
			mRoomActivityBusinessable.getChatSocket().sendFansWindow(fansString);
		}
	}
	/**
	 * Dialog打开调用
	 */
	@Override
	public void show() {
		super.show();
	}
}
