/*
 * Shows the small-video list of one user by hosting a SmallVideoFragment built from the "uid" and
 * PARAM_SMALL_VIDEO intent extras. The type extra also picks the title bar's right button:
 * LIVE_SMALL_VIDEO gets an explain dialog, any other value gets a camera popup whose two entries
 * lead to permission checks. On first creation, share extras in the intent hand an uploaded video
 * to ShareManager for one platform, and later activity results are passed on to that same manager.
 * A popup that is open is dismissed on stop, and the activity closes itself on an "activity_room"
 * activity event.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import cn.v6.garnetro.R;
import cn.v6.garnetro.dialog.PersonVideoExplainDialog;
import cn.v6.garnetro.ui.fragment.SmallVideoFragment;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.event.ActivityEvent;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.widgets.CameraPop;
import cn.v6.smallvideo.bean.VideoUploadResultBean;
import cn.v6.smallvideo.util.ShareManager;

public class MyVideoActivity extends BaseFragmentActivity {
	private Fragment fragment;
	private ShareManager shareManager;

	public static final int LIVE_SMALL_VIDEO = 1;
	
	public static final String PARAM_SMALL_VIDEO = "param_small_video";

	public static void startActivity(Context context, String uid) {
		Intent intent = new Intent(context, MyVideoActivity.class);
		intent.putExtra("uid", uid);
		context.startActivity(intent);
	}
	
	public static void startActivity(Context context, String uid, int type) {
		Intent intent = new Intent(context, MyVideoActivity.class);
		intent.putExtra("uid", uid);
        intent.putExtra(PARAM_SMALL_VIDEO, type);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.person_msg_activity);
		String title = ContextHolder.getContext().getString(R.string.my_video);
		// Defaults to 0 when the extra is absent, which is the case for the two-argument
		// startActivity, so those callers get the camera button.
		final int intExtra = getIntent().getIntExtra(PARAM_SMALL_VIDEO, 0);
		Drawable leftD = getResources().getDrawable(R.drawable.default_titlebar_back_selector);
		Drawable rightD = null;
		if (intExtra == LIVE_SMALL_VIDEO) {
			rightD = getResources().getDrawable(R.drawable.explain_selector);
		} else {
			rightD = getResources().getDrawable(R.drawable.camera_selector);
		}
		String uid = getIntent().getStringExtra("uid");

		// The fragment receives the same type value, so both the list and the title bar follow one
		// mode.
		fragment = SmallVideoFragment.newPersonInstance(uid, intExtra);

		initDefaultTitleBar(null, leftD, "", rightD, title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (intExtra == LIVE_SMALL_VIDEO) {
					showExplainDialog();
				} else {
					showCameraPop();
				}
			}
		});

		// replace, not add, so a fragment restored into the container after recreation is swapped
		// for the new instance and no duplicate is stacked.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.person_msg_wrapper, fragment);
		transaction.commit();
		// Saved state is non-null only on recreation, so the share runs once per launch and not
		// again after, for example, a rotation.
		if (savedInstanceState == null) {
			handleShareIntent();
		}
	}
	
	final void showExplainDialog() {
		PersonVideoExplainDialog dialog = new PersonVideoExplainDialog(this);
		dialog.show();
	}

	/**
	 * 展示CameraPop
	 */
	private CameraPop cameraPop;
	final void showCameraPop() {
		// Built lazily and reused; the size arguments are 110dp by 85dp in pixels, followed by the
		// two entry labels.
		if (cameraPop == null) {
			cameraPop = new CameraPop(LayoutInflater.from(this), new CameraPop.CameraPopCallback() {
				@Override
				public void performclick(int index) {
					// Index 1 is the first entry (shoot), index 2 the second (upload local video);
					// any other index does nothing.
					if (index == 1) {
						requestCameraPermission();
					} else if (index == 2) {
						requestStoragePermission();
					}
				}
			}, DensityUtil.dip2px(110),DensityUtil.dip2px(85), "拍摄",  "上传本地视频");
		}
		// Skips showing on a finishing activity; a popup already on screen is dismissed first and
		// then reanchored under the right title bar button, shifted 80dp left and 5px down.
		if (!isFinishing()) {
			if (cameraPop.isShowing()) {
				cameraPop.dismiss();
			}
			cameraPop.showAsDropDown(findViewById(R.id.titlebar_right), DensityUtil.dip2px(-80), 5);
		}
	}
	
	//请求储存权限
	final void requestStoragePermission() {
		checkReadOrWriteStoragePermission();
	}
	
	//请求摄像头权限
	final void requestCameraPermission() {
		checkCameraAndRecordPermission();
	}
	
	public void checkCameraAndRecordPermission() {
		PermissionManager.checkCameraAndRecordPermission(this, new PermissionManager.PermissonListener() {
			@Override
			public void onGranted() {
			}

			@Override
			public void onDenied() {

			}
		});
	}
	
	public void checkReadOrWriteStoragePermission() {
		PermissionManager.checkReadOrWriteStoragePermission(this, new PermissionManager.PermissonListener() {
			@Override
			public void onGranted() {
				// 跳转
				Intent intent = new Intent(MyVideoActivity.this, LocalVideoActivity.class);
				startActivity(intent);
				// The activity finishes as soon as the local video screen is started.
				finish();
			}

			@Override
			public void onDenied() {
			}
		});
	}


	/**
	 * Needs both "video_share" and a VideoUploadResultBean under "video_share_data"; a failed read
	 * or cast is caught and leaves the bean null, so the method returns without sharing. A share
	 * type not listed in the switch also does nothing.
	 */
	private void handleShareIntent() {
		String shareType = getIntent().getStringExtra("video_share");
		VideoUploadResultBean mVideoBean = null;
		try{
			 mVideoBean = (VideoUploadResultBean) getIntent().getSerializableExtra("video_share_data");
		}catch (Exception e){
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(shareType) || mVideoBean == null) {
			return;
		}
		if (shareManager == null) {
			// Kept in a field so onActivityResult can pass results back to the manager that
			// started the share.
			shareManager = new ShareManager(mActivity);
		}
		shareManager.setVideoUploadResultBean(mVideoBean);
		switch (shareType) {
			case "QQ_SHARE":
				shareManager.shareQQ(false);
				break;
			case "QQZONE_SHARE":
				shareManager.shareQQ(true);
				break;
			case "WX_SHARE":
				shareManager.shareWeixin(0);
				break;
			case "WXZONE_SHARE":
				shareManager.shareWeixin(1);
				break;
			case "WEIBO_SHARE":
				shareManager.shareWeibo();
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (shareManager != null) {
			shareManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (cameraPop != null) {
			if (cameraPop.isShowing()) {
				cameraPop.dismiss();
			}
		}
		// While only stopped, the popup object is kept for reuse; it is dropped only when the
		// activity is finishing.
		if (isFinishing()) {
			cameraPop = null;
		}
	}
	
	@Override
	protected void onActivityEvent(ActivityEvent event, String type) {
		super.onActivityEvent(event, type);
		if ("activity_room".equals(type)) {
			finish();
		}
	}
}
