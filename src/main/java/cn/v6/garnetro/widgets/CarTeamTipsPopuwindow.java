/*
 * Shows a single tip image in a popup that sizes itself to the image and has a transparent
 * background. Tapping the image notifies the optional listener and then closes the popup. If it is
 * not tapped, a handler closes it three seconds after construction. Every dismissal clears the
 * handler's pending callbacks, so a queued timed close is dropped once the popup is gone.
 */
package cn.v6.garnetro.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.v6.garnetro.R;

public class CarTeamTipsPopuwindow extends PopupWindow {

	ClickListener clickListener;
	private Handler handler = new Handler();
	public CarTeamTipsPopuwindow(final Context context) {

		ImageView imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.icon_car_team_tips);
		setContentView(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onClick();
				}
				dismiss();
			}
		});
		// The timer starts in the constructor, not when the popup is shown. The delayed close
		// casts the context to Activity, so this popup expects an Activity context.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismiss();
					}
				});
			}
		}, 3 * 1000);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		setBackgroundDrawable(new ColorDrawable(0));
	}


	@Override
	public void dismiss() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.dismiss();
	}

	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public interface ClickListener {
		void onClick();
	}
}
