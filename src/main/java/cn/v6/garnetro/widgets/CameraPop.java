/*
 * Popup offering two text choices that reports the tapped one as 1 or 2 and then closes itself.
 * Its content view, size, transparent background and outside-touch dismissal are applied only when
 * a callback is given. Without a callback it has no content view and taps are ignored.
 */
package cn.v6.garnetro.widgets;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class CameraPop extends PopupWindow implements View.OnClickListener {
	
	private CameraPopCallback callback;
	private View contentView;
	private final TextView firstText,secondText;

	/**
	 * @param firstTextValue 这个是第一个textview显示的内容
	 * @param secondTextValue 这个是第二个textview显示的内容
	 */
	public CameraPop(LayoutInflater inflater,CameraPopCallback callback, int width, int height,String firstTextValue,String secondTextValue) {
		contentView = inflater.inflate(R.layout.pop_camera, null);
		firstText = (TextView) contentView.findViewById(R.id.param1);
		secondText = (TextView) contentView.findViewById(R.id.param2);
		firstText.setOnClickListener(this);
		secondText.setOnClickListener(this);
		firstText.setText(firstTextValue);
		secondText.setText(secondTextValue);
		this.callback = callback;
		if(callback != null){
			setContentView(contentView);
			setWidth(width);
			setHeight(height);
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			setOutsideTouchable(true);
		}
	}

	@Override
	public void onClick(View v) {
		if(callback == null){
			return;
		}
		switch (v.getId()) {
		case R.id.param1:
			callback.performclick(1);
			break;
		case R.id.param2:
			callback.performclick(2);
			break;

		default:
			break;
		}
		// Reached for both choices and for any other id, so every click that gets past the null
		// check closes the popup after the callback runs.
		dismiss();
		
	}
	
	public interface CameraPopCallback{
		/**
		 * @param in 被点击的项：1 或 2
		 */
		public void performclick(int in);
	}

}
