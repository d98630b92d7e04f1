/*
 * Collects a contact entry and feedback text, optionally prefixed with extra info from the
 * starting intent, and sends them through FeedbackEngine. The title bar's right action calls
 * submitFeedback, guarded against fast double taps. submitFeedback checks the network and both
 * fields, shows a blocking progress dialog and starts the request. The engine callback closes the
 * dialog on every outcome. A success reply of "1" opens a confirmation dialog activity, and any
 * success closes this screen, while errors are shown and the screen stays open.
 */
package cn.v6.garnetro.ui.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.engine.FeedbackEngine;
import cn.v6.garnetro.v6library.activity.DialogActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.net.NetworkState;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.DialogUtils;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

public class SendFeedbackActivity extends BaseFragmentActivity implements OnClickListener {
	protected static final String TAG = "SendFeedbackActivity";
	private RelativeLayout rootLayout;
	/** 联系方式*/
    private EditText qqEdit;
    /** 反馈内容*/
    private EditText feedbackEdit;
    /** 提交反馈接口*/
    private FeedbackEngine feedbackEngine;
    
    public int width;
	
    private String extraInfo = "";
    private ImprovedProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.phone_activity_send_feedback);
      
        initDefaultTitleBar(null, getResources().getDrawable(R.drawable.default_titlebar_back_selector), getResources().getString(R.string.send_feedback), 
        		null, getResources().getString(R.string.title_feedback), new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				}, new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (FastDoubleClickUtil.isFastDoubleClick()) {
							return;
						}
						submitFeedback();
					}
				});
       
        initViews();
        initData();
        initOptions();
        initExtras();
    }
    
    private void initViews() {
    	rootLayout = (RelativeLayout) findViewById(R.id.rl_sendfeedback);
    	qqEdit = (EditText) findViewById(R.id.et_putin_qq);
		// 显示分格的提示信息
		SpannableString spannableString = new SpannableString(getResources().getString(R.string.putin_qq_hint));
		// Greys the hint from index 8 to its end, so the first eight characters keep the default
		// hint colour. The hint must be at least eight characters long, or setSpan throws.
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_light_gray_textcolor)), 8, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		qqEdit.setHint(new SpannedString(spannableString));
    	qqEdit.setClickable(true);
    	
    	feedbackEdit = (EditText) findViewById(R.id.et_putin_feedback);
    	feedbackEdit.setClickable(true);
    }
    
    private void initData() {
    	// 这里接收传递过来的数据
    	Intent extraIntent = getIntent();
        // Null when the caller passed no extra; submitFeedback treats null and empty alike.
        extraInfo = extraIntent.getStringExtra("mExtraInfo");
        
    	progressDialog = new ImprovedProgressDialog(this, "发送中...");
    	// Not cancelable, so it stays up while the request runs; each callback below dismisses it.
    	progressDialog.setCancelable(false);
    	feedbackEngine = new FeedbackEngine(new FeedbackEngine.CallBack() {
			@Override
			public void succeed(String content) {
				LogUtils.i(TAG, "content=" + content);
				dismissProgress();
				// Only a reply of 1 shows the confirmation; any other success body closes the
				// screen without it.
				if ("1".equals(content)) {
					// 提示发送成功
					Intent intent = new Intent(SendFeedbackActivity.this, DialogActivity.class);
					intent.putExtra("msg", getResources().getString(R.string.center_feedback).toString());
			        startActivity(intent);
				}
				finish();
			}

			@Override
			public void error(int errorCode) {
				dismissProgress();
				showErrorToast(errorCode);
			}

			@Override
			public void handleErrorInfo(String result, String resultMsg) {
				dismissProgress();
				handleErrorResult(result, resultMsg,SendFeedbackActivity.this);
			}
		});
    }
    
    private void initOptions() {
       
    }
    
    private void initExtras() {
    	
    }
    
	@Override
	public void onClick(View view) {
		switch (view.getId()) {		
			default:
				break;
		}
	}
	
	final void submitFeedback() {
		if(NetworkState.checkNet(getApplicationContext())) {
			String putinQQString = qqEdit.getText().toString().trim();
			String putinFeedbackString = feedbackEdit.getText().toString().trim();
			// 需要在这里把传递过来的数据拼接上
			String feedContent = TextUtils.isEmpty(extraInfo) ? putinFeedbackString : extraInfo + putinFeedbackString;
			
			// Validation checks the typed feedback, not the combined text, so extra info alone
			// does not allow sending.
			if (!TextUtils.isEmpty(putinFeedbackString) && !TextUtils.isEmpty(putinQQString)) {
				String content = "";
				String token = "";
				// A logged-out user sends an empty id and an empty token.
				if (UserInfoUtils.getUserBean() != null) {
					content = UserInfoUtils.getUserBean().getId();
					token = Provider.readEncpass();
				}
				// Skips show when the dialog is already visible.
				if(progressDialog != null && !progressDialog.isShowing()){
        			progressDialog.show();
        		}
				feedbackEngine.sendSuggestion(putinQQString, feedContent, token, content);
			} else {
				DialogUtils dialog = new DialogUtils(this);
				dialog.createDiaglog(getResources().getString(R.string.please_putin_feedback)).show();
			}
		} else {
			showToast(getResources().getString(R.string.tip_no_network));
		}
	}
	
	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back finishes on key up and reports the key as handled.
			finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
