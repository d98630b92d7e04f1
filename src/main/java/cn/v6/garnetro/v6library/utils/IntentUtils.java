/*
 * Starts app screens through Routers action intents, and most of this is about entering rooms. The
 * three gotoRoom entry points first close any visible floating room view. They then compare the
 * target with sOldSimpleRoomBean, the room last recorded by saveCurrentRoom; on a match from
 * certain screens, they finish or close instead of reopening. Otherwise check resolves the
 * template type and sends radio types through checkRadio, which either resets data when already on
 * the radio screen or starts it and notifies the callback. checkTplType is the in-room variant
 * that reports through CheckTplTypeCallBack.
 */
package cn.v6.garnetro.v6library.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.ActivityEventManager;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.event.ClickChatCreateCarTeamEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;

/**
 * Every member is static, and the only mutable state is sOldSimpleRoomBean, which saveCurrentRoom,
 * initRoom and clearRoom write and checkSameRoom reads.
 */
public class IntentUtils {

	/**
	 * Extra key under which openRoomActivity and openRadioActivity put the whole SimpleRoomBean,
	 * so the started screen must read it with this same key.
	 */
	public static final String SIMPLE_ROOM_BEAN = "SimpleRoomBean";

	/**
	 * Room recorded by saveCurrentRoom; while it is null, checkSameRoom returns false and every
	 * target is treated as a new room.
	 */
	private static SimpleRoomBean sOldSimpleRoomBean;

	public static void gotoSmallPlayerRoom(Activity activity,
										   String vid,
										   String from,
										   String imageUrl) {
		// Same as the comment-opening variant with openComment false, so the player opens without
		// popping the comment box.
		gotoSmallPlayerRoomOpenComment(activity, vid, from, imageUrl, false);
	}

	/**
	 *
	 * @param activity
	 * @param vid
	 * @param from
	 * @param imageUrl
	 * @param openComment 该字段为true，进入后直接弹出评论框
	 */
	public static void gotoSmallPlayerRoomOpenComment(Activity activity,
													  String vid,
													  String from,
													  String imageUrl,
													  boolean openComment) {
		// A null or finishing activity cannot start another screen, so the call quietly does
		// nothing.
		if (null == activity || activity.isFinishing()) {
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Routers.Action.ACTION_SMALL_VIDEO_PLAY_ACTIVITY);
		// The player screen reads these four extras by the exact key strings vid, from, imageUrl
		// and openComment.
		intent.putExtra("vid", vid);
		intent.putExtra("from", from);
		intent.putExtra("imageUrl", imageUrl);
		intent.putExtra("openComment", openComment);
		activity.startActivity(intent);
	}

	/**
	 * 跳转到开播
	 *
	 * @param activity
	 */
	public static void gotoLiveRoom(final Activity activity) {
		if (null == activity || activity.isFinishing()) {
			return;
		}
		//未登录则提示并返回
		if (!UserInfoUtils.isLoginWithTips(activity)) {
			return;
		}
		//身份校验
		if ("3".equals(UserInfoUtils.getUserBean().getTplType())) {
			ToastUtils.showToast("您的身份不可以开启直播");
			return;
		}
		// tplType 4 skips the camera and recording permission request and opens the radio screen
		// with a bean built from the logged-in user's id, rid and tplType.
		if ("4".equals(UserInfoUtils.getUserBean().getTplType())) {
			openRadioActivity(activity, generateSimpleRoomBean(UserInfoUtils.getUserBean().getId(), UserInfoUtils.getUserBean().getRid(), UserInfoUtils.getUserBean().getTplType()));
			return;
		}
		//申请权限
		PermissionManager.checkCameraAndRecordPermission(activity, new PermissionManager.PermissonListener() {
			@Override
			public void onGranted() {
				Intent intent = new Intent();
				intent.setAction(Routers.Action.ACTION_LIVE_ROOM_ACTIVITY);
				intent.putExtra("rid", UserInfoUtils.getUserBean().getRid());
				intent.putExtra("ruid", UserInfoUtils.getUserBean().getId());
				// The activity may have finished while the permission prompt was up, so it is
				// checked again before startActivity.
				if (null != activity && !activity.isFinishing()) {
					activity.startActivity(intent);
				}
				// closeRoom runs even when the start above was skipped, with a bean holding only
				// the user's id and rid.
				ActivityEventManager.getInstance().closeRoom(new SimpleRoomBean(UserInfoUtils.getUserBean().getId(), UserInfoUtils.getUserBean().getRid()));
			}

			@Override
			public void onDenied() {
			}
		});
	}

	/**
	 * There is no null or finishing guard here, so the caller must pass a live, non-null activity.
	 */
	public static void gotoEvent(Activity activity, String eventUrl, String eventUrlFrom) {
		Intent intent = new Intent();
		intent.setAction(Routers.Action.ACTION_EVENT_ACTIVITY);
		Bundle bundle = new Bundle();
		bundle.putString("eventurl", eventUrl);
		bundle.putString("eventUrlFrom", eventUrlFrom);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * 带有标题的跳转
	 *
	 * @param activity 当前跳转的activity
	 * @param eventUrl 跳转地址
	 * @param title    显示的标题
	 */
	public static void gotoEventWithTitle(Activity activity, String eventUrl, String title) {
		Intent intent = new Intent();
		intent.setAction(Routers.Action.ACTION_EVENT_ACTIVITY);
		Bundle bundle = new Bundle();
		bundle.putString("eventurl", eventUrl);
		// Same intent and eventurl key as gotoEvent, but it carries eventTitle instead of
		// eventUrlFrom.
		bundle.putString("eventTitle", title);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * 手机绑定
	 */
	public static void gotoBindingPhone(Activity activity) {
		Intent intent = new Intent();
		intent.setAction(Routers.Action.ACTION_MSGVERIFY_ACTIVITY);
		Bundle bundle = new Bundle();
		// The verify screen gets fixed values: from set to bundle, an empty phoneNumber and
		// isneedpaawd set to 1.
		bundle.putString("from", "bundle");
		bundle.putString("phoneNumber", "");
		bundle.putString("isneedpaawd", "1");
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * 外部入口 进入房间
	 */

	public static void gotoRoomForOutsideRoom(Activity activity, @NonNull SimpleRoomBean mSimpleRoomBean) {
		// No callback is passed, so the resetData and openNewRoom notifications inside the room
		// path are skipped.
		gotoRoom(activity, mSimpleRoomBean, null);
	}

	/**
	 * 订单入口 进入房间
	 */

	public static void gotoRoomForSendOrderRoom(Activity activity, @NonNull SimpleRoomBean mSimpleRoomBean) {
		// Identical call to gotoRoomForOutsideRoom, also without a callback.
		gotoRoom(activity, mSimpleRoomBean, null);
	}

	/**
	 * 房间内入口 进入房间
	 */
	public static void gotoRoomForInsideRoom(Activity activity, @NonNull SimpleRoomBean mSimpleRoomBean, @NonNull OpenRoomCallBack openRoomCallBack) {
		// Passes the caller's callback so a room screen can reset its data when it stays the
		// target screen, or react after another screen is opened.
		gotoRoom(activity, mSimpleRoomBean, openRoomCallBack);
	}

	/**
	 * Shared path for the three entries: close the floating view, stop early when the target
	 * matches the recorded room and the current screen is one of three known ones, otherwise
	 * continue to check.
	 */
	private static void gotoRoom(Activity activity, @NonNull SimpleRoomBean mSimpleRoomBean, OpenRoomCallBack openRoomCallBack) {
		if (null == activity || activity.isFinishing()) {
			return;
		}
		if (FloatRoomViewManager.isFloatViewVisible) {
			// The argument is true when the target uid differs from the floating view's mCurUid;
			// getUid must be non-null here, since equals is called on it.
			FloatRoomViewManager.closeFloatView(!mSimpleRoomBean.getUid().equals(FloatRoomViewManager.mCurUid));
		}
		// A same-room match on any screen other than the three below falls through to check,
		// exactly as a new room would.
		if (checkSameRoom(mSimpleRoomBean)) {
			//与当前房间相同
			String className = activity.getClass().getSimpleName();
			if (className.equals(Routers.getActionName(Routers.Action.ACTION_PERSONAL_ACTIVITY))) {
				//个人资料页，finish当前页
				activity.finish();
				return;
			}
			// From the small-video player the same room is not restarted; only closeRoom is called
			// with the target bean.
			if (className.equals(Routers.getActionName(Routers.Action.ACTION_SMALL_VIDEO_PLAY_ACTIVITY))) {
				ActivityEventManager.getInstance().closeRoom(mSimpleRoomBean);
				return;
			}
			// The chat screen is matched by a literal simple class name rather than a Routers
			// action name.
			if (className.equals("RConversationActivity")) {
				// When roomFrom is 5, a ClickChatCreateCarTeamEvent is sent to observers before
				// the chat screen finishes.
				if (mSimpleRoomBean.getRoomFrom() == 5) {
					EventManager.getDefault().nodifyObservers(new ClickChatCreateCarTeamEvent(), null);
				}
				activity.finish();
				return;
			}
		}
		check(activity, mSimpleRoomBean, openRoomCallBack);
	}

	public static void saveCurrentRoom(SimpleRoomBean mSimpleRoomBean) {
		// Passing null has the same effect as initRoom.
		sOldSimpleRoomBean = mSimpleRoomBean;
	}

	public static void initRoom() {
		sOldSimpleRoomBean = null;
	}

	/**
	 * Clears the record unless the current screen is the room or live-room activity and the
	 * recorded tplType is a radio type; in that one case the record is kept.
	 */
	public static void clearRoom(Activity mCurrentActivity) {
		if (null == mCurrentActivity) {
			return;
		}
		if (null == sOldSimpleRoomBean) {
			return;
		}
		String className = mCurrentActivity.getClass().getSimpleName();
		// Example: on the live-room activity with a recorded tplType of 94, isRadio is true and
		// the record survives; with tplType 1 it is cleared.
		if (className.equals(Routers.getActionName(Routers.Action.ACTION_ROOM_ACTIVITY))
				|| className.equals(Routers.getActionName(Routers.Action.ACTION_LIVE_ROOM_ACTIVITY))) {
			if (isRadio(sOldSimpleRoomBean.getTplType())) {
				return;
			}
		}
		sOldSimpleRoomBean = null;
	}


	/**
	 * Only uid and rid are set, so check must fill tplType from the logged-in user or stop with a
	 * toast.
	 */
	public static SimpleRoomBean generateSimpleRoomBean(String uid, String rid) {
		SimpleRoomBean roomBean = new SimpleRoomBean(uid, rid);
		return roomBean;
	}

	public static SimpleRoomBean generateSimpleRoomBean(String uid, String rid, String tplType) {
		SimpleRoomBean roomBean = new SimpleRoomBean(uid, rid);
		roomBean.setTplType(tplType);
		return roomBean;
	}


	/**
	 * Room screens implement this: resetData fires when the target screen is already the current
	 * activity, and openNewRoom fires after a different screen has been started, with an empty
	 * default.
	 */
	public interface OpenRoomCallBack {
		void resetData();

		default void openNewRoom() {
		}
	}


	/**
	 * tplType comes from the bean; when it is empty and the target is the logged-in user by uid or
	 * rid, the user's own tplType is used instead.
	 */
	private static void check(Activity activity, SimpleRoomBean mSimpleRoomBean, OpenRoomCallBack openRoomCallBack) {
		if (null == activity || activity.isFinishing()) {
			return;
		}
		String tplType = mSimpleRoomBean.getTplType();
		if (TextUtils.isEmpty(tplType)) {
			if ((isMyselfByUid(mSimpleRoomBean) || isMyselfByRid(mSimpleRoomBean))
					&& null != UserInfoUtils.getUserBean()) {
				tplType = UserInfoUtils.getUserBean().getTplType();
			}
		}
		// With no tplType from either source, a toast is shown and nothing opens.
		if (TextUtils.isEmpty(tplType)) {
			ToastUtils.showToast("tplType为空");
			return;
		}

		// isRadio accepts tplType 3, 4, 94 and 95, and these go through checkRadio.
		if (isRadio(tplType)) {
			checkRadio(activity, mSimpleRoomBean, openRoomCallBack);
			return;
		}
	}

	/**
	 * The live path is taken when the target is the logged-in user by uid or rid; otherwise the
	 * audience room path is taken.
	 */
	private static void checkRoomOrLive(Activity activity, SimpleRoomBean mSimpleRoomBean, OpenRoomCallBack openRoomCallBack) {
		if (isMyselfByUid(mSimpleRoomBean) || isMyselfByRid(mSimpleRoomBean)) {
			checkLiveResetData(activity, mSimpleRoomBean, openRoomCallBack);
		} else {
			checkRoomResetData(activity, mSimpleRoomBean, openRoomCallBack);
		}
	}

	private static void checkRoomResetData(Activity activity, SimpleRoomBean mSimpleRoomBean, OpenRoomCallBack openRoomCallBack) {
		if (null == activity || activity.isFinishing()) {
			return;
		}
		// Already on the room activity, only resetData fires; otherwise a room activity is started
		// and openNewRoom fires afterward.
		if (activity.getClass().getSimpleName().equals(Routers.getActionName(Routers.Action.ACTION_ROOM_ACTIVITY))) {
			resetData(openRoomCallBack);
		} else {
			openRoomActivity(activity, mSimpleRoomBean);
			openNewRoom(openRoomCallBack);
		}
	}

	/**
	 * openNewRoom is called as soon as gotoLiveRoom returns, whether or not its login, identity or
	 * permission checks let it start anything.
	 */
	private static void checkLiveResetData(Activity activity, SimpleRoomBean mSimpleRoomBean, OpenRoomCallBack openRoomCallBack) {
		if (activity.getClass().getSimpleName().equals(Routers.getActionName(Routers.Action.ACTION_LIVE_ROOM_ACTIVITY))) {
			resetData(openRoomCallBack);
		} else {
			gotoLiveRoom(activity);
			openNewRoom(openRoomCallBack);
		}
	}

	private static void checkRadio(Activity activity, SimpleRoomBean mSimpleRoomBean, OpenRoomCallBack openRoomCallBack) {
		if (null == activity || activity.isFinishing()) {
			return;
		}
		// On the radio screen already, no new activity starts and the callback resets its data
		// instead.
		if (activity.getClass().getSimpleName().equals(Routers.getActionName(Routers.Action.ACTION_RADIO_ACTIVITY))) {
			resetData(openRoomCallBack);
		} else {
			openRadioActivity(activity, mSimpleRoomBean);
			openNewRoom(openRoomCallBack);
		}
	}

	private static void resetData(OpenRoomCallBack openRoomCallBack) {
		// The outside-room and order entries pass null, which makes this a no-op.
		if (null == openRoomCallBack) {
			return;
		}
		openRoomCallBack.resetData();
	}

	private static void openNewRoom(OpenRoomCallBack openRoomCallBack) {
		if (null == openRoomCallBack) {
			return;
		}
		// Implementations that do not override openNewRoom get the empty default.
		openRoomCallBack.openNewRoom();
	}


	/**
	 * An empty target uid counts as not the user; otherwise equals is called on the login uid, so
	 * getLoginUID must return non-null.
	 */
	private static boolean isMyselfByUid(SimpleRoomBean mSimpleRoomBean) {
		if (TextUtils.isEmpty(mSimpleRoomBean.getUid())) {
			return false;
		}
		return UserInfoUtils.getLoginUID().equals(mSimpleRoomBean.getUid());
	}

	/**
	 * Same rule as isMyselfByUid, using rid and getLoginRid.
	 */
	private static boolean isMyselfByRid(SimpleRoomBean mSimpleRoomBean) {
		if (TextUtils.isEmpty(mSimpleRoomBean.getRid())) {
			return false;
		}
		return UserInfoUtils.getLoginRid().equals(mSimpleRoomBean.getRid());
	}

	private static void openRoomActivity(Activity activity, SimpleRoomBean mSimpleRoomBean) {
		Intent intent = new Intent();
		intent.setAction(Routers.Action.ACTION_ROOM_ACTIVITY);
		// ruid carries the target's uid; rid and ruid are also sent as separate extras beside the
		// whole bean.
		intent.putExtra(IntentUtils.SIMPLE_ROOM_BEAN, mSimpleRoomBean);
		intent.putExtra("rid", mSimpleRoomBean.getRid());
		intent.putExtra("ruid", mSimpleRoomBean.getUid());
		if (null != activity && !activity.isFinishing()) {
			activity.startActivity(intent);
		}
		// closeRoom runs after the start even when a finishing activity made startActivity be
		// skipped.
		ActivityEventManager.getInstance().closeRoom(mSimpleRoomBean);
	}

	private static void openRadioActivity(Activity activity, SimpleRoomBean mSimpleRoomBean) {
		// Below API level 18, only a toast is shown, and neither startActivity nor closeRoom runs.
		if (Build.VERSION.SDK_INT < 18) {
			ToastUtils.showToast("系统版本过低，暂不支持。");
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Routers.Action.ACTION_RADIO_ACTIVITY);
		// Besides the whole bean, its main fields are copied into separate extras under their own
		// keys.
		intent.putExtra(IntentUtils.SIMPLE_ROOM_BEAN, mSimpleRoomBean);
		intent.putExtra("ruid", mSimpleRoomBean.getUid());
		intent.putExtra("rid", mSimpleRoomBean.getRid());
		intent.putExtra("isSendOrderType", mSimpleRoomBean.getIsSendOrderType());
		intent.putExtra("mIsFromFloatView", mSimpleRoomBean.isFromFloatView());

		intent.putExtra("is_auto_get_mic", mSimpleRoomBean.isAutoGetMic());
		intent.putExtra("recommend_card_id", mSimpleRoomBean.getmRecommendHomeCardID());
		intent.putExtra("room_from", mSimpleRoomBean.getRoomFrom());
		intent.putExtra("car_team_channel", mSimpleRoomBean.getChannel());
		intent.putExtra("car_team_channelkey", mSimpleRoomBean.getChannelKey());
		if (null != activity && !activity.isFinishing()) {
			activity.startActivity(intent);
		}
		ActivityEventManager.getInstance().closeRoom(mSimpleRoomBean);
	}

	/**
	 * uid decides whenever both beans have one; rid is used only when a uid is missing. Example:
	 * old uid A rid 1 against new uid A rid 2 gives true; old empty uid rid 1 against new uid B
	 * rid 1 falls to rid and gives true; anything not fully filled gives false.
	 */
	private static boolean checkSameRoom(SimpleRoomBean mSimpleRoomBean) {
		if (null == sOldSimpleRoomBean) {
			return false;
		}
		if (null == mSimpleRoomBean) {
			return false;
		}
		if (!TextUtils.isEmpty(sOldSimpleRoomBean.getUid()) && !TextUtils.isEmpty(mSimpleRoomBean.getUid())) {
			return sOldSimpleRoomBean.getUid().equals(mSimpleRoomBean.getUid());
		} else if (!TextUtils.isEmpty(sOldSimpleRoomBean.getRid()) && !TextUtils.isEmpty(mSimpleRoomBean.getRid())) {
			return sOldSimpleRoomBean.getRid().equals(mSimpleRoomBean.getRid());
		}
		return false;
	}

	/**
	 * Matches the room, live-room or radio activity by simple class name; a null or finishing
	 * activity gives false.
	 */
	private static boolean isRoom(Activity activity) {
		if (null != activity && !activity.isFinishing()) {
			String className = activity.getClass().getSimpleName();
			return className.equals(Routers.getActionName(Routers.Action.ACTION_ROOM_ACTIVITY))
					|| className.equals(Routers.getActionName(Routers.Action.ACTION_LIVE_ROOM_ACTIVITY))
					|| className.equals(Routers.getActionName(Routers.Action.ACTION_RADIO_ACTIVITY));

		}
		return false;
	}

	/**
	 * Unlike check, this throws IllegalStateException when the activity is not one of the three
	 * room screens or the bean has no tplType, instead of showing a toast.
	 */
	public static void checkTplType(Activity activity, @NonNull SimpleRoomBean mSimpleRoomBean, @NonNull CheckTplTypeCallBack checkTplTypeCallBack, boolean isClearRoom) {
		if (null == activity || activity.isFinishing()) {
			return;
		}
		if (!isRoom(activity)) {
			throw new IllegalStateException("Activity不是BaseRoomActivity子类");
		}
		String tplType = mSimpleRoomBean.getTplType();
		if (TextUtils.isEmpty(tplType)) {
			throw new IllegalStateException("tTplType 为空");
		}

		String className = activity.getClass().getSimpleName();

		// onPreloading fires only when the radio screen is about to be opened from another room
		// screen, before checkRadio starts it.
		if (isRadio(tplType)) {
			if (!className.equals(Routers.getActionName(Routers.Action.ACTION_RADIO_ACTIVITY))) {
				checkTplTypeCallBack.onPreloading();
			}
			// The CheckTplTypeCallBack overload is chosen here by the argument's static type, so
			// executeFinish follows the start rather than resetData.
			checkRadio(activity, mSimpleRoomBean, checkTplTypeCallBack);
			return;
		}
	}

	private static boolean isRadio(String tplType) {
		return "3".equals(tplType) || "4".equals(tplType) || "94".equals(tplType) || "95".equals(tplType);
	}


	/**
	 * onPreloading comes before another room screen is opened, and executeFinish comes after the
	 * open attempt.
	 */
	public interface CheckTplTypeCallBack {
		void onPreloading();

		void executeFinish();
	}

	/**
	 * Mirrors the OpenRoomCallBack version, except that staying on the same screen does nothing
	 * and opening another calls executeFinish.
	 */
	private static void checkRoomOrLive(Activity activity, @NonNull SimpleRoomBean mSimpleRoomBean, @NonNull CheckTplTypeCallBack checkTplTypeCallBack) {
		if (isMyselfByUid(mSimpleRoomBean) || isMyselfByRid(mSimpleRoomBean)) {
			checkLiveResetData(activity, mSimpleRoomBean, checkTplTypeCallBack);
		} else {
			checkRoomResetData(activity, mSimpleRoomBean, checkTplTypeCallBack);
		}
	}

	private static void checkRoomResetData(Activity activity, @NonNull SimpleRoomBean mSimpleRoomBean, @NonNull CheckTplTypeCallBack checkTplTypeCallBack) {
		if (null == activity || activity.isFinishing()) {
			return;
		}
		// On the room activity already, nothing happens and no callback fires.
		if (activity.getClass().getSimpleName().equals(Routers.getActionName(Routers.Action.ACTION_ROOM_ACTIVITY))) {
		} else {
			openRoomActivity(activity, mSimpleRoomBean);
			checkTplTypeCallBack.executeFinish();
		}
	}

	private static void checkLiveResetData(Activity activity, SimpleRoomBean mSimpleRoomBean, @NonNull CheckTplTypeCallBack checkTplTypeCallBack) {
		// On the live-room activity already, nothing happens; otherwise executeFinish follows
		// gotoLiveRoom whatever its checks decided.
		if (activity.getClass().getSimpleName().equals(Routers.getActionName(Routers.Action.ACTION_LIVE_ROOM_ACTIVITY))) {
		} else {
			gotoLiveRoom(activity);
			checkTplTypeCallBack.executeFinish();
		}
	}

	private static void checkRadio(Activity activity, SimpleRoomBean mSimpleRoomBean, @NonNull CheckTplTypeCallBack checkTplTypeCallBack) {
		if (null == activity || activity.isFinishing()) {
			return;
		}
		// On the radio screen already, nothing happens; otherwise executeFinish is called even if
		// openRadioActivity stopped at the API-level toast.
		if (activity.getClass().getSimpleName().equals(Routers.getActionName(Routers.Action.ACTION_RADIO_ACTIVITY))) {
		} else {
			openRadioActivity(activity, mSimpleRoomBean);
			checkTplTypeCallBack.executeFinish();
		}
	}

	/**
	 * 进入六币充值
	 *
	 * @param activity
	 */
	public static void getoRecharge(Activity activity) {
		if (null == activity || activity.isFinishing()) {
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putBoolean("isSixCoin", true);
		// getUserBean is dereferenced without a null check, so a logged-in user bean must exist
		// here.
		bundle.putString("coinNum", UserInfoUtils.getUserBean().getCoin6());
		Routers.routeActivity(activity, Routers.Action.ACTION_RECHARGE_ACTIVITY, bundle);
	}


	/**
	 * 登录
	 *
	 * @param activity
	 */
	public static void gotoLogin(Activity activity) {

		if (null == activity || activity.isFinishing()) {
			return;
		}

		// Login needs no extras, so a null bundle is passed.
		Routers.routeActivity(activity, Routers.Action.ACTION_LOGIN_ACTIVITY, null);

	}

	/**
	 * 进入道具商城
	 *
	 * @param activity
	 * @param which
	 */
	public static void goToShopActivity(Activity activity, String which) {
		if (null == activity || activity.isFinishing()) {
			return;
		}

		Intent intent = new Intent(Routers.Action.ACTION_SHOP_ACTIVITY);

		// which is forwarded as-is under the key which.
		intent.putExtra("which", which);
		activity.startActivity(intent);

	}

	/**
	 * 道具
	 *
	 * @param activity
	 */
	public static void goToMyPropActivity(Activity activity) {
		if (null == activity || activity.isFinishing()) {
			return;
		}

		Intent intent = new Intent(Routers.Action.ACTION_MYPROP_ACTIVITY);
		activity.startActivity(intent);

	}

	public static void goToGainGiftActivity(Activity activity) {
		if (null == activity || activity.isFinishing()) {
			return;
		}

	}

	public static void goToFindPlayFragment(Activity activity, int id) {

		if (null == activity || activity.isFinishing()) {
			return;
		}

		Intent intent = new Intent();
		intent.setAction(Routers.Action.ACTION_RMAIN_ACTIVITY);
		intent.putExtra("isJumpToPlayList", true);
		// The main activity is started for result with id as the request code, so its result comes
		// back to the caller's onActivityResult under that id.
		activity.startActivityForResult(intent, id);
	}

	public static void toFastPair(Activity activity, int id) {

		if (null == activity || activity.isFinishing()) {
			return;
		}

		Intent intent = new Intent();
		intent.setAction(Routers.Action.ACTION_FAST_PAIR);
		// id is the request code returned with the fast-pair screen's result.
		activity.startActivityForResult(intent, id);
	}

	public static void toWallet(Activity activity, int id) {

		if (null == activity || activity.isFinishing()) {
			return;
		}

		Intent intent = new Intent();
		intent.setAction(Routers.Action.ACTION_WALLET);
		// id is the request code returned with the wallet screen's result.
		activity.startActivityForResult(intent, id);

	}

	/**
	 * 跳转至首页（大厅界面）
	 *
	 * @param activity
	 * @param id
	 */
	public static void goToHomeHall(Activity activity, int id) {
		if (null == activity || activity.isFinishing()) {
			return;
		}

		Intent intent = new Intent();
		intent.setAction(Routers.Action.ACTION_RMAIN_ACTIVITY);
		// Uses the same main-activity action as goToFindPlayFragment; the isFromCardApprentice
		// flag replaces isJumpToPlayList to tell the two apart.
		intent.putExtra("isFromCardApprentice", true);
		activity.startActivityForResult(intent, id);

	}
}
