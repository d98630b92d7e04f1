/*
 * Shows the logged-in user's profile and lets the user edit its avatar, alias, signature, photo
 * wall, hobby labels, birthday-derived age and constellation labels, game alias and voice clip.
 * The profile comes from the intent, or is fetched by the update presenter and delivered to
 * setUserProfile. In both cases showProfile renders every section from the shared userProfile
 * field. Edits go out through two presenters, two modify engines or child activities whose results
 * arrive in onActivityResult, and the success callbacks write the new values back into userProfile
 * before redrawing. Image edits run chooser dialog, permission check, pick or capture, crop, then
 * upload, with uploadType deciding which upload or save path is taken.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.UserLabelAdapter;
import cn.v6.garnetro.adapter.UserPhotosAdapter;
import cn.v6.garnetro.bean.UpdateUserBirthdayBean;
import cn.v6.garnetro.bean.UserTagsBean;
import cn.v6.garnetro.bean.radio.NewUserProfileBean;
import cn.v6.garnetro.engine.NameModifyEngine;
import cn.v6.garnetro.engine.SignModifyEngine;
import cn.v6.garnetro.netease.UserUpdateHelper;
import cn.v6.garnetro.photo.Crop;
import cn.v6.garnetro.presenter.ImproveUserInfoPresenter;
import cn.v6.garnetro.presenter.UpdateUserInfoPresenter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.bean.UserLabelBean;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.utils.bitmap.MiPictureHelper;
import cn.v6.garnetro.v6library.widget.ChangeProFilePhotoDialog;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.view.interfaces.IImproveUserInfoInterface;
import cn.v6.garnetro.view.interfaces.UpdateUserInfoInterface;
import cn.v6.garnetro.widgets.phone.UserPhotoItemDecoration;
import cn.v6.garnetro.widgets.radio.RecordDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the label adapter, photo adapter and both presenter view interfaces, so adapters and
 * presenters report straight back to this instance.
 */
public class EditUserInfoActivity extends BaseActivity implements UserLabelAdapter.UserLabelCallBack,
		UserPhotosAdapter.UserPhotoCallback, IImproveUserInfoInterface.IImproveUserInfoView, UpdateUserInfoInterface.IUpdateUserInfoView {

	/**
	 * Request code for EditUserNameActivity. onActivityResult dispatches on it, so it must differ
	 * from REQUEST_SIGN and from 1010, 9162, 9163 and 6709.
	 */
	public static final int     REQUEST_NICK          = 4;
	public static final int     REQUEST_SIGN          = 5;
	static final String  		TAG                   = EditUserInfoActivity.class.getSimpleName();
	private String				iconDir = Environment.getExternalStorageDirectory()+"/Icon/";
	@BindView(R.id.tv_alias)//							昵称
	TextView              					mAliasTV;
	@BindView(R.id.iv_user_spic)//						头像
	SimpleDraweeView          				mSpicIV;
	@BindView(R.id.tv_sex)//								性别
	TextView              					mSexTV;
	@BindView(R.id.tv_sign)//								签名
	TextView              					mSignTV;
	@BindView(R.id.tv_common_trans_title)
	TextView              					mTitleTV;
	@BindView(R.id.iv_common_trans_back)
	ImageView             					mBackIV;




	@BindView(R.id.recycler_view_user_photos)//				照片墙
	RecyclerView          					mRecyclerView;
	@BindView(R.id.id_rv_user_label)//						标签
	RecyclerView          					mLabelRecycleView;
	@BindView(R.id.tv_user_info_photos)
	TextView              					mPhotoWallTV;

	@BindView(R.id.pb_loading)
	MyLoadingProrgessBar      				loadingProrgessBar;
	@BindView(R.id.tv_user_age)//							年龄
	TextView								tv_user_age;
	@BindView(R.id.tv_user_xingzuo)//						星座
	TextView								tv_user_xingzuo;
	@BindView(R.id.tv_user_voice)//						录音
	TextView								tv_user_voice;
	@BindView(R.id.tv_user_label1)//						兴趣爱好
	TextView								tv_user_label1;
	@BindView(R.id.tv_user_label2)//						兴趣爱好
	TextView								tv_user_label2;
	@BindView(R.id.tv_user_love_label1)//							座右铭
	TextView								tv_user_love_label1;
	@BindView(R.id.tv_user_love_label2)//							座右铭
	TextView								tv_user_love_label2;
	@BindView(R.id.tv_user_love_label3)//							座右铭
	TextView								tv_user_love_label3;
	@BindView(R.id.rl_user_register_hint)//注册奖励弹窗
	RelativeLayout 							rl_user_register_hint;
	@BindView(R.id.tv_new_register_user_hint)//完善信息的提示
	TextView 								tv_new_register_user_hint;
	@BindView(R.id.tv_game_alias)//游戏内昵称
	TextView								tv_game_alias;

	/**
	 * fromPosition, toPosition and lastPosition are overwritten on every onMove call, so clearView
	 * only sees the last step of a drag. lastPosition keeps the raw target before toPosition is
	 * clamped away from the upload tile.
	 */
	private int 							fromPosition;//移动起始位置
	private int								toPosition;//移动结束位置
	private int                             lastPosition;//移动最终位置
	private String          				labelFlag;


	/**
	 * Holds only the type "3" (hobby) labels, rebuilt by showLabels. allLabels is this list
	 * followed by the profile's love labels and is what the label adapter shows.
	 */
	private List<UserLabelBean> 			userLabels      = new ArrayList<>();
	private List<UserLabelBean> 			tempLabels      = new ArrayList<>();
	private List<UserLabelBean> 			allLabels       = new ArrayList<>();
	private NameModifyEngine              	nameEngine;
	private SignModifyEngine              	signEngine;
	private UserPhotosAdapter             	photoAdapter;
	private UserLabelAdapter              	labelAdapter;
	private GridLayoutManager 				gridLayoutManager;
	/**
	 * Both presenters receive this activity as their view in initData and call back into the
	 * interface methods further down.
	 */
	IImproveUserInfoInterface.IImproveUserInfoPresenter improvePresenter;
	UpdateUserInfoInterface.IUpdateUserInfoPresenter updatePresenter;
	private Unbinder 						unbinder;
	/**
	 * Shared state read by every show method and by the presenter getters. It is replaced by the
	 * intent extra, the network load or the label editor's result, and mutated in place by the
	 * save callbacks.
	 */
	NewUserProfileBean 						userProfile;
	private String                        	uid;//用户id
	/**
	 * Filled by updateSpic after an avatar upload. updateUserInfoOk then copies them into the
	 * cached user bean and the profile, and onBackPressed returns bigPicUrl to a "webView" caller.
	 */
	private String                        	bigPicUrl, picUrl;
	/**
	 * "1" means head portrait upload, "2" means photo wall upload and "3" means photo deletion.
	 * uploadCroppedImage and updateUserInfoOk branch on the value set by the last user action.
	 */
	private String                        	uploadType;

	/**
	 * Set just before a delete request. saveSuccess with isUpload false removes the cover whose id
	 * equals it.
	 */
	private String                        	deletePhotoId   = "";
	/**
	 * Tells onBackPressed whether to return the URL uploaded in this session or the one already in
	 * the profile.
	 */
	private boolean                       	avatarUpdated   = false;
	/**
	 * birthMonth is zero-based, matching DatePickerDialog. showBirthdayPicker subtracts one when
	 * parsing and onDateSet adds one back.
	 */
	int birthYear, birthMonth, birthDay;

	//录音
	String voiceUrl;
	/**
	 * Duration in milliseconds from RecordDialog. updateUserVoiceSucess divides it by 1000, so
	 * 15300 is stored as "15".
	 */
	int voiceDuration;
	private String ageLabelName;
	private String ageLabelId;
	private String constellationLabelName;
	private String constellationLabelId;
	/**
	 * Reused for every date pick. TimeUtils.setDateType writes the picked date into it and the
	 * result is copied into birthday.
	 */
	StringBuilder birthdayBuilder;//日期字符串
	/**
	 * An eight-digit yyyyMMdd string read by position in showBirthdayPicker. showLabels falls back
	 * to "19950101" when the profile has none.
	 */
	String birthday;
	/**
	 * Ids of the current age and constellation labels, captured in showLabels and handed to the
	 * improve presenter through getYearLableId and getXingzuoId.
	 */
	private String yearLabelId;
	private String xingzuoId;
	/**
	 * Created in initListener. startDrag calls it directly, so initListener must run before the
	 * photo adapter can request a drag.
	 */
	private ItemTouchHelper 				itemTouchHelper;//专门为了拖动图片
	/**
	 * The extra keys here are the ones initData and onBackPressed read back. The result goes to
	 * the caller's onActivityResult under requestCode.
	 */
	public static void startEditUserInfoActivity(Activity context, String id, NewUserProfileBean userBean, String activity, int requestCode) {
		Intent intent = new Intent(context, EditUserInfoActivity.class);
		intent.putExtra("userBean", userBean);
		intent.putExtra("formActivity", activity);
		intent.putExtra("uid", id);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * ButterKnife.bind has to follow setContentView so the views exist. The returned unbinder is
	 * released in onDestroy.
	 */
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_edit_user_info);
		unbinder = ButterKnife.bind(this);
		ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 1f).statusBarColor(R.color.white).init();
	}

	/**
	 * An inner class, so it can reorder userProfile's covers and the adapter's list together and
	 * record the drag positions on the activity.
	 */
	class ItemMoveCallBackImpl extends ItemTouchHelper.Callback {
		/**
		 * 上传按钮不可拖动，其余照片可向四个方向拖动，不可滑动
		 * @param recyclerView
		 * @param viewHolder
		 * @return
		 */
		@Override
		public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
			//上传按钮
			if (viewHolder instanceof UserPhotosAdapter.UploadPhotoHolder){
				// No drag or swipe flags, so the upload tile never moves.
				return makeMovementFlags(0,0);
			}
			return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP |
					ItemTouchHelper.DOWN, 0);
		}
		/**
		 * 交换照片的位置
		 * @param recyclerView
		 * @param source
		 * @param target
		 * @return
		 */
		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
			//得到当拖拽的viewHolder的Position
			fromPosition = source.getAdapterPosition();
			//拿到当前拖拽到的item的viewHolder
			toPosition = target.getAdapterPosition();
			// Captured before the clamp below, so clearView compares against where the finger
			// actually went.
			lastPosition = target.getAdapterPosition();
			LogUtils.i(TAG,"----onMove-----01-------fromPosition:"+fromPosition+"|toPosition:"+toPosition);
			if (fromPosition == toPosition) {
				return false;
			}
			// With fewer than 10 photos the last adapter position is treated as the upload tile.
			// For example, with 3 photos itemCount is 4, and dropping on position 3 is clamped to
			// position 2, so a photo never lands after the tile.
			if (photoAdapter.getPhotosData().size()<10){
				//不能拖最后一个添加
				if (fromPosition == photoAdapter.getItemCount() -1||toPosition==photoAdapter.getItemCount()){
					return false;
				}
				if (toPosition == photoAdapter.getItemCount() -1){
					toPosition = photoAdapter.getItemCount() -2;
				}
			}
			// Moves the item in both lists in the same step so their indices stay aligned, because
			// the covers list is what savePhotoSort sends. Moving from 0 to 2 turns [A,B,C] into
			// [B,C,A].
			if (fromPosition != toPosition
					&& toPosition>=0&&toPosition<=photoAdapter.getPhotosData().size()){
				NewUserProfileBean.Covers remove = userProfile.getCovers().remove(fromPosition);
				userProfile.getCovers().add(toPosition,remove);
				NewUserProfileBean.Covers remove1 = photoAdapter.getPhotosData().remove(fromPosition);
				photoAdapter.getPhotosData().add(toPosition,remove1);
				photoAdapter.notifyItemMoved(fromPosition,toPosition);
			}
			return true;
		}


		/**
		 * 拖拽结束，位置有变化时保存排序
		 *
		 * @param recyclerView
		 * @param viewHolder
		 */
		@Override
		public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
			// Saves the order only when the last step changed position and there are at least two
			// covers, since a single cover has no order to save.
			super.clearView(recyclerView, viewHolder);
			if ((fromPosition != lastPosition)&&userProfile.getCovers().size()>=2){
				updatePresenter.savePhotoSort(userProfile.getCovers());
			}
		}
		/**
		 * 绘制拖动中的条目
		 * @param c
		 * @param recyclerView
		 * @param viewHolder
		 * @param dX
		 * @param dY
		 * @param actionState
		 * @param isCurrentlyActive
		 */
		@Override
		public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
								int actionState, boolean isCurrentlyActive) {
			super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		}
		/**
		 * 是否可以放到目标位置
		 * @param recyclerView
		 * @param current
		 * @param target
		 * @return
		 */
		@Override
		public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
			return true;
		}

		/**
		 * 开启长按拖动
		 *
		 * @return
		 */
		@Override
		public boolean isLongPressDragEnabled() {
			// Long press starts a drag on its own. startDrag lets the adapter start one explicitly
			// as well.
			return true;
		}

		/**
		 * 不支持滑动，无需处理
		 * @param viewHolder
		 * @param direction
		 */
		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		}
	}
	//拖动活动照片
	@Override
	public void startDrag(UserPhotosAdapter.UserPhotosHolder viewHolder) {
		// Called by the photo adapter when a photo holder asks to be dragged.
		itemTouchHelper.startDrag(viewHolder);
	}
	/**
	 * A profile passed in the intent takes priority. The uid extra only decides whether a network
	 * load happens.
	 */
	@Override
	protected void initData() {
		userProfile = (NewUserProfileBean) getIntent().getSerializableExtra("userBean");
		uid = getIntent().getStringExtra("uid");

		// Both presenters and both engines are created before anything is shown or saved, because
		// every later callback path uses them.
		updatePresenter = new UpdateUserInfoPresenter(this);
		improvePresenter = new ImproveUserInfoPresenter(this);
		birthdayBuilder = new StringBuilder();
		initEngines();

		if (userProfile != null) {
			//已传入个人资料，直接显示
			showProfile();
		} else if (!TextUtils.isEmpty(uid)) {
			//从网络加载个人资料
			loadUserProfile();
		} else {
			// With neither a profile nor a uid, nothing is rendered and the screen keeps its
			// layout defaults.
			ToastUtils.showToast("参数错误，编辑失败");
		}
	}

	//更新资料-从网络加载个人资料以显示
	private void loadUserProfile() {
		// Requests the logged-in user's uid, not the uid extra. The result arrives in
		// setUserProfile.
		updatePresenter.loadUserProfileFromNet(UserInfoUtils.getLoginUID());
	}





	/**
	 * 显示个人资料
	 */
	private void showProfile() {
		// Requires a non-null userProfile. showSexBadge and showRegisterHint dereference it
		// without a check.
		showRegisterHint();//注册奖励
		showSexBadge();//性别标签
		showVoiceState();//录音
		showAvatar();//头像
		showAlias();//昵称
		showSign();//签名
		showSex();//性别~
		showCoverPhotos();//照片墙
		showLabels();//标签
		showGameAlias();//游戏内昵称
		// The completion hint inside the form depends only on is_new, independently of the
		// dismissible banner above.
		if ("1".equals(userProfile.getIs_new())){
			tv_new_register_user_hint.setVisibility(View.VISIBLE);
		}else {
			tv_new_register_user_hint.setVisibility(View.GONE);
		}
	}
	//注册奖励弹窗
	private void showRegisterHint() {
		// For a new user the banner appears unless its stored dismissal date equals today's date
		// in yyyy-MM-dd form. Closing it on one day therefore hides it until the next day. With
		// nothing stored, the default value never matches today, so the banner shows.
		if ("1".equals(userProfile.getIs_new())) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			long currentTime = System.currentTimeMillis();
			String currentData = format.format(new Date(currentTime));
			if (!currentData.equals(SharedPreferencesUtils.get("is_show_register_gift", "1970-01-01"))) {
				rl_user_register_hint.setVisibility(View.VISIBLE);
			}
		} else {
			rl_user_register_hint.setVisibility(View.GONE);
		}
	}
	//显示性别标签
	private void showSexBadge() {
		// "1" selects the male badge and "2" the female one. Any other value leaves the background
		// unchanged.
		if ("1".equals(getUserSex())) {
			tv_user_age.setBackground(getResources().getDrawable(R.drawable.icon_nanbiaoqian));
		} else if ("2".equals(getUserSex())) {
			tv_user_age.setBackground(getResources().getDrawable(R.drawable.icon_nvbaioqian));
		}
	}
	//录音
	private void showVoiceState() {
		voiceUrl = userProfile.getVoice_url();
		//录音
		if (TextUtils.isEmpty(voiceUrl)){
			tv_user_voice.setText("开始录制");
		}else {
			tv_user_voice.setText("重新录制");
		}
	}
	//照片墙显示
	private void showCoverPhotos() {
		if (userProfile == null || userProfile.getCovers() == null) {
			return;
		}
		refreshPhotoWall();
	}

	//显示照片数量数据
	private void refreshPhotoWall() {
		// The text shows the count against a fixed cap of 10, for example 3 covers gives
		// "照片墙(3/10)". The same covers list instance is handed to the adapter.
		if (userProfile != null) {
			if (mPhotoWallTV != null)
				mPhotoWallTV.setText("照片墙" + "(" + userProfile.getCovers().size() + "/" + 10 + ")");
			photoAdapter.setData(userProfile.getCovers());
		}
	}

	/**
	 * 监听事件处理：照片墙拖动排序
	 */
	@Override
	protected void initListener() {
		// Attaching the helper here is what enables long-press reordering on the photo grid.
		itemTouchHelper = new ItemTouchHelper(new ItemMoveCallBackImpl());
		itemTouchHelper.attachToRecyclerView(mRecyclerView);
	}

	/***************************************标签adapter点击事件*****************************************/
	@Override
	public void onClickItem() {
		toUpdateLabel("label");
	}

	@Override
	public void onClickDetelePhoto(String photoId, String url) {
		// uploadType "3" plus isUpload false makes saveSuccess remove the entry matching
		// deletePhotoId.
		deletePhotoId = photoId;
		uploadType = "3";
		updatePresenter.saveUploadUserPic(false, url, photoId);
	}

	//单击事件

	@OnClick({
			R.id.iv_register_gift_close,//关闭注册奖励弹窗
			R.id.iv_user_spic,//头像
			R.id.rl_edit_sex,//性别
			R.id.rl_edit_alias,//昵称
			R.id.rl_edit_sign,//签名
			R.id.rl_game_alias,//游戏内昵称
			R.id.rl_user_birthday,//年龄
			R.id.rl_user_voice,//录音
			R.id.rl_user_label,//兴趣爱好改
			R.id.rl_common_trans_back})//返回键
	public void click(View v) {
		switch (v.getId()) {
			//关闭注册奖励弹窗
			case R.id.iv_register_gift_close:
				// Stores today's date so showRegisterHint keeps the banner hidden for the rest of
				// the day.
				rl_user_register_hint.setVisibility(View.GONE);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				long currentTime = System.currentTimeMillis();
				String currentData = format.format(new Date(currentTime));
				SharedPreferencesUtils.put("is_show_register_gift", currentData);
				break;
			case R.id.iv_user_spic://头像
				// uploadType must be set before the chooser opens, because uploadCroppedImage
				// reads it only after the crop returns.
				uploadType = "1";
				showAvatarChooser();
				break;
			//昵称
			case R.id.rl_edit_alias://昵称
				// The edited text comes back under "content" in onActivityResult with REQUEST_NICK
				// and is passed to saveAlias.
				EditUserNameActivity.startActivityForResult(this, // 上下文
						"修改昵称",
						getAliasText(), REQUEST_NICK);
				break;
			//性别
			case R.id.rl_edit_sex://性别暂不提供修改
				ToastUtils.showToast("性别不可修改");
				break;
			//签名
			case R.id.rl_edit_sign://签名
				EditUserNameActivity.startActivityForResult(this, "设置签名",
						getMoodText(), REQUEST_SIGN);
				break;
			case R.id.rl_game_alias://游戏内昵称
				// The "game" act comes back with the 1010 result and makes onActivityResult redraw
				// only the game alias.
				toUpdateLabel("game");
				break;
			//年龄
			case R.id.rl_user_birthday://年龄
				showBirthdayPicker();
				break;
			case R.id.rl_user_label://兴趣爱好
				labelFlag = "1";
				toUpdateLabel("label");
				break;
			//录音
			case R.id.rl_user_voice://录音
				showRecordDialog();
				break;

			case R.id.rl_common_trans_back://左上角返回按钮
				onBackPressed();
				break;
			default:
				break;
		}
	}

	/**
	 * Sends the current profile. The label editor returns an updated profile plus the same act
	 * under request code 1010.
	 */
	public void toUpdateLabel(String act) {
		Intent intent = new Intent(this, EditUserLabelActivity.class);
		intent.putExtra("userBean", userProfile);
		intent.putExtra("act", act);
		startActivityForResult(intent, 1010);
	}

	private void showRecordDialog() {
		// Starts from the current voiceUrl. On finish the new URL and duration are kept locally
		// and sent to the presenter, and updateUserVoiceSucess later writes them into the profile.
		RecordDialog recordDialog = new RecordDialog(EditUserInfoActivity.this,voiceUrl,"");
		recordDialog.setCallback(new RecordDialog.IRecordDialogCallback() {

			@Override
			public void finshRecord(String audioUrl, int audioDuration) {
				LogUtils.e(TAG, "录音完成后 audioUrl:：" + audioUrl + "|audioDuration:" + audioDuration);
				voiceUrl = audioUrl;
				voiceDuration = audioDuration;
				updatePresenter.updateUserVoice(audioUrl, audioDuration);
			}
		});
		recordDialog.show();
	}

	//解析出生日期
	private void showBirthdayPicker() {
		try {
			// Nothing opens until showLabels has set birthday. A string shorter than 8 characters
			// or non-digits throws, and the exception is only logged. For "19950101" the picker
			// opens at 1995, month index 0, day 1.
			if (birthday != null) {
				birthYear = Integer.valueOf(birthday.substring(0, 4));
				birthMonth = Integer.valueOf(birthday.substring(4, 6)) - 1;
				birthDay = Integer.valueOf(birthday.substring(6, 8));
				new DatePickerDialog(EditUserInfoActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener, birthYear, birthMonth, birthDay).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month, int day) {
			birthYear = year;
			birthMonth = month;
			birthDay = day;
			// Adds one to the zero-based month before formatting, then shows the loading bar while
			// the improve presenter saves the date and reports back through updateBirthdaySucess.
			TimeUtils.setDateType(birthdayBuilder, birthYear, birthMonth + 1, birthDay);
			birthday = birthdayBuilder.toString();
			controlLoadingView(true);
			improvePresenter.updateBirthday(birthdayBuilder.toString(), false);

		}
	};

	@Override
	protected void initUI() {
		mBackIV.setImageResource(R.drawable.icon_back_black);
		mTitleTV.setText(getResources().getString(R.string.edit_user_info));
		mTitleTV.setTextColor(getResources().getColor(R.color.c_333333));
		loadingProrgessBar.setLoadText("加载中");
		// Colours the characters from length-9 up to length-2 of the hint. For a 20-character
		// string that is indices 11 to 17, so the resource needs at least 9 characters.
		SpannableString dth_light = new SpannableString(getResources().getString(R.string.new_user_regist_hint));
		dth_light.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_ff9000)), dth_light.length() - 9, dth_light.length() - 2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_new_register_user_hint.setText(dth_light);

		//照片墙
		UserPhotoItemDecoration itemDecoration = new UserPhotoItemDecoration(4, DensityUtil.dip2px(1), false);
		mRecyclerView.addItemDecoration(itemDecoration);//照片墙上下左右的边距
		photoAdapter = new UserPhotosAdapter(this);
		gridLayoutManager = new GridLayoutManager(this, 4);
		mRecyclerView.setLayoutManager(gridLayoutManager);//照片墙
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setAdapter(photoAdapter);//照片墙
		photoAdapter.setCallback(this);
		//兴趣爱好
		labelAdapter = new UserLabelAdapter();
		labelAdapter.setCallBack(this);
		// Horizontal and reversed, and refreshLabelList scrolls to the last adapter position after
		// each data change.
		LinearLayoutManager lManager = new LinearLayoutManager(this);
		lManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		lManager.setReverseLayout(true);
		mLabelRecycleView.setLayoutManager(lManager);//标签
		mLabelRecycleView.setHasFixedSize(true);
		mLabelRecycleView.setAdapter(labelAdapter);//标签

	}


	/**
	 * 获取头像
	 *
	 * @return
	 */
	private String getAvatarUrl() {
		// Prefers the big picture URL and falls back to the avatar. An empty result makes
		// showAvatar leave the current image alone.
		if (userProfile == null)
			return "";

		if (!TextUtils.isEmpty(userProfile.getBpic())) {
			return userProfile.getBpic();
		}

		if (!TextUtils.isEmpty(userProfile.getAvatar())) {
			return userProfile.getAvatar();
		}

		return "";
	}

	/**
	 * 获取昵称
	 *
	 * @return
	 */
	private String getAliasText() {
		// Can return null when the profile has no alias. showAlias and EditUserNameActivity
		// receive it as is.
		if (userProfile == null)
			return "";
		return userProfile.getAlias();
	}

	/**
	 * 获取性别
	 *
	 * @return
	 */
	private String getSexText() {
		if (userProfile == null)
			return "";
		return userProfile.getSex();
	}

	/**
	 * 获取签名
	 *
	 * @return
	 */
	private String getMoodText() {
		if (userProfile == null)
			return "";
		return userProfile.getUserMood();
	}

	/**
	 * 返回时把结果带回上一页
	 */
	@Override
	public void onBackPressed() {
		// Writes into this activity's own launch intent and returns it. A "mypage" caller gets the
		// whole edited profile with formActivity rewritten to "edit".
		Intent intent = getIntent();
		if ("mypage".equals(intent.getStringExtra("formActivity"))) {
			intent.putExtra("formActivity", "edit");
			intent.putExtra("userBean", userProfile);
			// Callers other than "mypage" and "webView" get no result set.
			setResult(RESULT_OK, intent);
		} else if ("webView".equals(intent.getStringExtra("formActivity"))) {
			// Returns the URL uploaded in this session if there was one, otherwise the big picture
			// already in the profile.
			intent.putExtra("bPic", avatarUpdated ? bigPicUrl : userProfile.getBpic());
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	/**
	 * 初始化修改名称和签名的对象
	 */
	private void initEngines() {

		// On success the new name is written to the cached login user bean and the profile,
		// redrawn, and pushed to the chat SDK's user info. The error callbacks only redraw, so the
		// old alias stays on screen.
		nameEngine = new NameModifyEngine(new NameModifyEngine.CallBack() {
			@Override
			public void result(String message, String newName) {
				handleErrorResult("", message, EditUserInfoActivity.this);
				UserBean bean = UserInfoUtils.getLoginUserBean();
				bean.setAlias(newName);
				UserInfoUtils.setUserBean(bean);
				userProfile.setAlias(newName);
				showAlias();

				UserUpdateHelper.update(UserInfoFieldEnum.Name, newName, null);
			}

			@Override
			public void error(int e) {
				showErrorToast(e);
				showAlias();
			}

			@Override
			public void handleErrorInfo(String errorCode, String errorMsg) {
				handleErrorResult(errorCode, errorMsg, EditUserInfoActivity.this);
				showAlias();
			}
		});

		signEngine = new SignModifyEngine(new SignModifyEngine.CallBack() {
			@Override
			public void result(String message, String newMood) {
				// Each sign callback returns early once the activity is finishing, so no view is
				// touched after close.
				if (isFinishing())
					return;
				HandleErrorUtils.handleErrorResult("", message, EditUserInfoActivity.this);
				UserBean bean = UserInfoUtils.getLoginUserBean();
				// With no cached login bean the profile and view are left unchanged, even though
				// the server accepted the change.
				if (bean != null) {
					bean.setUserMood(newMood);
					UserInfoUtils.setUserBean(bean);
					userProfile.setUserMood(newMood);
					showSign();
				}
			}

			@Override
			public void error(int e) {
				if (isFinishing())
					return;
				HandleErrorUtils.showErrorToast(e);
				showSign();
			}

			@Override
			public void handleErrorInfo(String errorCode, String errorMsg) {
				if (isFinishing())
					return;
				HandleErrorUtils.handleErrorResult(errorCode, errorMsg, EditUserInfoActivity.this);
				showSign();
			}
		});


	}





	/**
	 * 处理选择后的裁剪选项，一些返回的requestCode
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param result
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);

		// A RESULT_OK result for 9162 carries the chosen image URI in its data, and one for 9163
		// uses the file Crop.getOutputFileUri points to. Both go through beginCrop.
		if (requestCode == 9162 && resultCode == RESULT_OK) {//从相册选择

			beginCrop(result.getData());

		} else if (requestCode == 9163 && resultCode == RESULT_OK) {//拍照

			beginCrop(Crop.getOutputFileUri());

		} else if (requestCode == 6709) {//裁剪

			// The crop result is handled for any result code, and Crop's cache file is cleared
			// first.
			Crop.clearCacheFile();
			handleCrop(resultCode, result);

		} else if (requestCode == REQUEST_NICK) {

			// Nickname and signature results are not checked for RESULT_OK. Only a null intent is
			// skipped.
			if (result != null) {
				saveAlias(result.getStringExtra("content"));
			}

		} else if (requestCode == REQUEST_SIGN) {

			if (result != null) {
				saveSign(result.getStringExtra("content"));
			}

		} else if (requestCode == 1010) {//更新兴趣爱好返回

			if (result != null) {
				NewUserProfileBean userProfileBean = (NewUserProfileBean) result.getSerializableExtra("userBean");
				String act = result.getStringExtra("act");
				if (userProfileBean != null) {
					// The returned profile replaces the local one wholesale, and the act decides
					// which section is redrawn.
					userProfile = userProfileBean;
					if ("game".equals(act)) {

						showGameAlias();
					} else {
						showLabels();
					}
				}
			}


		}
	}

	private void showGameAlias() {
		// A non-empty game id shows "game:alias" in the darker colour, otherwise a grey
		// placeholder. A null my_game leaves the view unchanged.
		if (userProfile != null && userProfile.getMy_game() != null) {
			if (!TextUtils.isEmpty(userProfile.getMy_game().getId())) {
				tv_game_alias.setText(userProfile.getMy_game().getGame() + ":" + userProfile.getMy_game().getAlias());
				tv_game_alias.setTextColor(getResources().getColor(R.color.c_707275));
			} else {
				tv_game_alias.setText("待完善");
				tv_game_alias.setTextColor(getResources().getColor(R.color.c_a6a9ae));
			}
		}
	}

	private void showLabels() {
		if (userProfile != null) {
			// An empty value or "0" falls back to "19950101" so the date picker always has a start
			// date.
			if (!TextUtils.isEmpty(userProfile.getBirthday()) && !"0".equals(userProfile.getBirthday())) {
				birthday = userProfile.getBirthday();
			} else {
				birthday = "19950101";
			}
			List<UserLabelBean> labels = userProfile.getLabel();
			// Cleared first so repeated calls, such as after a birthday update, do not duplicate
			// hobbies.
			userLabels.clear();
			//标签显示
			if (labels != null) {
				// Type "1" fills the age badge and records its id, type "2" does the same for the
				// constellation, and type "3" collects hobbies. Any other type is ignored.
				for (int i = 0; i < labels.size(); i++) {
					String type = labels.get(i).getType();
					if ("1".equals(type)) {//年龄
						yearLabelId = labels.get(i).getId();
						tv_user_age.setText(labels.get(i).getName());
						tv_user_age.setVisibility(View.VISIBLE);
					} else if ("2".equals(type)) {//星座
						xingzuoId = labels.get(i).getId();
						tv_user_xingzuo.setText(labels.get(i).getName());
						tv_user_xingzuo.setVisibility(View.VISIBLE);
					} else if ("3".equals(type)) {//爱好
						userLabels.add(labels.get(i));
					}
				}
			}
			refreshLabelList();
		}
	}

	/**
	 * 刷新标签列表
	 */
	private void refreshLabelList() {
		// Hobbies come first, then love labels. The list object is reused, so the adapter receives
		// the same instance each time.
		allLabels.clear();
		allLabels.addAll(userLabels);
		if (userProfile != null && userProfile.getLoveLabel() != null) {
			allLabels.addAll(userProfile.getLoveLabel());
		}
		labelAdapter.setData(allLabels);
		mLabelRecycleView.scrollToPosition(labelAdapter.getItemCount() - 1);
	}

	/**
	 * 开始裁剪
	 *
	 * @param source 原图
	 */
	public void beginCrop(Uri source) {
		// A timestamped name gives each crop its own cache file. Crop output is square and capped
		// at 2048x2048.
		Uri outPutUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
		Crop.of(source, outPutUri).withMaxSize(2048, 2048).asSquare().start(this);
	}

	/**
	 * 处理裁剪结果
	 *
	 * @param resultCode 结果码
	 * @param result     数据
	 */
	public void handleCrop(int resultCode, Intent result) {
		// 裁剪成功
		if (resultCode == RESULT_OK) {
			// 由Uri转换为本地路径后上传
			uploadCroppedImage(MiPictureHelper.getPath(this,Crop.getOutput(result)));

		} else if (resultCode == 404) {
			// 裁剪失败
			ToastUtils.showToast(Crop.getError(result).getMessage());
		}
	}

	@Override
	public void controlLoadingView(boolean isLoading) {
		// ButterKnife's unbind in onDestroy nulls bound fields, so late presenter callbacks must
		// not assume the bar exists.
		if (loadingProrgessBar != null)
			if (isLoading) {
				loadingProrgessBar.setVisibility(View.VISIBLE);
			} else {
				loadingProrgessBar.setVisibility(View.GONE);
			}
	}

	@Override
	public void updateSpic(String headPortraitUrl, String headPortraitBigUrl) {
		// Only records the URLs and pushes the small one to the chat SDK profile. The profile and
		// cached user bean take them later in updateUserInfoOk.
		picUrl = headPortraitUrl;
		bigPicUrl = headPortraitBigUrl;
		avatarUpdated = true;//更新头像


		UserUpdateHelper.update(UserInfoFieldEnum.AVATAR, picUrl, null);
	}

	@Override
	public void error(Throwable e) {
		HandleErrorUtils.showSystemErrorByRetrofit(e,this);
	}

	@Override
	public void saveSuccess(boolean isUpload, String picId, String photoId) {
		controlLoadingView(false);
		// An upload appends a cover built from the returned ids. Otherwise the save was a delete,
		// matched by deletePhotoId.
		if (isUpload) {

			NewUserProfileBean.Covers covers = new NewUserProfileBean.Covers();
			covers.setId(photoId);
			covers.setPhoto(picId);
			userProfile.getCovers().add(covers);
		} else if (userProfile.getCovers() != null) {
			for (int index = 0; index < userProfile.getCovers().size(); index++) {
				if (deletePhotoId.equals(userProfile.getCovers().get(index).getId())) {
					userProfile.getCovers().remove(index);
				}
			}
		}
		refreshPhotoWall();
		photoAdapter.setData(userProfile.getCovers());
	}

	@Override
	public void savePhotoSortSucess(String newPhotoId) {
		// The covers were already reordered locally during the drag, so a successful sort only
		// needs a redraw.
		photoAdapter.notifyDataSetChanged();
	}

	@Override
	public void setUserProfile(NewUserProfileBean userProfileInHttp) {
		// Delivers the profile fetched by loadUserProfile and renders it as if it had come from
		// the intent.
		userProfile = userProfileInHttp;
		showProfile();
	}

	@Override
	public void onClickUploadPhoto() {
		// uploadType "2" routes the cropped image to the photo wall upload instead of the head
		// portrait.
		uploadType = "2";
		showAvatarChooser();
	}

	@Override
	public void updateBirthdaySucess(UpdateUserBirthdayBean bean) {
		// A response without a list leaves the labels untouched.
		if (bean == null || bean.getContent() == null || bean.getContent().getList() == null) {
			return;
		}
		List<UserLabelBean> labels = userProfile.getLabel();
		if (labels == null)
			labels = new ArrayList<>();
		UserLabelBean ageLabelBean = new UserLabelBean();
		UserLabelBean constellationLabelBean = new UserLabelBean();
		// Builds fresh age ("1") and constellation ("2") labels from the response. If a type
		// appears more than once, the last one wins.
		for (int index = 0; index < bean.getContent().getList().size(); index++) {

			if ("1".equals(bean.getContent().getList().get(index).getType())) {
				ageLabelName = bean.getContent().getList().get(index).getName();
				ageLabelId = bean.getContent().getList().get(index).getId();
				ageLabelBean.setType("1");
				ageLabelBean.setName(ageLabelName);
				ageLabelBean.setId(ageLabelId);

			} else if ("2".equals(bean.getContent().getList().get(index).getType())) {
				constellationLabelName = bean.getContent().getList().get(index).getName();
				constellationLabelId = bean.getContent().getList().get(index).getId();
				constellationLabelBean.setType("2");
				constellationLabelBean.setName(constellationLabelName);
				constellationLabelBean.setId(constellationLabelId);
			}
		}
		// The iterator's remove drops the old age and constellation labels without a
		// concurrent-modification error. The new ones then go to the front, and showLabels redraws
		// the badges and refreshes their ids.
		Iterator<UserLabelBean> iterator = labels.iterator();
		while (iterator.hasNext()) {
			UserLabelBean labelBean = iterator.next();
			if ("1".equals(labelBean.getType()) || "2".equals(labelBean.getType())) {
				iterator.remove();
			}
		}
		labels.add(0, ageLabelBean);
		labels.add(1, constellationLabelBean);
		userProfile.setLabel(labels);
		showLabels();
	}


	/**
	 * Exposes the picked yyyyMMdd date and the current label ids to the presenters through the
	 * view interface.
	 */
	@Override
	public String getBirthday() {
		return birthday;
	}

	@Override
	public String getYearLableId() {
		return yearLabelId;
	}

	@Override
	public String getXingzuoId() {
		return xingzuoId;
	}

	/**
	 * 上传裁剪完毕的图片
	 *
	 * @param path 裁剪后图片的路径
	 */
	private void uploadCroppedImage(String path) {

		controlLoadingView(true);
		// Only "1" and "2" upload, and only those paths show the loading bar. The chooser sets one
		// of them before every crop.
		if ("1".equals(uploadType)) {
			updatePresenter.uploadHeadPortrait(path, "1");
		} else if ("2".equals(uploadType)) {
			updatePresenter.uploadPhotos(path, "2");
		}
	}


	/**
	 * 显示个人头像
	 */
	private void showAvatar() {
		// Fresco loads from the URL string. An empty URL keeps the placeholder already shown.
		if (isFinishing())
			return;
		if (!TextUtils.isEmpty(getAvatarUrl())) {
			mSpicIV.setImageURI(getAvatarUrl());
		}
	}

	/**
	 * 显示头像选择器
	 */
	private void showAvatarChooser() {
		// Camera goes through the camera permission and gallery through the storage permission.
		// The picked or captured image returns in onActivityResult.
		ChangeProFilePhotoDialog dialog = new ChangeProFilePhotoDialog(this);
		dialog.setOnChoiceAvatarClickListener(new ChangeProFilePhotoDialog.OnChoiceAvatarClickListener() {
			@Override
			public void clickCameraView() {
				requestCameraPermission();
			}

			@Override
			public void clickGalleryView() {
				requestStoragePermission();
			}
		});
		dialog.show();
	}

	/**
	 * 请求拍照权限
	 */
	final void requestCameraPermission() {
		// On grant the photo is taken and its result arrives under 9163. A denial leaves the
		// screen as it was.
		PermissionManager.checkCameraPermission(EditUserInfoActivity.this, new PermissionManager.PermissonListener() {
			@Override
			public void onGranted() {
				Crop.takePhoto(EditUserInfoActivity.this);
			}

			@Override
			public void onDenied() {

			}
		});
	}

	/**
	 * 请求选择图片权限
	 */
	final void requestStoragePermission() {
		// On grant the gallery opens and the chosen image arrives under 9162.
		PermissionManager.checkReadOrWriteStoragePermission(EditUserInfoActivity.this, new PermissionManager.PermissonListener() {
			@Override
			public void onGranted() {
				Crop.pickImage(EditUserInfoActivity.this);
			}

			@Override
			public void onDenied() {

			}
		});
	}

	/**
	 * 显示昵称
	 */
	final void showAlias() {
		// A null alias is shown as an empty string.
		if (mAliasTV != null)
			mAliasTV.setText(TextUtils.isEmpty(getAliasText()) ? "" : getAliasText());
	}

	/**
	 * 显示签名
	 */
	final void showSign() {
		if (mSignTV != null)
			mSignTV.setText(TextUtils.isEmpty(getMoodText()) ? "" : getMoodText());
	}

	/**
	 * 显示性别
	 */
	private void showSex() {
		// Only "1" and "2" map to text. Other values leave the layout's default.
		if ("1".equals(getSexText())) {
			mSexTV.setText("男");
		} else if ("2".equals(getSexText())) {
			mSexTV.setText("女");
		}
	}

	/**
	 * 保存新的昵称
	 *
	 * @param newAlias 新的昵称
	 */
	private void saveAlias(String newAlias) {
		// Sends only a non-empty value that differs from the current alias. Otherwise it just
		// redraws, so cancelling or re-entering the same name makes no request.
		if (!TextUtils.isEmpty(newAlias) && !newAlias.equals(userProfile.getAlias())) {
			nameEngine.modifyNewName(newAlias, userProfile.getUid(), Provider.readEncpass());
		} else {
			showAlias();
		}
	}

	/**
	 * 保存新的签名
	 *
	 * @param newSign 新的签名
	 */
	private void saveSign(String newSign) {
		// Nothing happens if both old and new are empty. An empty new value against a non-empty
		// signature still differs, so the signature is cleared on the server.
		if (TextUtils.isEmpty(newSign) && TextUtils.isEmpty(userProfile.getUserMood())) {
			return;
		}
		if (!newSign.equals(userProfile.getUserMood())) {
			signEngine.modifySign(newSign, userProfile.getUid(), Provider.readEncpass());
		} else {
			showSign();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ButterKnife bindings, after which the bound view fields are null.
		unbinder.unbind();

	}

	@Override
	public void updateUserInfoOk(String string) {
		controlLoadingView(false);
		UserBean bean = UserInfoUtils.getUserBean();
		bean.setPicuser(picUrl);
		bean.setBigPicuser(bigPicUrl);
		bean.setIs_bpic("1");
		UserInfoUtils.setUserBean(bean);
		if (userProfile != null) {
			userProfile.setAvatar(picUrl);
			userProfile.setBpic(bigPicUrl);
			userProfile.setIsbpic("1");
		}
		// 更新头像
		if ("1".equals(uploadType)) {
			showAvatar();
		}
	}

	@Override
	public void onGetUserTags(UserTagsBean userTag) {

	}

	@Override
	public String getLoginUid() {
		return UserInfoUtils.getLoginUID();
	}


	@Override
	public void updateUserInfoOK(String content) {

	}

	/**
	 * These getters supply the current profile values to the presenters. The two label getters
	 * return null.
	 */
	@Override
	public String getUserAlias() {
		return userProfile.getAlias();
	}

	@Override
	public String getUserSpic() {
		return userProfile.getAvatar();
	}

	@Override
	public String getUserBSpic() {
		return userProfile.getBpic();
	}

	@Override
	public String getUserSex() {
		return userProfile.getSex();
	}

	@Override
	public String getUserLabs() {
		return null;
	}

	@Override
	public String getUserLoveLabels() {
		return null;
	}

	@Override
	public String is_upload_pic() {
		return userProfile.getIsbpic();
	}

	@Override
	public void updateUserInfoError(int error) {
		controlLoadingView(false);
		showErrorToast(error);
	}

	@Override
	public void handleErrorInfo(String code, String msg) {
		controlLoadingView(false);
		handleErrorResult(code, msg, this);
	}

	@Override
	public void updateUserVoiceSucess(String tipMessage) {
		controlLoadingView(false);
		// Copies the clip kept by showRecordDialog into the profile, converting milliseconds to
		// whole seconds, and relabels the record button.
		if (userProfile != null) {
			userProfile.setVoice_url(voiceUrl);
			userProfile.setDuration(String.valueOf(voiceDuration/1000));
		}
		showVoiceState();
	}



}
