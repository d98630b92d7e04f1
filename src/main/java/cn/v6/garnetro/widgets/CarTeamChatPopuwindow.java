/*
 * Small wrap-content popup that shows a text message and closes itself three seconds after the
 * latest update.
 */
package cn.v6.garnetro.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.R;

public class CarTeamChatPopuwindow extends PopupWindow {
	/**
	 * Built without a Looper argument, so it posts to the looper of the thread that constructs the
	 * popup; any message it handles dismisses the popup.
	 */
	private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dismiss();
        }
    };
    private Context context;
    private TextView textView;

    public CarTeamChatPopuwindow(Context context) {
        this.context = context;
        textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.pop_car_team_chat, null);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
            textView.requestLayout();
            // Removing the pending message before posting a new one restarts the 3000 ms timer, so
            // repeated calls keep the popup open until three seconds after the last one.
            handler.removeMessages(111);
            handler.sendEmptyMessageDelayed(111, 3000);
        }
    }
}
