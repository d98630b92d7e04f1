/*
 * Fetches a system message alert for the hall or for a room and shows it as a dialog. A single
 * RetrofitCallBack built in the constructor serves both requests: success passes the bean through
 * isAlertValid and then picks a one- or two-button dialog by content type, while error info goes
 * to HandleErrorUtils. The hall alert is requested at most once, guarded by a shared-preference
 * flag. onDestory clears the fields, so later request calls send nothing and later successful
 * responses show nothing.
 */
package cn.v6.garnetro.utils.phone;

import android.app.Activity;
import android.text.TextUtils;

import cn.v6.garnetro.bean.MessageAlertBean;
import cn.v6.garnetro.request.MessageAlertRequest;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

public class MessageAlertManager {
	private RetrofitCallBack<MessageAlertBean> callback;
	private DialogUtils dialogUtils;
	Activity activity;

	public MessageAlertManager(Activity activity) {
		this.activity = activity;
		dialogUtils = new DialogUtils(this.activity);
		callback = new RetrofitCallBack<MessageAlertBean>() {

			@Override
			public void onSucceed(MessageAlertBean data) {
				checkAndShowAlert(data);
			}

			@Override
			public void error(Throwable e) {
				//不做任何处理
			}

			@Override
			public void handleErrorInfo(String errorType, String errorMsg) {
				HandleErrorUtils.handleErrorResult(errorType, errorMsg,MessageAlertManager.this.activity);

			}
		};
	}

	public void getSystemMessageAlertForHall() {
		// The default of true means the hall alert is requested when the key has never been
		// written.
		boolean isShowMessageAlert = (Boolean) SharedPreferencesUtils.get("IsShowAlertForHall",Boolean.valueOf(true));
		if (!isShowMessageAlert) {
			return;
		}

		// The flag is cleared as soon as the request is sent, whatever its outcome, so a failed
		// hall request is not retried.
		if (callback != null) {
			new MessageAlertRequest(callback).getSystemMessagePrompt("1","");
			//只拉取一次
			SharedPreferencesUtils.put("IsShowAlertForHall",Boolean.valueOf(false));
		}
	}

	public void getSystemMessageAlertForRoom(String rid) {
		// Unlike the hall request, this one has no preference guard and is sent on every call.
		if (callback != null) {
			new MessageAlertRequest(callback).getSystemMessagePrompt("2",rid);
		}
	}

	public void onDestory() {
		if (dialogUtils != null)
			dialogUtils = null;
		if (callback != null)
			callback = null;
		if (activity != null)
			activity = null;
	}

	void checkAndShowAlert(MessageAlertBean bean){
		if(!isAlertValid(bean)){
			return;
		}
		showMessageAlert(bean);
	}

	final void showMessageAlert(MessageAlertBean bean) {
		// isAlertValid() requires a left button title only for alerts that are not type "0".
		if ("0".equals(bean.getContent().getType())) {
			showOneButtonAlert(bean);
		} else {
			// Repeats the validity rule so a direct caller that skipped isAlertValid still gets no
			// two-button dialog without a left button title.
			if (TextUtils.isEmpty(bean.getContent().getLeftbtn_title())) {
				return;
			}
			showTwoButtonAlert(bean);
		}
	}

	private void showOneButtonAlert(MessageAlertBean bean) {
		// Both listener methods are empty, so pressing the button runs no app action.
		dialogUtils.createLeftMessageWithOneButtons(22222,bean.getContent().getTitle(), bean.getContent().getContent(), bean.getContent().getBtn_title(),
				new DialogUtils.DialogListener() {

					@Override
					public void positive(int requestCode) {

					}

					@Override
					public void negative(int requestCode) {

					}
				}).show();
	}
	private void showTwoButtonAlert(final MessageAlertBean bean) {
		dialogUtils.createLeftMessageWithTwoButtons(33333,bean.getContent().getTitle(), bean.getContent().getContent(), bean.getContent().getLeftbtn_title(), bean.getContent().getBtn_title(),
				new DialogUtils.DialogListener() {

					@Override
					public void positive(int requestCode) {
						// Type "1" opens the URL when one is given, type "2" enters the room built
						// from rid and uid, and any other type runs no action.
						if ("1".equals(bean.getContent().getType())) {
							if (!TextUtils.isEmpty(bean.getContent().getUrl())) {
								IntentUtils.gotoEvent(activity, bean.getContent().getUrl(), null);
							}
						}
						else if ("2".equals(bean.getContent().getType())) {
							SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
							simpleRoomBean.setRid(bean.getContent().getRid());
							simpleRoomBean.setUid(bean.getContent().getUid());
							IntentUtils.gotoRoomForOutsideRoom(activity,simpleRoomBean);
						}
					}

					@Override
					public void negative(int requestCode) {

					}

				}).show();
	}

	/**
	 * Every text field must be non-empty (the left button title only when the type is not "0"),
	 * and the activity must still be alive.
	 */
	final boolean isAlertValid(MessageAlertBean bean) {
		// The activity and dialogUtils are checked first because onDestory sets them to null.
		if (activity == null || activity.isFinishing()) {
			return false;
		}
		if (dialogUtils == null) {
			return false;
		}
		if (bean == null) {
			return false;
		}
		if (bean.getContent() == null) {
			return false;
		}
		if (TextUtils.isEmpty(bean.getContent().getType())) {
			return false;
		}
		if (TextUtils.isEmpty(bean.getContent().getTitle())) {
			return false;
		}
		if (TextUtils.isEmpty(bean.getContent().getContent())) {
			return false;
		}
		if (TextUtils.isEmpty(bean.getContent().getBtn_title())) {
			return false;
		}
		if(!"0".equals(bean.getContent().getType()) && TextUtils.isEmpty(bean.getContent().getLeftbtn_title())){
			return false;
		}
		return true;
	}
}
