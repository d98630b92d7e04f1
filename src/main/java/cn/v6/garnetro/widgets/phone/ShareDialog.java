/*
 * Shows a share sheet for a room with entries for Weibo, WeChat friends, WeChat moments, QQ, QQ
 * zone and a dynamic entry. The constructor inflates the layout, sizes the window by orientation,
 * stores the activity and room, and then builds a ShareManager bound to both before wiring the
 * clicks. Each tap dismisses the dialog and checks that the target app is installed. If it is, the
 * tap hands off to the ShareManager; destroy passes teardown on to that manager.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ShareManager;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.ui.phone.order.activity.RadioReportActivity;
import cn.v6.garnetro.v6library.constants.CommonStrs;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.PackageInfoUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 分享对话框
 */
public class ShareDialog extends AutoDismissDialog implements View.OnClickListener {

	private static final String TAG = "ShareDialog";
	private Activity activity;
	private WrapRoomInfo roomInfo;
	private View contentView;
	/**
	 * Passed unchanged to ShareManager.shareQQ for both QQ entries; nothing else in this class
	 * reads it.
	 */
	private boolean shareFlag;
	private ShareManager shareManager;
	private int shareType;

	private TextView weiboTv;
	private TextView friendsTv;
	private TextView friendCircleTv;
	private TextView qqTv;
	private TextView qzoneTv;

	public ShareDialog(Activity activity, WrapRoomInfo roomInfo, int shareType, boolean shareFlag) {
		super(activity, R.style.Transparent_OutClose_NoTitle);
		contentView = View.inflate(activity, R.layout.dialog_share, null);
		setContentView(contentView);
		this.shareType = shareType;
		setLayout();
		
		// activity and roomInfo must be assigned before initShareManager, which passes both to
		// ShareManager.init. setLayout can run earlier because it reads the orientation through
		// getContext rather than these fields.
		this.activity = activity;
		this.roomInfo = roomInfo;
		this.shareFlag = shareFlag;
		findViews();
		initShareManager();
		setClickListeners();
	}

	private void findViews() {
		weiboTv = (TextView) contentView.findViewById(R.id.tv_weibo);
		friendsTv = (TextView) contentView.findViewById(R.id.tv_friends);
		friendCircleTv = (TextView) contentView.findViewById(R.id.tv_friend_circle);
		qqTv = (TextView) contentView.findViewById(R.id.tv_qq);
		qzoneTv = (TextView) contentView.findViewById(R.id.tv_qzone);
	}

	private void setClickListeners() {
		// 微博
		weiboTv.setOnClickListener(this);
		// 微信好友
		friendsTv.setOnClickListener(this);
		// 微信朋友圈
		friendCircleTv.setOnClickListener(this);
		// QQ
		qqTv.setOnClickListener(this);
		// 动态
		contentView.findViewById(R.id.tv_dynamic).setOnClickListener(this);
		// QQ空间
		qzoneTv.setOnClickListener(this);
	}

	private void initShareManager() {
		shareManager = new ShareManager();
		shareManager.init(activity, roomInfo);
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before any branch, so it closes even when the target app is
		// missing and only a toast follows.
		dismiss();
		switch (v.getId()) {
		case R.id.tv_dynamic:
			// Needs roomInfo.getRoominfoBean() to be non-null; the room id is passed to
			// RadioReportActivity together with fixed arguments.
			RadioReportActivity.startSelf(activity, "1", roomInfo.getRoominfoBean().getId(), 101);
			break;
		case R.id.tv_weibo:
			// A Weibo API object is created only to ask whether the Weibo app is installed. When
			// it is not, a toast is shown and nothing is shared.
			if (!WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY").isWeiboAppInstalled()) {
				ToastUtils.showToast("您未安装微博");
				return;
			}
			shareManager.shareWeibo();
			break;
		case R.id.tv_friends:
            // A fresh WeChat API instance is created on each tap just for the install check. The
            // friends entry then passes 0 to shareWeixin and the moments entry below passes 1.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, CommonStrs.WEI_XIN_APP_ID, false);
            if (!api.isWXAppInstalled()) {
                ToastUtils.showToast("您未安装微信");
                return;
            }
			shareManager.shareWeixin(0);
			break;
		case R.id.tv_friend_circle:
            IWXAPI api2 = WXAPIFactory.createWXAPI(activity, CommonStrs.WEI_XIN_APP_ID, false);
            if (!api2.isWXAppInstalled()) {
                ToastUtils.showToast("您未安装微信");
                return;
            }
			shareManager.shareWeixin(1);
			break;
		case R.id.tv_qq:
		    // Both QQ entries use the same package check. They differ only in the second argument
		    // to shareQQ: false here and true for the QQ zone entry.
		    if (!PackageInfoUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
                ToastUtils.showToast("您未安装QQ");
                return;
            }
			shareManager.shareQQ(shareFlag, false);
			break;
		case R.id.tv_qzone:
		    if (!PackageInfoUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
		        ToastUtils.showToast("您未安装QQ");
		        return;
		    }
			shareManager.shareQQ(shareFlag, true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Landscape gives a fullscreen, right-aligned panel 252dp wide and full height on white. Any
	 * other orientation gives a full-width sheet 140dp high at the bottom with rounded corners.
	 * The changes take effect only through setAttributes at the end.
	 */
	public void setLayout() {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏时全屏并靠右显示
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  
			params.gravity = Gravity.RIGHT;
			params.width = DensityUtil.dip2px(252.0F);
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			window.setBackgroundDrawableResource(R.color.common_white);
		} else {
			params.gravity = Gravity.BOTTOM;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = DensityUtil.dip2px(140.0F);
			window.setBackgroundDrawableResource(R.drawable.bg_round_corner_white);
		}
		window.setAttributes(params);
	}

	/**
	 * Null-safe; owners call this when done so that ShareManager.destroy runs.
	 */
	public void destroy() {
		if (null != shareManager) {
			shareManager.destroy();
		}
	}

}
