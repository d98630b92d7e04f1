/*
 * Base for the sliding-menu IM screens: on restart it clears stored unread IM records and cancels
 * notification id 0, it turns an IM error code into a forced-logout dialog, a message dialog or a
 * toast, and it finishes the screen when an activity event comes from "activity_im".
 */
package cn.v6.garnetro.ui.IM;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.db.IM.IMUnreadDbTool;
import cn.v6.garnetro.v6library.event.ActivityEvent;
import cn.v6.garnetro.v6library.utils.DialogUtils;

import com.slidingmenu.lib.app.SlidingActivity;

/**
 * 
 * @文件功能描述：处理sliding类型activity中的公共功能
 * 
 */
public class IMSlidingActivity extends SlidingActivity {

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs after super so that coming back to any subclass screen drops the unread badge data
		// and its notification.
		clearUnreadNotify();
	}
	protected void clearUnreadNotify() {
		IMUnreadDbTool.deleteAll(this);
		NotificationManager mn = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); 
		// Only the notification posted under id 0 is removed; any other id stays.
		mn.cancel(0); 
	}
	
	public void handleIMErrorResult(String errorCode, String message,
			Activity activity) {
		DialogUtils dialogTools = new DialogUtils(this);
		// errorCode must be non-null here, since equals is called on it; "203" logs out before the
		// dialog is built.
		if (errorCode.equals("203")) {
			logout();
			// 弹出提示框，被挤下线

			Dialog dialog = dialogTools.createConfirmDialogs(9999, getResources()
					.getString(R.string.InfoAbout), getResources().getString(
					R.string.tip_shot_off_errro_str), getResources()
					.getString(R.string.confirm), new DialogUtils.DialogListener() {
				@Override
				public void positive(int DialogId) {
				}

				@Override
				public void negative(int DialogId) {
				}
			});
			// Showing a dialog on a finishing activity's window can throw, so the check uses the
			// activity passed in.
			if (!activity.isFinishing()) {
				dialog.show();
			}
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});
		} else if (!TextUtils.isEmpty(message)) {
			// Any non-empty server message is shown in a plain dialog; otherwise the generic
			// network error toast is shown.
			Dialog dialog = dialogTools.createDiaglog(message);
			dialog.show();
		} else {
			showToast(getResources().getString(R.string.tip_network_error_title));
		}
	}
	
	@Override
	protected void onActivityEvent(ActivityEvent event, String from) {
		super.onActivityEvent(event, from);
		if("activity_im".equals(from)){
			finish();
		}
	}
}
