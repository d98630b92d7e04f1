/*
 * Builds the screen for composing and posting a microblog entry with an optional single picture,
 * and keeps an unsent entry as a per-user draft. The send button runs sendMBlog, which either
 * posts text directly or first uploads the picture through uploadPicture; the upload reply comes
 * back as handler message 5, which posts the text with the returned url. Camera, album,
 * expression-panel and progress-dialog steps are driven by numbered messages on the InsideHandler,
 * and selectedPicPath, isCameraPicture and canOpenPage are shared by those paths. finish is
 * intercepted so leaving with content offers to save the draft, and the real exit always goes
 * through super.finish.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.engine.MBlogSendPicEngine;
import cn.v6.garnetro.engine.UserSendMBlog;
import cn.v6.garnetro.photo.utils.Bimp;
import cn.v6.garnetro.photo.utils.ImageItem;
import cn.v6.garnetro.pojo.MBlogResult;
import cn.v6.garnetro.ui.fragment.DynamicMsgFragment;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.base.WeakHandler;
import cn.v6.garnetro.v6library.bean.SmileyVo;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DialogForSaveMBlog;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.FileUtil;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.PhoneSmileyParser;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.ExpressionKeyboard;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
*
* 功能: 发表微博界面   
*/
public class SendMBlogActivity  extends BaseFragmentActivity implements View.OnClickListener{
	public final static String TAG = "SendMBlogActivity";
	
	/**
	 * Extra key under which the currently chosen picture is passed to the album page as a one-item
	 * ImageItem list.
	 */
	public final static String REQUEST_PHOTO_KEY = "data_photo_request";
	/**
	 * Extra key read in onNewIntent for the list of picked images; the first item's path becomes
	 * the picture.
	 */
	public final static String RESULT_PHOTO_KEY = "data_photo_result";
	
	private ImageView keyboardButton;
	ImageView expressionButton;//表情按钮
	private ImageView photoImage;//已选图片
	private ImageView addPhotoImage;//添加图片图标
	EditText contentEdit;//输入发布内容
	ExpressionKeyboard expressionKeyboard;//表情
	RelativeLayout rootLayout;//主布局整体
	private RelativeLayout toolBar;//工具条
	/**
	 * Flipped on each tap of the expression button and cleared by the panel's own open/close
	 * callbacks; actual show or hide decisions read expressionKeyboard's visibility instead.
	 */
	boolean isExpressionOpen=false;
	InputMethodManager inputMethodManager;
	private ImprovedProgressDialog progressDialog;//加载动画
	private DialogForSaveMBlog saveDraftDialog;
	RelativeLayout optionBackground;
	LinearLayout optionPanel;
	private TranslateAnimation showAnimation;//入场动画
	private TranslateAnimation hideAnimation;//出场动画
	private TextView fromCameraText;
	private TextView fromGalleryText;
	private TextView cancelText;
	private Bitmap bitmap;
	
	private DialogUtils dialogUtils;
	
	/**
	 *  最大微博图片展示尺寸
	 */
	private double maxPicSize = 260;
	/**
	 * 图片来自相机，退出时删除
	 */
	private boolean isCameraPicture;
	/**
	 * Path of the single attached picture; null or empty means no picture, and sendMBlog, finish
	 * and saveDraft all branch on it.
	 */
	String selectedPicPath;
	private ArrayList<ImageItem> selectedImages = null;
	/**
	 * Message codes: 0 toggles the soft keyboard, 1 shows the expression panel, 2 camera, 3 album,
	 * 4 hides the progress dialog, 5 carries the upload reply, 7 re-attaches the expression button
	 * listener.
	 */
	InsideHandler handler = new InsideHandler(this);
	/**
	 * Cleared when a camera or album page is started and reset in onResume, so repeated taps
	 * cannot stack pages.
	 */
	boolean canOpenPage = true;//控制是否弹出Activity，避免多次弹出
	private UserSendMBlog userSendMBlog;
	private MBlogSendPicEngine sendPicEngine;
	/**
	 * Kept as references so later addRule calls change the toolbar and panel placement without
	 * fetching the params again.
	 */
	RelativeLayout.LayoutParams toolBarParams;
	private RelativeLayout.LayoutParams expressionParams;
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		ArrayList<ImageItem> aList =  (ArrayList<ImageItem>)getIntent().getSerializableExtra(RESULT_PHOTO_KEY);
		if(aList==null || aList.size()==0){
			selectedPicPath = null;
			selectedImages= null;
			photoImage.setImageDrawable(null);
			addPhotoImage.setImageResource(R.drawable.send_mblog_add_pic);
		}else{
			selectedImages = aList;
			selectedPicPath = aList.get(0).getImagePath();
			isCameraPicture = false;
			loadPicture(selectedPicPath);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.phone_activity_sendmblog);
		getWindow().setBackgroundDrawableResource(R.color.white);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), 
				getResources().getString(R.string.reply_send_text_v4), null,
				getResources().getString(R.string.send_my_blog_title), (View.OnClickListener) null, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Rapid repeat taps on the send button are dropped so only one post is
						// started.
						if (FastDoubleClickUtil.isFastDoubleClick()) {
							return;
						} else {
							sendMBlog();
						}
					}
				});
		initViews();
		restoreDraft();
		refreshSendButton();
		bindListeners();
		
	}
	
	private void initViews() {
		// The progress dialog shown while posting cannot be cancelled by the user; it is closed
		// through dismissProgressDialog.
		progressDialog = new ImprovedProgressDialog(this,"发布中...");
		progressDialog.setCancelable(false);
		rootLayout = (RelativeLayout) findViewById(R.id.ll_sendmblog);
		keyboardButton = (ImageView) findViewById(R.id.iv_xj_sendmblog);
		expressionButton = (ImageView) findViewById(R.id.iv_key_bq_sendmblog);
		photoImage = (ImageView) findViewById(R.id.iv_photo_sendmblog);
		addPhotoImage = (ImageView) findViewById(R.id.iv_photo_add);
		contentEdit = (EditText) findViewById(R.id.et_putin_sendmblog);
		toolBar = (RelativeLayout) findViewById(R.id.send_blog_tool);
		expressionKeyboard = (ExpressionKeyboard) findViewById(R.id.rl_expression_page);
		toolBarParams = (android.widget.RelativeLayout.LayoutParams) toolBar.getLayoutParams();
		expressionParams = (android.widget.RelativeLayout.LayoutParams) expressionKeyboard.getLayoutParams();
		expressionButton.setImageResource(R.drawable.rooms_third_expression_white);
		
		optionBackground = (RelativeLayout) findViewById(R.id.rl_bgClickToCancel);
		optionPanel = (LinearLayout) findViewById(R.id.ll_animationPart);
		fromCameraText = (TextView) findViewById(R.id.tv_fromCamera);
		fromGalleryText = (TextView) findViewById(R.id.tv_fromGallery);
		cancelText = (TextView) findViewById(R.id.tv_cancel);
	}
	
	private void bindListeners(){
		keyboardButton.setOnClickListener(this);
		expressionButton.setOnClickListener(this);
		photoImage.setOnClickListener(this);
		optionBackground.setOnClickListener(this);
		fromCameraText.setOnClickListener(this);
		fromGalleryText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		contentEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				refreshSendButton();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		// Treats a gap of over 100 px between the root view and this layout as the soft keyboard
		// being up, e.g. 1920 - 1100 = 820, and then hides the expression panel and re-pins the
		// toolbar so both are not shown at once.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight();
				
				if(heightDiff > 100){
					if(expressionKeyboard.getVisibility()==View.VISIBLE){
						toolBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
						expressionKeyboard.setVisibility(View.GONE);
						expressionButton.setImageResource(R.drawable.rooms_third_expression_white);
					}
				}
			}
		});
	}
	
	/**
	 * The right title-bar frame acts as the send button: disabled and selected while the text is
	 * empty, enabled otherwise.
	 */
	final void refreshSendButton(){
		if(TextUtils.isEmpty(contentEdit.getText().toString())){
			getTitleBarRightFrame().setEnabled(false);
			getTitleBarRightFrame().setSelected(true);
		}else{
			getTitleBarRightFrame().setEnabled(true);
			getTitleBarRightFrame().setSelected(false);
		}
	}

	@Override
	public void finish() {
		String content = contentEdit.getText().toString();
		if (TextUtils.isEmpty(selectedPicPath)&&TextUtils.isEmpty(content)) {//图片路径为空,微博内容为空直接退出
			selectedPicPath = "";
			super.finish();
			return;
		}else{
			if (!TextUtils.isEmpty(selectedPicPath)) {
				File file = new File(selectedPicPath);
				if (!file.exists()) {
					selectedPicPath = null;
					if (TextUtils.isEmpty(content)) {
						super.finish();
						return;
					}
				}
			}
		}
		showSaveDraftDialog();//提示是否保存草稿dialog
	}
	
	/**
	 * Creates the dialog once and reuses it. Saving needs a login and otherwise keeps the page
	 * open; isCameraPicture is cleared so onDestroy will not delete the picture the draft points
	 * to. Not saving wipes the stored draft; cancel keeps the user editing.
	 */
	private void showSaveDraftDialog(){
		if (dialogUtils == null) {
			dialogUtils = new DialogUtils(this);
		}
		if (saveDraftDialog == null) {
			saveDraftDialog = dialogUtils.createSaveMBlogDialog(this);
			saveDraftDialog.setCommonDialogListener(new DialogForSaveMBlog.CommonDialogListener() {
				@Override
				public void onSaveOrNotClick(boolean isSave) {
					if (isSave) {
						if(!UserInfoUtils.isLoginWithTips(mActivity)) return;
						saveDraft();
						isCameraPicture = false;
						SendMBlogActivity.super.finish();
					}else{
						clearDraft();
						SendMBlogActivity.super.finish();
					}
				}
				@Override
				public void onCancelClick() {
				}
			});
		}
		if (!saveDraftDialog.isShowing()) {
			saveDraftDialog.show();
		}
	}
	
	/**
	 * Stores the user id, the text (empty string if none) and the picture path, which may be null,
	 * as three separate draft entries.
	 */
	final void saveDraft(){
		String mUserId  = UserInfoUtils.getUserBean().getId();
		String mMessage = "";
		if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
			mMessage=contentEdit.getText().toString();
		}
		LogUtils.i(TAG,"saveMBlogDraftData  uid = "+mUserId +" , msg = "+mMessage+" , picPath = "+selectedPicPath);
		SharedPreferencesUtils.saveMBlogDraftData(this, "mblogDraftUid", mUserId);
		SharedPreferencesUtils.saveMBlogDraftData(this, "mblogDraftMsg", mMessage);
		SharedPreferencesUtils.saveMBlogDraftData(this, "mblogDraftPic", selectedPicPath);
	}
	
	/**
	 * A draft is restored only for a logged-in user whose id matches the stored draft owner. If
	 * the saved picture file is gone, the path is dropped and the draft is saved again, so the
	 * stored copy keeps the restored text but no picture.
	 */
	private void restoreDraft(){
		if(!UserInfoUtils.isLoginWithTips(this)) return;
		String mcurrentUid = UserInfoUtils.getUserBean().getId();
		String mBlogDraftUid = SharedPreferencesUtils.getMBlogDraftData(this, "mblogDraftUid");
		String mBlogDraftMsg = SharedPreferencesUtils.getMBlogDraftData(this, "mblogDraftMsg");
		String mBlogDraftPic = SharedPreferencesUtils.getMBlogDraftData(this, "mblogDraftPic");
		LogUtils.i(TAG, "saveMBlogDraftData  mBlogDraftUid = "+mBlogDraftUid +"/"+mcurrentUid+" , mBlogDraftMsg = "+mBlogDraftMsg+" , mBlogDraftPic = "+mBlogDraftPic);
		if (TextUtils.isEmpty(mcurrentUid)) {
			return;
		}else{
			if (!mcurrentUid.equals(mBlogDraftUid)) {
				return;
			}
		}
		if (!TextUtils.isEmpty(mBlogDraftMsg)) {
			contentEdit.setText(mBlogDraftMsg);
		}
		if (!TextUtils.isEmpty(mBlogDraftPic)) {
			if (new File(mBlogDraftPic).exists()) {
				selectedPicPath = mBlogDraftPic;
				loadPicture(mBlogDraftPic);
			}else{
				selectedPicPath = null ;
				showToast("图片："+mBlogDraftPic+"被删除了！");
				saveDraft();
			}
		}
	}
	
	final void clearDraft(){
		SharedPreferencesUtils.clearMBlogDraftData(this);
	}
	
	/**
	 * Camera and gallery clicks only post handler messages, so the pages are opened from
	 * handleMessage.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_cancel://取消按钮
		case R.id.rl_bgClickToCancel://背景点击取消
			hideOptionPanel();
			break;
		case R.id.iv_key_bq_sendmblog://表情按钮显示
			// The listener is removed to ignore taps while the panel switches; message 7, sent 300
			// ms later by toggleExpressionKeyboard, puts it back.
			expressionButton.setOnClickListener(null);
			toggleExpressionKeyboard();
			break;
		case R.id.iv_photo_sendmblog://图片显示大图
			// With no picture yet, both keyboards are closed and the camera/gallery sheet slides
			// in; with a picture, the tap opens a preview page with a one-item list at index 0.
			if (TextUtils.isEmpty(selectedPicPath)) {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				if (expressionKeyboard.getVisibility()==View.VISIBLE) {
					toolBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
					expressionKeyboard.setVisibility(View.GONE);
					expressionButton.setImageResource(R.drawable.rooms_third_expression_white);
				}
				showOptionPanel();
				break;
			}
			Intent intent4 = new Intent(this, PhotoConfirmActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("picIndex", 0);
			ImageItem imageItem = new ImageItem();
			imageItem.setImagePath(selectedPicPath);
			imageItem.setSelected(true);
			ArrayList<ImageItem> aList = new ArrayList<ImageItem>();
			aList.add(imageItem);
			bundle.putSerializable("picPath", aList);
			intent4.putExtras(bundle);
			startActivity(intent4);
			break;
		case R.id.tv_fromCamera://从相机获取
			handler.sendEmptyMessage(2);//打开相机
			
			hideOptionPanel();
			break;
		case R.id.tv_fromGallery://从相册获取
			handler.sendEmptyMessage(3);//打开相册
			
			hideOptionPanel();
			break;
		default:
			break;
		}
	}
	
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0://弹出键盘
			inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case 2://相机
			tryOpenCamera();
			hideOptionPanel();
			break;
		case 3://相册
			openAlbum();
			break;
		case 1://显示表情界面
			// Passing 0 as the anchor removes the toolbar's bottom alignment so the expression
			// panel can take the bottom edge.
			toolBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			expressionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			expressionKeyboard.setVisibility(View.VISIBLE);
			break;
		case 4:
			dismissProgressDialog();
			break;
		case 5:
			// The upload reply is parsed as JSON and its url field is posted as the picture. If
			// parsing fails, the raw reply is shown as a toast, with an empty reply replaced by a
			// re-login prompt, and the progress dialog is closed.
			String info = (String) msg.obj;
			if (info!=null) {
				try {
					JSONObject json;
					String string = null;
					json = new JSONObject(info);
					string = json.getString("url");
					LogUtils.i(TAG, string);
					userSendMBlog.SendMBlog(contentEdit.getText().toString(), string, new JSONObject(), Provider.readEncpass(), UserInfoUtils.getUserBean().getId());//图片上传成功再进行发微博操作
				} catch (JSONException e) {
					if (info.equals("")) {
						info = "请重新登录";
					}
					showToast(info);
					handler.sendEmptyMessage(4);
					e.printStackTrace();
				}
			}
			break;
			case 7:
				expressionButton.setOnClickListener(this);
			break;
			default:
				break;
		}
	}

	/**
	 * 发微博操作
	 */
	final void sendMBlog(){
		userSendMBlog = new UserSendMBlog(new UserSendMBlog.CallBack() {
			@Override
			public void handleResult(MBlogResult result) {
				showToast("发布成功！");
				clearDraft();//发表后清除草稿
				selectedPicPath= null;
				handler.sendEmptyMessage(4);
				DynamicMsgFragment.setMid(result.getId());
				SendMBlogActivity.super.finish();
			}
			@Override
			public void error(int errorCode) {
				showErrorToast(errorCode);
				handler.sendEmptyMessage(4);
			}
			@Override
			public void handleErrorInfo(String code,String msg) {
				handler.sendEmptyMessage(4);
				reportErrorInfo(code, msg);
			}
		});
		
		if (TextUtils.isEmpty(contentEdit.getText().toString())) {
			showToast("请输入至少一个字！");
		} else {
			if (progressDialog!=null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
			if (selectedPicPath!=null&&new File(selectedPicPath).exists()) {//如果有图片将先进行图片上传
				uploadPicture();
			}else{//走纯文字发布流程
				selectedPicPath=null;
				photoImage.setImageDrawable(null);
				addPhotoImage.setImageResource(R.drawable.send_mblog_add_pic);
				// Posting needs both a stored encrypted password and a user bean; without them the
				// user is told to log in again.
				if (Provider.readEncpass()!=null&&UserInfoUtils.getUserBean()!=null) {
					userSendMBlog.SendMBlog(contentEdit.getText().toString(), "", new JSONObject(), Provider.readEncpass(), UserInfoUtils.getUserBean().getId());
				} else {
					showToast("请重新登录");
					dismissProgressDialog();
				}
			}
		}
	}
	
	final void reportErrorInfo(String code,String msg){
		handleErrorResult(code, msg, this);
	}
	
	/**
	 * 上传发布图片
	 */
	private void uploadPicture() {
		if (sendPicEngine == null) {
			sendPicEngine = new MBlogSendPicEngine(
					new MBlogSendPicEngine.CallBack() {
						@Override
						public void resultInfo(String info) {
								Message msg = new Message();
								msg.what = 5;
								msg.obj = info;
								handler.sendMessage(msg);
						}
						@Override
						public void error(int errorCode) {
							LogUtils.i(TAG, "errorCode=" + errorCode);
							LogUtils.i(TAG, "网络v异常" + errorCode);
							dismissProgressDialog();
							showErrorToast(errorCode);
						}
						@Override
						public void handleErrorInfo(String code,String msg) {
							dismissProgressDialog();
							reportErrorInfo(code, msg);
						}
					});
		}
		sendPicEngine.sendMBlogPic(null, selectedPicPath,	Provider.readEncpass());
	}
	
	/**
	 * 尝试打开相机
	 */
	private void tryOpenCamera(){
		if(canOpenPage){
			requestCameraPermission();
		}
	}
	
	private void requestCameraPermission() {
		PermissionManager.checkCameraPermission(this, new PermissionManager.PermissonListener() {
			@Override
			public void onGranted() {
				Intent intent1 = new Intent(SendMBlogActivity.this,ShowPhotoActivity.class);
				startActivityForResult(intent1, 0);
				canOpenPage = false;
			}

			@Override
			public void onDenied() {
			}
		});
	}
	
	/**
	 * 打开相册
	 */
	private void openAlbum(){
		if(canOpenPage){
			if (selectedImages!=null) {
				Bimp.tempSelectBitmap= selectedImages;
			}else{
				Bimp.tempSelectBitmap.clear();
			}
			Intent intent2 = new Intent(SendMBlogActivity.this,AlbumActivity.class);
			//已选图片时传给相册页
			if(!TextUtils.isEmpty(selectedPicPath)){
				ArrayList<ImageItem> aList = new ArrayList<ImageItem>();
				ImageItem imageItem = new ImageItem();
				imageItem.setImagePath(selectedPicPath);
				imageItem.setSelected(true);
				aList.add(imageItem);
				intent2.putExtra(REQUEST_PHOTO_KEY, aList);
			}
			startActivity(intent2);
			canOpenPage = false;
		}
	}
	
	/**
	 * The listener is rebuilt before every toggle, and message 7 after 300 ms re-enables the
	 * expression button.
	 */
	private void toggleExpressionKeyboard(){
		prepareExpressionKeyboard();
		isExpressionOpen = !isExpressionOpen;
		updateKeyboardVisibility();
		handler.sendEmptyMessageDelayed(7, 300);
	}
	
	/**
	 * When the panel is hidden, the soft keyboard is closed and the panel appears 300 ms later via
	 * message 1, with a keyboard icon on the button. When it is shown, the soft keyboard returns,
	 * the toolbar is re-pinned to the bottom and the panel is hidden.
	 */
	private void updateKeyboardVisibility() {
		int mGoneView = expressionKeyboard.getVisibility();
		if(View.GONE == mGoneView){
			inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			handler.sendEmptyMessageDelayed(1, 300);
			expressionButton.setImageResource(R.drawable.rooms_third_room_keyboard);
		}else if(mGoneView==View.VISIBLE){
			inputMethodManager.showSoftInput(contentEdit,0);
			toolBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			expressionKeyboard.setVisibility(View.GONE);
			expressionButton.setImageResource(R.drawable.rooms_third_expression_white);
		}
	}

	private void prepareExpressionKeyboard() {
		expressionKeyboard.disableFinishButton();
		expressionKeyboard.disableExpress();
		expressionKeyboard.setOnOperateListener(new ExpressionKeyboard.OnOperateListener() {
			
			@Override
			public void selectedSmileyVo(SmileyVo sm) {
				contentEdit.append(sm.getFaceName());
			}
			
			@Override
			public void openKeyboard() {
				isExpressionOpen =false;
				inputMethodManager.showSoftInput(contentEdit,0);
				expressionKeyboard.setVisibility(View.GONE);
			}
			
			@Override
			public void deleteSmileyVo(PhoneSmileyParser smileyEngine) {
				// Deletes from the last '/' to the end when the parser rejects that tail,
				// otherwise only the last character; with no '/' the last character is removed.
				// Empty text is left alone.
				Editable editable = contentEdit.getText();
				if (editable.length() <= 0)
					return;

				String content = editable.toString();

				int startFaceIndex = content.lastIndexOf("/");
				boolean isOk = true;
				if (startFaceIndex != -1) {
					isOk = smileyEngine.parserText(content.substring(startFaceIndex));
				}

				if (!isOk) {
					editable.delete(startFaceIndex, content.length());
				} else {
					editable.delete(content.length() - 1, content.length());
				}
			}
			
			@Override
			public void closeKeyboard() {
				isExpressionOpen=false;
				expressionKeyboard.setVisibility(View.GONE);
			}

			public void sendChatInfo() {
			}
		});		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		canOpenPage=true;
		if(expressionKeyboard.getVisibility()==View.VISIBLE){
			toolBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			expressionKeyboard.setVisibility(View.GONE);
			inputMethodManager.showSoftInput(contentEdit,0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending and delayed messages are dropped so none reach the activity after it is
		// destroyed.
		if(handler!=null){
			handler.removeCallbacksAndMessages(null);
		}
		dismissProgressDialog();
		if(bitmap!=null){
			LogUtils.i(TAG,"onDestroy销毁mBitmap");
			bitmap.recycle();
			bitmap=null;
		}
		
		// A camera picture that was neither sent nor saved as a draft still has isCameraPicture
		// set and a path, so its file is removed here.
		if (isCameraPicture && selectedPicPath!=null) {//删除相机拍摄的图片文件
			deleteFile(new File(selectedPicPath));
		}
	}
	
	/**
	 * Removes a file, or a directory's contents depth-first and then the directory itself; a null
	 * argument does nothing and exceptions are only printed.
	 */
	public static void deleteFile(File file)
    {
        if (file == null) return;
        try{
            if (file.exists())
            {
                if (file.isFile())
                    file.delete();
                else if (file.isDirectory())
                {
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i ++)
                        deleteFile(files[i]);
                }
                file.delete();
            }
        }catch (Exception e) {
			e.printStackTrace();
		}
    }	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0://照相返回结果
			// Any return from the camera page marks the picture as a camera file, even when no
			// picPath extra arrives.
			isCameraPicture = true;
			if(data!=null && data.getStringExtra("picPath")!=null){
				selectedPicPath = data.getStringExtra("picPath");
				loadPicture(selectedPicPath);
			}
			// Message 0 after 100 ms toggles the soft keyboard back after the picker page.
			handler.sendEmptyMessageDelayed(0, 100);
			break;
		case 2://相册返回结果
			hideOptionPanel();
			isCameraPicture = false;
			if (data!=null) {
				Uri uri = data.getData();
				// The returned content Uri is turned into a file path by reading the MediaStore
				// DATA column of its first row.
				String[] projection = {MediaStore.Images.Media.DATA};
				Cursor cursor = this.getContentResolver().query(uri, projection, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				selectedPicPath = cursor.getString(column_index);
				if(selectedPicPath!=null && selectedPicPath.length()>0){
					loadPicture(selectedPicPath);
				}
				cursor.close();
			}
			handler.sendEmptyMessageDelayed(0, 100);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		//停掉进度条
		dismissProgressDialog();
		if (expressionKeyboard.getVisibility()==View.VISIBLE) {
			expressionKeyboard.setVisibility(View.GONE);
			expressionButton.setImageResource(R.drawable.rooms_third_expression_white);
			toolBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
		}else if(optionBackground.isShown()) {
			hideOptionPanel();
		}else{
			finish();
		}
	}
	/**
	 * 停止进度条
	 */
	final void dismissProgressDialog(){
		if (progressDialog!=null) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * The backdrop appears at once while the panel slides up from one own-height below into place
	 * over 200 ms; fill-after keeps its end position and the panel is marked visible when the
	 * slide ends.
	 */
	private void showOptionPanel(){
		optionBackground.setVisibility(View.VISIBLE);
		if(showAnimation==null){
			showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF
					, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
					, 1, Animation.RELATIVE_TO_SELF, 0);
			showAnimation.setDuration(200);
			showAnimation.setFillAfter(true);
			showAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation arg0) {
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					optionPanel.setVisibility(View.VISIBLE);
				}
			});
		}
		optionPanel.startAnimation(showAnimation);
	}
	
	/**
	 * Slides the panel down by its own height over 200 ms, then hides both panel and backdrop; the
	 * animation is built once and reused.
	 */
	private void hideOptionPanel(){
		if(hideAnimation==null){
			hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF
					, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
					, 0, Animation.RELATIVE_TO_SELF, 1);
			hideAnimation.setDuration(200);
			hideAnimation.setFillAfter(true);
			hideAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation arg0) {
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					optionBackground.setVisibility(View.GONE);
					optionPanel.setVisibility(View.GONE);
				}
			});
		}
		optionPanel.startAnimation(hideAnimation);
	}
	/**
	 * Forwards each message, with the activity reference it was built with, to
	 * SendMBlogActivity.handleMessage.
	 */
	static class InsideHandler extends WeakHandler<SendMBlogActivity> {
		public InsideHandler(SendMBlogActivity refActivity) {
			super(refActivity);
		}
		@Override
		public void onHandleMessage(SendMBlogActivity activity, Message msg) {
			activity.handleMessage(msg);
		}
	}
	
	/**
	 * An empty path does nothing, and a missing file shows a problem toast and restores the add
	 * icon. A rotation of -1 from FileUtil stops the load with no preview.
	 */
	private void loadPicture(String picPath){
		LogUtils.i(TAG, "picPath=" + picPath);
		if (TextUtils.isEmpty(picPath)) {
			return;
		}
		File file = new File(picPath);
		if(!file.exists()){
			LogUtils.i(TAG, "file.length()=" + file.length());
			showToast(getString(R.string.pic_is_problem));
			photoImage.setImageDrawable(null);
			addPhotoImage.setImageResource(R.drawable.send_mblog_add_pic);
			return;
		}
		int degree = FileUtil.readPictureDegree(picPath);
		if (degree == -1) {
			return;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only decoding fills outWidth and outHeight without pixels, so bitmap is null
		// until the real decode below.
		options.inJustDecodeBounds = true;
		bitmap = BitmapFactory.decodeFile(picPath, options);

		int w = options.outWidth;
		int h = options.outHeight;

		// For 90 or 270 degree rotations, width and height are swapped so the size check uses the
		// upright shape.
		if (degree == 90 || degree == 270) {
			w = options.outHeight;
			h = options.outWidth;
		}
		LogUtils.i(TAG, "原始：" + "btp.getWidth()=" + w);
		LogUtils.i(TAG, "原始：" + "btp.getHeight()=" + h);
		
		// The longer side sets the sample size as 2 to the power ceil(log2(side/260)): a 1000 px
		// side gives 3.85, log2 1.94, rounded up to 2, so a sample size of 4 and about 250 px.
		// Square images take the height branch.
		if (w>h) {
			double i1 = w;
			if (i1>maxPicSize) {
				//判断是否超出最大值
				LogUtils.i(TAG, "宽大于最大值");
				// Calculate inSampleSize
				options.inSampleSize = (int)Math.pow(2.0d, Math.ceil(Math.log10(i1/maxPicSize)/Math.log10(2.0d)));
				LogUtils.i(TAG, "options.inSampleSize=" + options.inSampleSize);
			}
			options.inJustDecodeBounds = false;
			try {
				bitmap = BitmapFactory.decodeFile(picPath, options);
				bitmap = FileUtil.rotaingImageView(degree, bitmap);
				w = bitmap.getWidth();
				h = bitmap.getHeight();
			} catch (OutOfMemoryError e) {
				showToast(getString(R.string.too_big_pic));
				e.printStackTrace();
				super.finish();
				return;
			} catch (Exception e) {
				showToast(getString(R.string.pic_is_problem));
				e.printStackTrace();
				return;
			}
		}else{
			double i1 = h;
			if (i1>maxPicSize) {
				LogUtils.i(TAG, "高大于最大值");
				// Calculate inSampleSize
				options.inSampleSize = (int)Math.pow(2.0d, Math.ceil(Math.log10(i1/maxPicSize)/Math.log10(2.0d)));
				LogUtils.i(TAG, "options.inSampleSize=" + options.inSampleSize);
			}
			options.inJustDecodeBounds = false;
			try {
				bitmap = BitmapFactory.decodeFile(picPath, options);
				bitmap = FileUtil.rotaingImageView(degree, bitmap);
				w = bitmap.getWidth();
				h = bitmap.getHeight();
			} catch (OutOfMemoryError e) {
				showToast(getString(R.string.too_big_pic));
				e.printStackTrace();
				finish();
				return;
			} catch (Exception e) {
				showToast(getString(R.string.pic_is_problem));
				e.printStackTrace();
				return;
			}
		}
		LogUtils.i(TAG, "处理后：" + "options.outWidth=" + w);
		LogUtils.i(TAG, "处理后：" + "options.outHeight=" + h);
		LogUtils.i(TAG, "处理后：" + "btp.getWidth()=" + bitmap.getWidth());
		LogUtils.i(TAG, "处理后：" + "btp.getHeight()=" + bitmap.getHeight());
		//设置照片
		photoImage.setImageDrawable(new BitmapDrawable(bitmap));
		addPhotoImage.setImageDrawable(null);
	}

}
