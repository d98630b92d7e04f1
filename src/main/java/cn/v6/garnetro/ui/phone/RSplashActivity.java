/*
 * Acts as the app's entry screen and decides whether to show a splash with an ad countdown or go
 * straight to the main screen. It gathers launch data into one OpenAppFromH5Bean for the main
 * activity: deep-link query parameters, a single IM notification message and push JSON. On a fresh
 * start the flow is onCreate, then showSplashLayout, then checkPermissions, then
 * initAfterPermission. After that the presenter's ad callback runs showAdAndCountDown, and handler
 * ticks lead to navigateToMain. Every exit path goes through navigateToMain, whose hasNavigated
 * flag lets only the first call start the main screen.
 */
package cn.v6.garnetro.ui.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.v6.push.bean.PushBean;
import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RAppStartbean;
import cn.v6.garnetro.bean.radio.OpenAppFromH5Bean;
import cn.v6.garnetro.exception.DuplicateInitException;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.presenter.EffectConfig;
import cn.v6.garnetro.presenter.GetInfoPresenter;
import cn.v6.garnetro.presenter.RSplashPresenter;
import cn.v6.garnetro.ui.phone.main.activity.RMainActivity;
import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.utils.AppInitializationUtils;
import cn.v6.garnetro.utils.SoundPoolUtils;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.RSplashInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;

public class RSplashActivity extends BaseFragmentActivity implements RSplashInterface.IRSplashView{
	private String adUrlType;		// 广告跳转类型 "0"跳转活动页 其他跳转房间
	private String adUrl;			// 广告链接
	private String adRid;			// 房间rid 用于跳转房间
	private String adUid;			// 房间uid 用于跳转房间
	private String adTitle;		// 广告标题
	private Unbinder unbinder;


	@BindView(R.id.rl_r_splash_view)
    RelativeLayout mSplashView;
	@BindView(R.id.r_iv_splash_ad)
    SimpleDraweeView mSplashADIV;
	@BindView(R.id.tv_count_down)
	TextView tv_count_down;

	/**
	 * Seconds left on the skip button. It starts at 3 and is replaced by the ad's showtm once the
	 * ad loads; the handler decrements it on each tick.
	 */
	int countDown = 3;
	private String picUrl;

	//声音池------------
	private SoundPoolUtils soundPoolUtils;
	/**
	 * Set by the first navigateToMain call, so later calls from skip, the countdown, a new intent
	 * or a push do nothing.
	 */
	private boolean hasNavigated = false;
	/**
	 * Created lazily by parseH5Intent, parseIMNotification or markFromIMNotification, and passed
	 * to RMainActivity as an extra. It stays null if none of these ran.
	 */
	private OpenAppFromH5Bean openAppBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean isContain = false;
		// Classes are matched by simple name, so any activity on the stack whose class is named
		// RMainActivity counts.
		for (Activity activity : ActivityManagerUtils.mActivityStack) {
			if (RMainActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())){
				shouldShowSplash = false;
				isContain = true;
			}
		}
		//主页已存在
		if (isContain){
			if (parseIMNotification()) {
				markFromIMNotification();
				navigateToMain(true);
			} else if (shouldShowSplash) {
				showSplashLayout();
			} else {
				markFromIMNotification();
				navigateToMain(true);
			}
		} else {
			showSplashLayout();
		}
	}

	private void markFromIMNotification() {
		if (openAppBean == null) {
			openAppBean = new OpenAppFromH5Bean();
		}
		openAppBean.setFromIMNotification(true);
	}

	private void showSplashLayout() {
		setContentView(R.layout.r_activity_splash);
		// The @BindView fields are null until this bind runs. The countdown and background code
		// check them for that reason.
		unbinder = ButterKnife.bind(this);
		checkPermissions();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// parseH5Intent reads getIntent(), so the new intent must be stored first or the previous
		// launch's data would be parsed again.
		setIntent(intent);
		handleNewIntent();

	}

	/**
     * 初始化
     */
    final void initAfterPermission(){
    	parseH5Intent();
    	// Must be created before the presenter can answer, because loadADPicOK calls setData on it
    	// without a null check.
    	soundPoolUtils = new SoundPoolUtils();
        try {
            AppInitializationUtils.getInstance().init(this);
        } catch (DuplicateInitException e) {
            e.printStackTrace();
        }
    	GetInfoPresenter.getInstance().getInfo();
		RSplashPresenter rSplashPresenter =new RSplashPresenter(this);
		// The presenter answers through loadADPicOK, handleErrorInfo or error, and all three start
		// the countdown.
		rSplashPresenter.loadADPic(this);

		// Posted on the same handler as the countdown, so onDestroy drops it if the activity dies
		// within 500 ms.
		handler.postDelayed(() ->{
			downloadEffects();
		},500);

		// Runs last. If push JSON is present it navigates and finishes, and loadADPicOK then
		// returns early because the activity is finishing.
		readPushExtra();
    }

	private static void downloadEffects() {
		EffectConfig.getInstance().downLoadEffects();
	}

	private void parseH5Intent() {
		// Parsed first so an IM message and deep-link fields can land in the same bean.
		parseIMNotification();
		Intent intent = getIntent();
		Uri data = intent.getData();
		if (data != null){
			String type= data.getQueryParameter("type");
			String uid= data.getQueryParameter("uid");
			String rid= data.getQueryParameter("rid");
			String typeId = data.getQueryParameter("typeId");
			String url = data.getQueryParameter("url");
			String title = data.getQueryParameter("title");
			String content = data.getQueryParameter("content");
			String shareImage = data.getQueryParameter("image");
			String urlend = data.getQueryParameter("urlend");
			String eventId = data.getQueryParameter("eventId");
			String singId = data.getQueryParameter("singId");
			LogUtils.e("SplashH5","h5Data:" + data.getQuery());
			if (openAppBean == null) {
				openAppBean = new OpenAppFromH5Bean();
			}
			openAppBean.setOpenFromH5(true);
			openAppBean.setRid(rid);
			openAppBean.setUid(uid);
			openAppBean.setType(type);
			openAppBean.setTypeId(typeId);
			openAppBean.setEventId(eventId);
			openAppBean.setSingId(singId);
			if (!TextUtils.isEmpty(urlend )){
				openAppBean.setUrl(url + "?v=" + System.currentTimeMillis() + "#" + urlend);
			}else {
				openAppBean.setUrl(url);
			}
			openAppBean.setShareContent(content);
			openAppBean.setShareImage(shareImage);
			openAppBean.setShareTitle(title);
			LogUtils.e("SplashH5","type:" + type + "|targetUid:" + uid + "|targetRid:" + rid + "|typeId:" + typeId + "|singId:" + singId +"| h5打开的url::" + openAppBean.getUrl());
		}
	}

	/**
	 * 解析云信通知栏推送的内容
	 */
	private boolean parseIMNotification() {
		if (getIntent() != null && getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
			ArrayList<IMMessage> messages = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
			// Only a notification carrying exactly one message is used; empty, missing or
			// multi-message lists give false.
			if (messages == null || messages.size() != 1) {
				return false;
			} else {
				if (openAppBean == null) {
					openAppBean = new OpenAppFromH5Bean();
				}
				openAppBean.setImMessage(messages.get(0));
				// The list extra is replaced by that single message, so later readers of this key
				// get one IMMessage rather than a list.
				getIntent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) messages.get(0));
				return true;
			}
		}
		return false;
	}

	@OnClick(R.id.tv_count_down)
	public void clickSpip(){    // 点击跳过
		navigateToMain(true);
	}

	@OnClick(R.id.r_iv_splash_ad)
    public void clickADImage(){  		// 点击 广告图片

		// adUrlType stays null until an ad loads, so taps before then are ignored.
		if (TextUtils.isEmpty(adUrlType)){
			return;
		}

		// A deep-link launch keeps its own target and is not overridden by the ad.
		if (openAppBean != null && openAppBean.isOpenFromH5()) {
			return;
		}

		if ("0".equals(adUrlType)){          // 跳转活动页
			if (!TextUtils.isEmpty(adUrl) && !TextUtils.isEmpty(adTitle)){
				// The main screen is started first so it sits beneath the event page.
				// finish(false) leaves the splash open until the explicit finish below.
				navigateToMain(false);
				startEventActivity(adTitle,adUrl);
				finish();
			}
		}else {												// 跳转房间
			// Both ids must be non-empty and not "0"; otherwise the tap does nothing.
			if (!"0".equals(adUid) && !TextUtils.isEmpty(adUid)
					&& !"0".equals(adRid) && !TextUtils.isEmpty(adRid)) {
				navigateToMain(false);
				StatisticValue.getInstance().clearWatchid();
				SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
				// The ad's url type doubles as the room template type.
				simpleRoomBean.setTplType(adUrlType);
				simpleRoomBean.setUid(adUid);
				simpleRoomBean.setRid(adRid);
				IntentUtils.gotoRoomForOutsideRoom(this,simpleRoomBean);
				finish();
			}
		}
    }

	private void navigateToMain(boolean finish) {
		// Cancels the pending countdown tick so it cannot call back here later.
		handler.removeMessages(1);
		if (!hasNavigated) {
			hasNavigated = true;
			// The main screen is skipped only in the aliPayAuth case checked by isActivityIsExist;
			// otherwise a new RMainActivity is always started.
			if (!isActivityIsExist()) {
				Intent intent = new Intent(this, RMainActivity.class);
				// The key is the bean's simple class name. The value may be null when no launch
				// data was parsed.
				intent.putExtra(OpenAppFromH5Bean.class.getSimpleName(), openAppBean);
				startActivity(intent);
			}
			if (finish) {
				finish();
			}
		}
	}

	/** 创建intent的时候，判断相应activity是否存在 */
    public boolean isActivityIsExist() {
		boolean rMainActivityIsExist = false;
		boolean recordWebviewActivityIsExist = false;
		for (Activity activity : ActivityManagerUtils.mActivityStack) {
			if (activity instanceof RMainActivity) {
				//RMainActivity存在
				rMainActivityIsExist = true;
			}
			if (activity instanceof RecordWebviewActivity) {
				//RecordWebviewActivity存在
				recordWebviewActivityIsExist = true;
			}
		}
		// Returns true only for an aliPayAuth launch while both RMainActivity and
		// RecordWebviewActivity are on the stack; every other case returns false.
		if (openAppBean != null) {
			if ("aliPayAuth".equals(openAppBean.getType())) {
				if (rMainActivityIsExist && recordWebviewActivityIsExist) {
					return true;
				}
			}
		}
        return false;
    }

	/**
	 * Starts true and is cleared in onCreate when a main activity is already on the stack.
	 */
	boolean shouldShowSplash = true;


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		DensityUtil.getStatusBarHeight(this);
	}

	private void checkPermissions(){

		// The static background is shown only while essential permissions are not yet granted.
		if (!PermissionManager.checkEssentialPermissions()){
			showSplashBackground();
		}

		// Only onGranted continues startup; on denial the splash stays as it is.
		PermissionManager.checkEssentialPermissions(this, new PermissionManager.PermissonListener() {
					@Override
					public void onGranted() {
						initAfterPermission();
					}

					@Override
					public void onDenied() {
					}
				});
	}

	private void showSplashBackground() {
		if (mSplashView != null) {
			mSplashView.setBackgroundResource(R.drawable.icon_radio_splash);
		}
	}

	@Override
	public void startEventActivity(String title, String url) {
		Intent intent = new Intent(this, EventActivity.class);
		// The title extra is added only when non-empty, while the url is always sent, even if
		// empty.
		if(!TextUtils.isEmpty(title)) {
			intent.putExtra("eventTitle",title); //标题
		}
		intent.putExtra("eventurl", url); //url
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		/**友盟*/
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		/**友盟*/
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void loadADPicOK(RAppStartbean rAppStartbean) {
		// The activity may already be finishing, for example after a push navigation, so a late ad
		// result is dropped.
		if (isFinishing()) {
			return;
		}
		if (rAppStartbean != null){
			adUrlType = rAppStartbean.getUrlType();
			adUrl = rAppStartbean.getUrl();
			adRid = rAppStartbean.getRid();
			adUid = rAppStartbean.getUid();
			adTitle =rAppStartbean.getTitle();
			// An empty or non-numeric showtm depends on convertToInt's result. A value of 0 or
			// less makes the first tick navigate at once.
			countDown = CharacterUtils.convertToInt(rAppStartbean.getShowtm());		// 倒计时
			picUrl = rAppStartbean.getPic();
			soundPoolUtils.setData(rAppStartbean.getMusicList());		// 声音列表
		}

		// Runs even when the bean is null, so the default 3-second countdown still starts.
		showAdAndCountDown();
	}

	private void showAdAndCountDown(){
		if (!TextUtils.isEmpty(picUrl)) {
			mSplashADIV.setImageURI(picUrl);
		}

		if (tv_count_down != null) {
			tv_count_down.setVisibility(View.VISIBLE);
		}

		// Starts the countdown at once; the handler schedules the following ticks.
		handler.sendEmptyMessage(1);

		if (soundPoolUtils != null) {
			soundPoolUtils.load(this);
		}
	}

	/**
	 * 通过透传的extra字段跳转到指定页面
	 */
	private void readPushExtra() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getBundleExtra("data");
			if (bundle != null) {
				String pushJson = bundle.getString("pushJson");
				if (!TextUtils.isEmpty(pushJson)) {
					handlePushJson(pushJson);
				}
			}
		}
	}

	/**
	 * 解析推送数据并跳转
	 */
	private void handlePushJson(String pushJson) {
		try {
			// Starts the main screen beneath whatever the push opens, unless navigation already
			// happened.
			navigateToMain(false);
			PushBean pushBean = JsonParseUtils.json2Obj(pushJson, PushBean.class);
			// Type "1" opens a room only when its rid differs from the stored room id. It clears
			// that id first, and tagId "201" sets the send-order flag to "1".
			if ("1".equals(pushBean.type) && !TextUtils.isEmpty(pushBean.rid)) {
				if (!pushBean.rid.equals(Provider.readRoomId(this))) {
					Provider.writeRoomId("");
					SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
					simpleRoomBean.setTplType("3");
					simpleRoomBean.setUid(pushBean.uid);
					simpleRoomBean.setRid(pushBean.rid);
					simpleRoomBean.setIsSendOrderType("201".equals(pushBean.tagId) ? "1" : "0");
					IntentUtils.gotoRoomForOutsideRoom(this, simpleRoomBean);
				}
			} else if ("2".equals(pushBean.type) && !TextUtils.isEmpty(pushBean.url)) {
				RecordWebviewActivity.startWebViewActivity(this, pushBean.title, pushBean.url, 0);
			} else if ("3".equals(pushBean.type)) {
				Routers.routeActivity(this, Routers.Action.ACTION_RADIO_RECEIVEORDERCENTER, null);
			} else if ("4".equals(pushBean.type)) {
				if (UserInfoUtils.isLoginWithTips(this)) {
					SessionHelper.startTeamSession(this, pushBean.uid);
				} else {
					ToastUtils.showToast("请登录查看");
					Routers.routeActivity(this, Routers.Action.ACTION_RMAIN_ACTIVITY, null);
				}
			} else if ("5".equals(pushBean.type)) {
				if (!TextUtils.isEmpty(pushBean.uid)) {
					Intent intent = new Intent();
					intent.setAction(Routers.Action.ACTION_RADIO_RMY_PAGE);
					intent.putExtra("uid", pushBean.uid);
					intent.putExtra("from", "1");//标识从推送打开
					Routers.routeActivity(this, intent);
				} else {
					ToastUtils.showToast("用户不存在");
					Routers.routeActivity(this, Routers.Action.ACTION_RMAIN_ACTIVITY, null);
				}
			} else if ("6".equals(pushBean.type)) {
				if (!TextUtils.isEmpty(pushBean.oid)) {
					Intent intent = new Intent();
					intent.setAction(Routers.Action.ACTION_ORDER_DETAILS_ACTIVITY);
					intent.putExtra("order_id", pushBean.oid);//订单id
					intent.putExtra("from", "1");//标识从推送打开
					Routers.routeActivity(this, intent);
				} else {
					Routers.routeActivity(this, Routers.Action.ACTION_RMAIN_ACTIVITY, null);
				}
			} else if ("7".equals(pushBean.type)) {
				//跳转到首页
				Routers.routeActivity(this, Routers.Action.ACTION_RMAIN_ACTIVITY, null);
			} else {
				Routers.routeActivity(this, Routers.Action.ACTION_RMAIN_ACTIVITY, null);
			}
			StatiscProxy.clickStaticToNotification(pushBean.type, pushBean.rid, pushBean.url);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	private void handleNewIntent() {
		parseH5Intent();
		navigateToMain(true);
	}


	@Override
	public void handleErrorInfo(String result, String msg) {
		// Errors still start the countdown, so the splash always moves on.
		showAdAndCountDown();
	}

	@Override
	public void error(int errorFlag) {
		showAdAndCountDown();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (soundPoolUtils != null) {
			soundPoolUtils.release();
		}
		if (handler != null) {
			// Drops pending countdown ticks and the delayed effects download.
			handler.removeCallbacksAndMessages(null);
		}
		// unbinder stays null when no layout was set, as on the path where the main screen already
		// exists.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (!isFinishing() && tv_count_down != null) {
					tv_count_down.setText(countDown + "   跳过");
				}
				countDown--;
				if (countDown > 0) {
					sendEmptyMessageDelayed(1, 1000);
				} else {
					navigateToMain(true);
				}
			}
		}
	};

	/**
	 *  返回键没有用
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the splash cannot be left that way. Other keys return false without
		// passing to the superclass.
		if(keyCode== KeyEvent.KEYCODE_BACK){
			return true;
		}
		return false;
	}
}
