/*
 * Shows and edits the settings of a channel or sub-channel. The caller opens it with startSelf,
 * and initData reads those extras back. setupViews then shows or hides rows by isChild, isPerson
 * and the power type string, and a ChannelSettingPresenter request fills the rows through
 * bindSettingBean. Each row either opens an editor activity under a request code that
 * onActivityResult matches, or sends one field straight to the server with sendModifyInfo. The
 * cover runs through a choice dialog, a permission check, Crop, beginCrop, handleCrop and
 * uploadCover, and ends in UploadHeadPortraitEngine's callbacks; title, tips, micMode and password
 * are shared state loaded from the server, replaced by editors and returned to the caller.
 */
package cn.v6.garnetro.ui.phone.channel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.ChannelSettingBean;
import cn.v6.garnetro.dialog.radioroom.CreatSonChannelDialog;
import cn.v6.garnetro.engine.UploadHeadPortraitEngine;
import cn.v6.garnetro.photo.Crop;
import cn.v6.garnetro.presenter.ChannelSettingPresenter;
import cn.v6.garnetro.ui.phone.radio.RadioMemberListActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.utils.bitmap.MiPictureHelper;
import cn.v6.garnetro.v6library.widget.ChangeProFilePhotoDialog;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.ChannelRoomPassWordHelp;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

/**
 * <p>FileName:ChannelSettingActivity</p>
 * 频道信息设置~
 * 如果是9权限则可以设置所有
 * 子频道根据isPerson显示可驾驶开关
 */
public class ChannelSettingActivity extends BaseFragmentActivity {
		@BindView(R.id.tv_delete_channel)
		TextView tv_delete_channel;
		@BindView(R.id.first_manager_container)
		RelativeLayout first_manager_container;
		@BindView(R.id.iv_common_trans_back)
		ImageView iv_common_trans_back;
		@BindView(R.id.tv_common_trans_title)
		TextView tv_common_trans_title;
		@BindView(R.id.iv_icon)
		SimpleDraweeView iv_icon;
		@BindView(R.id.tv_channel_tips)
		TextView tv_channel_tips;
		@BindView(R.id.tv_channel_name)
		TextView tv_channel_name;
		@BindView(R.id.tv_mic_type)
		TextView tv_mic_type;
		@BindView(R.id.title_container)
		RelativeLayout title_container;
		@BindView(R.id.ll_icon_container)
		LinearLayout ll_icon_container;
		
		@BindView(R.id.password_container)
		RelativeLayout password_container;
		
		@BindView(R.id.manager_container)
		RelativeLayout manager_container;
		@BindView(R.id.manager_member)
		RelativeLayout manager_member;
		@BindView(R.id.child_channel_member_container)
		RelativeLayout child_channel_member_container;
		@BindView(R.id.can_drive_container)
		RelativeLayout can_drive_container;
		@BindView(R.id.can_zhaoji_container)
		RelativeLayout can_zhaoji_container;
		@BindView(R.id.mic_type_line)
		View mic_type_line;
		@BindView(R.id.holder_view)
		View holder_view;
		@BindView(R.id.iv_switch_can_drive)
		ImageView iv_switch_can_drive;
		@BindView(R.id.iv_switch_can_zhaoji)
		ImageView iv_switch_can_zhaoji;
		@BindView(R.id.pb_loading)
		MyLoadingProrgessBar loadingProrgessBar;

		/**
		 * 需要的参数权限信息
		 */
		String powerType,parentChannelId,channelId,title;

		/**
		 * 是否为子频道，
		 */
		private boolean isChild,isPerson;
		/**
		 * Cached server values so each editor opens on the current text, mode or password;
		 * bindSettingBean sets them first, then editor results replace them.
		 */
		private String tips,micMode,password;
		
		/**
		 * Built in initData; uploadCover relies on it existing, and its callbacks are what hide
		 * loadingProrgessBar after an upload.
		 */
		private UploadHeadPortraitEngine uploadEngine;
		
		/**
		 * 启动不同的设置页面，根据权限信息
		 * @param activity
		 * @param powerType 权限类型
		 * @param parentChannelId 父频道id
		 * @param channelId 频道id
		 * @param isChild 是否为子频道
		 * @param isPerson 是否显示可驾驶设置
		 */
		public static void startSelf(Activity activity, String powerType,String parentChannelId,String channelId,boolean isChild,boolean isPerson,int code) {
			// These extra keys must match the ones initData reads; code is the request code the
			// caller gets back, with title and tips from setResultAndFinish.
			Intent intent = new Intent(activity, ChannelSettingActivity.class);
			intent.putExtra("myPowerType", powerType);
			intent.putExtra("mFuCid", parentChannelId);
			intent.putExtra("channelId", channelId);
			intent.putExtra("ischild", isChild);
			intent.putExtra("isperson", isPerson);
			activity.startActivityForResult(intent, code);
		}
        
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_channel_setting);
			ButterKnife.bind(this);
			// 透明状态栏
	        ImmersionBar.with(this)
	                .fitsSystemWindows(true)
	                .statusBarDarkFont(true,1.0f)
	                .statusBarColor(R.color.white)
	                .init();
	        // initData has to run before setupViews, which branches on isChild, isPerson and
	        // powerType, and before the request, which needs channelId.
	        initData();
	        setupViews();
	        new ChannelSettingPresenter(new ChannelSettingPresenter.CallBack() {
				@Override
				public void onSuccess(String result) {
					// The delete path parses the same ChannelSettingBean from its own request; a
					// null parse here leaves the rows as the layout drew them.
					ChannelSettingBean settingBean = JsonParseUtils.json2Obj(result, ChannelSettingBean.class);
					if(settingBean!=null){
						bindSettingBean(settingBean);
					}
				}
			}).requestSettingInfo(channelId);
		}

		private void initData(){
	        if(getIntent()!=null){
	        	powerType = getIntent().getStringExtra("myPowerType");
	    		parentChannelId = getIntent().getStringExtra("mFuCid");
	    		channelId = getIntent().getStringExtra("channelId");
	    		isChild = getIntent().getBooleanExtra("ischild", false);
	    		isPerson = getIntent().getBooleanExtra("isperson", false);
	        }
	        
	        // Without a channel id no request can target a channel, so the screen toasts and
	        // closes.
	        if(TextUtils.isEmpty(channelId)){
	        	ToastUtils.showToast("没有找到频道id~");
	        	finish();
	        	return;
	        }
	        uploadEngine = new UploadHeadPortraitEngine(new UploadHeadPortraitEngine.CallBack() {
				@Override
				public void resultInfo(String savePath) {
					loadingProrgessBar.setVisibility(View.GONE);
				}
				
				@Override
				public void resultInfo(final String savePath,final String url) {
					// An empty url skips the save; with a url the cover is stored under the
					// "cover" field, and the image view only changes after that save succeeds.
					if(!TextUtils.isEmpty(url)){
						new ChannelSettingPresenter(new ChannelSettingPresenter.CallBack() {
							@Override
							public void onSuccess(String result) {
								loadingProrgessBar.setVisibility(View.GONE);
								iv_icon.setImageURI(url);
							}
						}).sendModifyInfo(ChannelSettingActivity.this,channelId, "cover", url);
					}
				}
				
				@Override
				public void error(int errorCode) {
					loadingProrgessBar.setVisibility(View.GONE);
					// Only the numeric error code is shown, as text.
					ToastUtils.showToast(""+errorCode);
				}
				
				@Override
				public void errorString(String msg, String roomimg) {
					loadingProrgessBar.setVisibility(View.GONE);
					ToastUtils.showToast(msg);
				}
			});
		}

		private void setupViews() {
			// Sub-channels always show the icon row and hide the member list; the sub-channel
			// member row and delete button need power type 9, 3 or 10, and the drive switch
			// follows isPerson.
			if (isChild) {
				tv_common_trans_title.setText("子频道设置");
				ll_icon_container.setVisibility(View.VISIBLE);
				manager_member.setVisibility(View.GONE);
				// 9、3、10权限可以看见子频道成员设置和删除频道
				if ("9".equals(powerType) || "3".equals(powerType) || "10".equals(powerType)) {
					child_channel_member_container.setVisibility(View.VISIBLE);
					tv_delete_channel.setVisibility(View.VISIBLE);
				} else {
					child_channel_member_container.setVisibility(View.GONE);
					tv_delete_channel.setVisibility(View.GONE);
				}
				// 可驾驶设置
				if (isPerson) {
					can_drive_container.setVisibility(View.VISIBLE);
				} else {
					can_drive_container.setVisibility(View.GONE);
				}
			}else{
				// For a top channel only power type 9 sees the password, manager, first manager,
				// drive and summon rows; every other type keeps just the icon row and the member
				// list.
				if ("9".equals(powerType)) {
					ll_icon_container.setVisibility(View.VISIBLE);
					password_container.setVisibility(View.VISIBLE);
					manager_container.setVisibility(View.VISIBLE);
					first_manager_container.setVisibility(View.VISIBLE);
					can_drive_container.setVisibility(View.VISIBLE);
					can_zhaoji_container.setVisibility(View.VISIBLE);
					mic_type_line.setVisibility(View.VISIBLE);
				}else{
					ll_icon_container.setVisibility(View.VISIBLE);
					password_container.setVisibility(View.GONE);
					manager_container.setVisibility(View.GONE);
					first_manager_container.setVisibility(View.GONE);
					can_drive_container.setVisibility(View.GONE);
					can_zhaoji_container.setVisibility(View.GONE);
					mic_type_line.setVisibility(View.GONE);
				}
				manager_member.setVisibility(View.VISIBLE);
				child_channel_member_container.setVisibility(View.GONE);
				tv_delete_channel.setVisibility(View.GONE);
				tv_common_trans_title.setText("频道设置");
				loadingProrgessBar.setLoadText("正在上传~");
			}
			iv_common_trans_back.setImageResource(R.drawable.icon_back_black);
			tv_common_trans_title.setTextColor(getResources().getColor(R.color.black));
			title_container.setBackgroundColor(getResources().getColor(R.color.white));
			
			//显示一些信息
			holder_view.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// Returning false marks the long press as not consumed.
					Toast.makeText(ChannelSettingActivity.this, "频道id: "+channelId+ " -- 身份："+ powerType+" -- 用户id: "+(UserInfoUtils.isLogin()?UserInfoUtils.getLoginUID():""), Toast.LENGTH_LONG).show();
					return false;
				}
			});
			
		}

		@OnClick({R.id.iv_icon,R.id.mic_type_container,R.id.name_container,
				R.id.tips_container,R.id.manager_container,R.id.manager_member,
				R.id.child_channel_member_container,R.id.rl_common_trans_back,
				R.id.iv_switch_can_drive,R.id.iv_switch_can_zhaoji,
				R.id.tv_delete_channel,R.id.password_container,
				R.id.first_manager_container
				})
		public void onClick(View v) {
			// Editor activities started here use request codes 21 for name, 22 for notice, 23 for
			// mic mode and 24 for password, which onActivityResult reads back.
			switch (v.getId()) {
			case R.id.iv_icon://头像
				showAvatarDialog();
				break;
			case R.id.mic_type_container://麦位
				EditMicTypeActivity.startSelf(this,micMode,channelId,23);
				break;
			case R.id.name_container://名称
				// A sub-channel name is edited in a dialog whose callback updates title and the
				// lock icon in place; a top channel uses an editor activity that answers under
				// code 21.
				if (isChild) {
					CreatSonChannelDialog creatSonChannelDialog = new CreatSonChannelDialog(this, channelId, false,
							new CreatSonChannelDialog.CreatSubChannelCallback() {
								@Override
								public void onCreateSubChannelSucess(String content, String type) {
								}
								@Override
								public void onSetTitleOk(String topic, boolean hasPwd) {
									title = topic;
									if(hasPwd){
										Drawable drawable = getResources().getDrawable(R.drawable.icon_lock_frame_gray);
										drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
										tv_channel_name.setCompoundDrawablePadding(DensityUtil.dip2px(4.0f));
										tv_channel_name.setCompoundDrawables(drawable, null, null, null);
									}else{
										tv_channel_name.setCompoundDrawables(null, null, null, null);
									}
									tv_channel_name.setText(topic);
									
								}
							});
					creatSonChannelDialog.setTitle(title);
					creatSonChannelDialog.show();
				}else{
					EditChannelTitleActivity.startSelf(this,title,channelId,21,true);
				}
				
				break;
			case R.id.tips_container://公告
				EditChannelTitleActivity.startSelf(this,tips,channelId,22,false);
				break;
			case R.id.manager_container://频道管理员
				// The string passed picks which member role the editor handles: "10" for this row,
				// "3" for the first manager row and "7" for sub-channel members.
				EditChannelMemberActivity.startSelf(ChannelSettingActivity.this, "10", channelId, false);
				break;
			case R.id.first_manager_container:
				EditChannelMemberActivity.startSelf(ChannelSettingActivity.this, "3", channelId, false);
				break;
			case R.id.password_container://修改密码
				// The editor gets an empty string instead of null when bindSettingBean has not yet
				// stored a password.
				if(null==password){
					password = "";
				}
				EditChannelPasswordActivity.startSelf(this, channelId , password,24);
				break;
			case R.id.child_channel_member_container://子频道成员
				EditChannelMemberActivity.startSelf(this,"7", channelId, true);
				break;
			case R.id.manager_member://频道成员
				RadioMemberListActivity.startSelf(ChannelSettingActivity.this, channelId);
				break;
			case R.id.rl_common_trans_back://后退
				setResultAndFinish();
				break;
			case R.id.iv_switch_can_drive://可驾驶
				// The switch flips at once, before any reply; selected sends "1" and unselected
				// "2", the same value bindSettingBean reads as selected.
				boolean selected = !iv_switch_can_drive.isSelected();
				iv_switch_can_drive.setSelected(selected);
				new ChannelSettingPresenter(new ChannelSettingPresenter.CallBack() {
					@Override
					public void onSuccess(String result) {
						ToastUtils.showToast(result);
					}
				}).sendModifyInfo(this,channelId,"visitor_driving",selected?"1":"2");
				break;
			case R.id.iv_switch_can_zhaoji://可召集
				// The summon flag runs the other way: a selected switch sends "0" and an
				// unselected one "1", matching how bindSettingBean reads it back.
				selected = !iv_switch_can_zhaoji.isSelected();
				iv_switch_can_zhaoji.setSelected(selected);
				new ChannelSettingPresenter(new ChannelSettingPresenter.CallBack() {
					@Override
					public void onSuccess(String result) {
						ToastUtils.showToast(result);
					}
				}).sendModifyInfo(this,channelId,"is_summoned",selected?"0":"1");
				break;
			case R.id.tv_delete_channel://删除频道
				// Power type 9 deletes at once; 3 and 10 first load the parent channel's settings
				// and, when its isPassword is "1", delete only after ChannelRoomPassWordHelp
				// reports success; any other type does nothing.
				if("9".equals(powerType)){
					deleteChannel();
				} else{
					if("3".equals(powerType) || "10".equals(powerType)){
						// 父频道有密码时先校验密码
						new ChannelSettingPresenter(new ChannelSettingPresenter.CallBack() {
							
							@Override
							public void onSuccess(String result) {
								ChannelSettingBean settingBean = JsonParseUtils.json2Obj(result, ChannelSettingBean.class);
								if(settingBean==null){
									return;
								}
								if("1".equals(settingBean.getIsPassword())){
									new ChannelRoomPassWordHelp(new ChannelRoomPassWordHelp.CallBack() {
										@Override
										public void onSuccess() {
											deleteChannel();
										}
									}).checkIsNeedPassWord(ChannelSettingActivity.this, parentChannelId);
								}else{
									deleteChannel();
								}
							}
						}).requestSettingInfo(parentChannelId);
					}
				}
				break;
			default:
				break;
			}
		}
		
		/**
		 * 删除频道
		 */
		final void deleteChannel(){
			// Reuses creatSonChannel with "2" and empty fields for this channel id; on success the
			// activity finishes without setResult, so the caller gets no title or tips on this
			// path.
			new ChannelSettingPresenter(new ChannelSettingPresenter.CallBack() {
				@Override
				public void onSuccess(String result) {
					finish();
				}
			}).creatSonChannel("2", "", "", "", channelId);
		}
		
		
		private void showAvatarDialog() {
			// Each choice only asks for a permission; the camera or gallery opens in the grant
			// callback, and a denial does nothing.
			ChangeProFilePhotoDialog changePhotoDialog = new ChangeProFilePhotoDialog(this);
			changePhotoDialog.setOnChoiceAvatarClickListener(new ChangeProFilePhotoDialog.OnChoiceAvatarClickListener() {
				@Override
				public void clickCameraView() {
					//检查拍照权限
					requestCameraPermission();
				}
				@Override
				public void clickGalleryView() {
					//选择图片：读取权限
					requestStoragePermission();
				}
			});
			changePhotoDialog.show();
		}
		
		final void requestCameraPermission(){
			PermissionManager.checkCameraPermission(ChannelSettingActivity.this, new PermissionManager.PermissonListener() {
				@Override
				public void onGranted() {
					// The photo comes back to onActivityResult, whose 9163 branch crops the file
					// at Crop.getOutputFileUri().
					Crop.takePhoto(ChannelSettingActivity.this);
				}
				@Override
				public void onDenied() {
				}
			});
		}
		final void requestStoragePermission(){
			PermissionManager.checkReadOrWriteStoragePermission(ChannelSettingActivity.this, new PermissionManager.PermissonListener() {
				@Override
				public void onGranted() {
					// The picked image comes back to onActivityResult, whose 9162 branch crops the
					// URI in result.getData().
					Crop.pickImage(ChannelSettingActivity.this);
				}
				@Override
				public void onDenied() {
				}
			});
		}
		
		@Override
		public void onBackPressed() {
			// Going back through setResultAndFinish lets edited title and tips reach the caller.
			setResultAndFinish();
		}
		
		private void setResultAndFinish(){
			Intent intent = new Intent();
			// Both are null if the settings request has not returned and nothing was edited.
			intent.putExtra("title", title);
			intent.putExtra("tips", tips);
			setResult(RESULT_OK, intent);
			finish();
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent result) {
			super.onActivityResult(requestCode, resultCode, result);
			// A crop error comes back with result code 404 rather than RESULT_OK, so it is handled
			// here, outside the RESULT_OK block; handleCrop then toasts the error message.
			if (requestCode == 6709 && resultCode == 404) {
				Crop.clearCacheFile();
				handleCrop(resultCode, result);
			}
			if(resultCode==RESULT_OK){
				//名称
				if(requestCode == 21 && result!=null){
					String content = result.getStringExtra("content");
					if(!TextUtils.isEmpty(content)){
						title = content;
						tv_channel_name.setText(content);
					}
				} else
				//公告
				if(requestCode == 22 && result!=null){
					String content = result.getStringExtra("content");
					if(!TextUtils.isEmpty(content)){
						tips = content;
						tv_channel_tips.setText(content);
					}
				} else 
				//上麦模式
				if(requestCode == 23 && result!=null){
					String mode = result.getStringExtra("mictype");
					if(!TextUtils.isEmpty(mode)){
						micMode = mode;
						// Mode "1" reads as free mode and any other value as managed mode, as in
						// bindSettingBean.
						if("1".equals(mode)){
							tv_mic_type.setText("自由模式");
						}else{
							tv_mic_type.setText("管理模式");
						}
					}
				} else
				//修改密码
				if(requestCode == 24 && result!=null){
					// Unlike the other editors, the password is taken even when empty or missing.
					password = result.getStringExtra("password");
				}
				
				
				//图片
				if (requestCode == 9163) {
					beginCrop(Crop.getOutputFileUri());
				} else if (requestCode == 9162) {
					beginCrop(result.getData());
				} else if (requestCode == 6709) {
					Crop.clearCacheFile();
					handleCrop(resultCode, result);
				}
			}
		}
		
		/**
		 * 剪裁
		 */
		public void beginCrop(Uri source) {
			// A timestamp in the file name gives each crop its own file in the cache directory, so
			// earlier crops are not overwritten.
			Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
			// Output is cropped square and capped at 2048 by 2048 pixels; start(this) makes this
			// activity receive the crop result.
			Crop.of(source, destination).withMaxSize(2048, 2048).asSquare().start(this);
		}
		
		/**
		 * 剪裁后的处理
		 * @param resultCode
		 * @param result
		 */
		public void handleCrop(int resultCode, Intent result) {
			if (resultCode == RESULT_OK) {
				// The crop output URI is turned into a file path because the upload engine takes a
				// path.
				String urlpath= MiPictureHelper.getPath(this, Crop.getOutput(result));
				 uploadCover(urlpath);
			} else if (resultCode == 404) {
				Throwable error = Crop.getError(result);
				ToastUtils.showToast(error.getMessage());
			}
		}
		
		
		private void uploadCover(String path){
			// The bar stays visible until one of uploadEngine's callbacks hides it.
			loadingProrgessBar.setVisibility(View.VISIBLE);
			 // The file goes up with the stored encpass and the logged-in user id.
			 uploadEngine.sendPic(path,Provider.readEncpass(),UserInfoUtils.getLoginUID(),"1");
		}

		
		private void bindSettingBean(ChannelSettingBean bean){
			// An empty cover shows the add icon in its place.
			if(!TextUtils.isEmpty(bean.getCover())){
				iv_icon.setImageURI(bean.getCover());
			}else{
				iv_icon.setImageResource(R.drawable.icon_channel_setting_add);
			}
			title = bean.getTitle();
			// Visitpass "1" draws a lock before the name; bounds must be set first because
			// setCompoundDrawables uses the drawable's bounds as given.
			if("1".equals(bean.getVisitpass())){
				Drawable drawable = getResources().getDrawable(R.drawable.icon_lock_frame_gray);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				tv_channel_name.setCompoundDrawablePadding(DensityUtil.dip2px(4.0f));
				tv_channel_name.setCompoundDrawables(drawable, null, null, null);
			}else{
				tv_channel_name.setCompoundDrawables(null, null, null, null);
			}
			tv_channel_name.setText(bean.getTitle());
			tips = bean.getIntro();
			micMode = bean.getMic_mode();
			// These cached values seed the editors opened from onClick.
			password = bean.getPassword();
			if(TextUtils.isEmpty(bean.getIntro())){
				tv_channel_tips.setText("未设置");
			}else{
				tv_channel_tips.setText(bean.getIntro());
			}
			if("1".equals(bean.getMic_mode())){
				tv_mic_type.setText("自由模式");
			}else{
				tv_mic_type.setText("管理模式");
			}
			
			// Visitor driving "1" is the selected state, the same value the switch sends when
			// turned on.
			if("1".equals(bean.getVisitor_driving())){
				iv_switch_can_drive.setSelected(true);
			}else{
				iv_switch_can_drive.setSelected(false);
			}
			//"1"时开关显示为未选中
			if("1".equals(bean.getIs_summoned())){
				iv_switch_can_zhaoji.setSelected(false);
			}else{
				iv_switch_can_zhaoji.setSelected(true);
			}
		}
}
