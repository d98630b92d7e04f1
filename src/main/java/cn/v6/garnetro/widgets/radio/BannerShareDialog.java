/*
 * Builds a share sheet for a banner, with buttons for several share targets. The constructor
 * inflates the layout and sizes the window for the current orientation. It then binds the views,
 * shows the optional dialog title from the banner, and wires the clicks. Every click first
 * notifies the optional callback and dismisses the sheet. It then checks that the chosen app is
 * installed, showing a toast and stopping if it is not, and otherwise delegates to an
 * RShareManager built from the same banner.
 */
package cn.v6.garnetro.widgets.radio;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.RShareManager;
import cn.v6.garnetro.bean.RShareBnnnerBean;
import cn.v6.garnetro.v6library.constants.CommonStrs;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.PackageInfoUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class BannerShareDialog extends AutoDismissDialog implements View.OnClickListener {

	private static final String TAG = "BannerShareDialog";

	private View contentView;

	private TextView tvWeibo;
	private TextView tvFriends;
	private TextView tvFriendCircle;
	private TextView tvQq;
	private TextView tvQzone;

	private Activity activity;

	/**
	 * The same banner object feeds both RShareManager and the title text; when it is null, the
	 * title keeps its layout default.
	 */
	private RShareBnnnerBean shareBanner;

	private RShareManager shareManager;

	private BannerShareDialogCallback callback;

	private TextView tvShareTitle;

	public BannerShareDialog(Activity context, RShareBnnnerBean shareBnnnerBean) {
		super(context, R.style.share_dialog);
		contentView = View.inflate(context, R.layout.dialog_banner_share, null);
		this.setContentView(contentView);
		// setLayout reads only getContext() and the window, so it does not depend on the fields
		// assigned after it.
		setLayout();
		this.activity = context;
		this.shareBanner = shareBnnnerBean;
		// bindViews must run before initData and setListeners, since both use the views it finds.
		bindViews();
		initData();
		setListeners();
	}

	private void bindViews() {

		tvWeibo = (TextView) contentView.findViewById(R.id.tv_weibo);
		tvFriends = (TextView) contentView.findViewById(R.id.tv_friends);
		tvFriendCircle = (TextView) contentView.findViewById(R.id.tv_friend_circle);
		tvQq = (TextView) contentView.findViewById(R.id.tv_qq);
		tvQzone =  (TextView)contentView.findViewById(R.id.tv_qzone);
		tvShareTitle = (TextView) contentView.findViewById(R.id.tv_share_title);
	}

	private void setListeners() {
		tvWeibo.setOnClickListener(this);
		tvFriends.setOnClickListener(this);
		tvFriendCircle.setOnClickListener(this);
		tvQq.setOnClickListener(this);
		tvQzone.setOnClickListener(this);
		// tv_dynamic also routes to onClick, but no id branch there matches it, so its click only
		// notifies the callback and dismisses.
		contentView.findViewById(R.id.tv_dynamic).setOnClickListener(this);
	}

	private void initData() {
		shareManager = new RShareManager(activity,shareBanner);
		if(shareBanner != null){
			// The title view is shown only when the banner supplies a non-empty dialog title;
			// otherwise it keeps the visibility set by the layout.
			if(tvShareTitle != null && !TextUtils.isEmpty(shareBanner.getDialogTitle())){
				tvShareTitle.setText(shareBanner.getDialogTitle());
				tvShareTitle.setVisibility(View.VISIBLE);;
			}
		}

	}

	@Override
	public void onClick(View v) {
		// The callback and dismiss run for every click before the target check, so the sheet
		// closes even when only the not-installed toast follows.
		if(callback != null){
			callback.clickShare();
		}
		dismiss();
		int id = v.getId();
		if (id == R.id.tv_weibo) {
			IWeiboShareAPI weiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
			// Weibo installation is checked through the Weibo SDK itself, while the QQ branches
			// below check by package name.
			boolean check = weiboShareAPI.isWeiboAppInstalled();
			if (!check) {
				ToastUtils.showToast("您未安装微博");
                return;
			}
			shareManager.shareWeibo();
		} else if (id == R.id.tv_friends) {
			IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, CommonStrs.WEI_XIN_APP_ID, false);
			if (!wxapi.isWXAppInstalled()) {
				ToastUtils.showToast("您未安装微信");
                return;
			}
			// The friends button passes 0 and the friend-circle button passes 1; both run the same
			// WeChat install check first.
			shareManager.shareWeixin(0);
		} else if (id == R.id.tv_friend_circle) {
			IWXAPI haveinstall = WXAPIFactory.createWXAPI(activity, CommonStrs.WEI_XIN_APP_ID, false);
			if (!haveinstall.isWXAppInstalled()) {
				ToastUtils.showToast("您未安装微信");
				return;
			}
			shareManager.shareWeixin(1);
		} else if (id == R.id.tv_qq) {
			// The QQ check looks up the package name through PackageInfoUtils; the plain QQ button
			// passes false to shareQQ and the Qzone button passes true.
			if (!PackageInfoUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
				ToastUtils.showToast("您未安装QQ");
				return;
			}

			shareManager.shareQQ(false);
		} else if (id == R.id.tv_qzone) {
			if (!PackageInfoUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
				ToastUtils.showToast("您未安装QQ");
				return;
			}
			shareManager.shareQQ(true);
		}

	}

	public void setLayout() {
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		int orientation = getContext().getResources().getConfiguration().orientation;
		// In landscape the sheet is a full-screen right-side panel, 252 dp wide and full height,
		// on a white background. In portrait it is a bottom strip, full width and 140 dp tall,
		// with a shaped background. DensityUtil.dip2px converts the dp values to pixels.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			lp.gravity = Gravity.RIGHT;
			lp.width = DensityUtil.dip2px(252);
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			dialogWindow.setBackgroundDrawableResource(R.color.common_white);
		} else {
			lp.gravity = Gravity.BOTTOM;
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = DensityUtil.dip2px(140);
			dialogWindow.setBackgroundDrawableResource(R.drawable.shape_white_banner_share);
		}
		// The edited params are written back once, after either branch, so the gravity and size
		// take effect.
		dialogWindow.setAttributes(lp);
	}

	public void destroy() {
	}

	public void setCallback(BannerShareDialogCallback callback) {
		this.callback = callback;
	}



	/**
	 * Called once per click on any button wired in setListeners, just before the sheet dismisses.
	 */
	public interface BannerShareDialogCallback{
		void clickShare();
	}
}
