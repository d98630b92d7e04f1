/*
 * Handles a tap on a push notification from several vendor channels: it pulls a PushBean out of
 * the launching intent, routes the user on, then finishes at once. The channel comes from
 * PushOperateUtils.checkPushType unless the intent says it came from jguang. Each channel keeps
 * the JSON payload in a different place: a plain "info" extra, an "info" field inside the JPush
 * extra JSON, or an "info" part of the intent URI. checkActivity runs first and fills
 * baseActivityName, which decides whether the target opens directly or the app restarts through
 * the splash screen.
 */
package cn.v6.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.v6.push.bean.PushBean;
import cn.v6.push.utils.PushCommonUtils;
import cn.v6.push.utils.PushOperateUtils;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends BaseFragmentActivity {

	public static final String TAG = "PushActivity";
	/**
	 * Class name of the root activity of the first running task, set by checkActivity; stays null
	 * when that task lacks a base or top activity.
	 */
	String baseActivityName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parsePushIntent(getIntent());
		// Finishing right after parsing leaves no screen of its own on the back stack; onNewIntent
		// repeats the same pair of calls.
		finish();
	}

	/**
	 * Returns true only when the JPush branch finds no extras bundle; every other path returns
	 * false, after any navigation.
	 */
	private boolean parsePushIntent(Intent intent) {
		String content = null;
		PushBean pushBean = null;
		LogUtils.e(TAG, "PushActivity oncreate");
		checkActivity();
		LogUtils.e(TAG, "chenckActivityFinish");
		if (intent != null) {
			LogUtils.e(TAG, "intent!=null ");
			String pushType = PushOperateUtils.getInstance(ContextHolder.getContext())
					.checkPushType();
			// A "from" extra of "jguang" overrides the device channel, so a JPush message goes
			// through the JPUSH branch even on an OPPO or VIVO phone.
			if (!TextUtils.isEmpty(intent.getStringExtra("from"))
					&& "jguang".equals(intent.getStringExtra("from"))) {
				pushType = "JPUSH";
			}
			switch (pushType) {
				case "OPPO":
					LogUtils.e(TAG, "OPPO推送");
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						content = bundle.getString("info");
						if (!TextUtils.isEmpty(content)) {
							try {
								pushBean = JsonParseUtils.json2Obj(content, PushBean.class);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					break;
				// Nothing is parsed here, so pushBean stays null and nothing is opened; the same
				// holds for unknown types in default.
				case "XIAOMI":
					break;
				case "JPUSH":
					LogUtils.e(TAG, "极光推送");
					if (intent.getExtras() != null) {
						Bundle bundle1 = intent.getExtras();
						if (bundle1 == null) {
							return true;
						}
						LogUtils.e(TAG, bundle1.size() + "极光推送 bundle 的size");
						// Only the JPush extra key is used; its value is a JSON object whose
						// "info" string is itself the PushBean JSON, so the text is parsed twice.
						for (String key : bundle1.keySet()) {
							if (key.equals("cn.jpush.android.EXTRA")) {
								if (TextUtils.isEmpty(bundle1
										.getString("cn.jpush.android.EXTRA"))) {
									LogUtils.i(TAG, "This message has no Extra data");
									continue;
								}

								try {
									JSONObject json = new JSONObject(
											bundle1.getString("cn.jpush.android.EXTRA"));
									if (json.has("info")) {
										content = json.optString("info");
										LogUtils.e(TAG, "极光推送value：" + content);
										try {
											pushBean = JsonParseUtils.json2Obj(content,
													PushBean.class);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								} catch (JSONException e) {
									LogUtils.e(TAG, "Get message extra JSON error!");
								}
							}
						}
					}
					break;
				case "VIVO":
					LogUtils.e(TAG, "VIVO推送");
					Bundle bundle2 = intent.getExtras();
					if (bundle2 != null) {
						content = bundle2.getString("info");
						if (!TextUtils.isEmpty(content)) {
							try {
								pushBean = JsonParseUtils.json2Obj(content, PushBean.class);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					break;
				case "HUAWEI":
					LogUtils.e(TAG, "华为推送");
					String uri = intent.toUri(Intent.URI_INTENT_SCHEME);
					if (!TextUtils.isEmpty(uri)) {
						LogUtils.e(TAG, uri);
						if (uri.contains("info")) {
							try {
								// Skips the four letters of "info" plus one separator and cuts up
								// to the last "#". For "...info=%7B%7D#end" this leaves "%7B%7D",
								// which decodes to "{}". If the indexes don't fit, the exception
								// is only logged.
								content = uri.substring(uri.indexOf("info") + 5,
										uri.lastIndexOf("#"));
								content = URLDecoder.decode(content, "utf-8");
								LogUtils.e(TAG, content);
							} catch (Exception e) {
								LogUtils.e(TAG, "subString error");
							}
						}

					}
					// The text cut from the URI may not be JSON, so isJson is checked before
					// parsing.
					if (!TextUtils.isEmpty(content) && JsonParseUtils.isJson(content)) {
						try {
							pushBean = JsonParseUtils.json2Obj(content, PushBean.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				default:
					break;

			}
		}
		LogUtils.e(TAG, "推送的json数据:" + content);
		if (pushBean != null) {
			LogUtils.e(TAG, "pushbean != null");
			if (!TextUtils.isEmpty(baseActivityName)) {
				LogUtils.e(TAG, "--有---baseActivity---" + baseActivityName);
				// A root of RMainActivity means the main screen is already running, so the target
				// opens at once. Any other root restarts through the splash screen, passing the
				// raw JSON under "pushJson".
				if (baseActivityName.contains("RMainActivity")) {
					LogUtils.e(TAG, "主activity存在直接跳直播间或者活动页");
					PushCommonUtils.gotoActivity(this, pushBean);
				} else {
					Bundle bundle = new Bundle();
					LogUtils.e(TAG, "主activity 不存在 splash启动app 再跳转到直播间或活动页");
					LogUtils.e(TAG, "pushJson = " + content);
					bundle.putString("pushJson", content);
					PushCommonUtils.goToSplash(this, bundle);
				}
			} else {
				// With no known root activity, the target opens directly, as in the RMainActivity
				// case.
				LogUtils.e(TAG, "没有拿到活动栈的主页Activity 直接跳到直播间或活动页");
				PushCommonUtils.gotoActivity(this, pushBean);
			}
		}
		return false;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtils.e(TAG, "PushActivity onDestroy");
	}


	@Override
	public void finish() {
		super.finish();
		LogUtils.e(TAG, "finish");
	}

	/**
	 * 记录当前任务栈的根Activity类名
	 */
	public void checkActivity() {
		LogUtils.e(TAG, "checkActivity()");
		ActivityManager iam = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most three tasks. The loop only logs them; the first entry, the most recent
		// task, supplies the root name.
		List<ActivityManager.RunningTaskInfo> mTaskInfoList = iam.getRunningTasks(3);
		LogUtils.e(TAG, mTaskInfoList.size() + "---------");
		int i = 0;
		for (ActivityManager.RunningTaskInfo task : mTaskInfoList) {
			if (task.topActivity != null && task.baseActivity != null) {
				LogUtils.e(TAG, i + "--" + task.numActivities + "--"
						+ task.baseActivity.getClassName() + "---" + task.topActivity.getClassName());
			}
			i++;
		}
		ActivityManager.RunningTaskInfo taskInfo = mTaskInfoList.get(0);
		if (taskInfo == null || taskInfo.topActivity == null || taskInfo.baseActivity == null) {
			return;
		}
		taskInfo.topActivity.getShortClassName();
		LogUtils.e(TAG, "topActivity===" + taskInfo.topActivity.getClassName() + "000000"
				+ taskInfo.topActivity.getPackageName());
		LogUtils.e(TAG, "baseActiivty==" + taskInfo.baseActivity.getClassName() + "11111111"
				+ taskInfo.baseActivity.getPackageName());
		baseActivityName = taskInfo.baseActivity.getClassName();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.e(TAG, "onNewIntent=--------");
		parsePushIntent(intent);
		finish();
	}
}
