/*
 * Shares a text and an image to Sina Weibo through its SDK and then closes itself. On a fresh
 * start, onCreate reads a serialized ShareMsgBean from the intent and obtains a bitmap, either the
 * launcher icon or one loaded by Fresco from picUrl. It then calls shareMultimessagePage, which
 * sends the content, the target URL and the bitmap. Results come back through handleWeiboResponse,
 * which is called from onCreate on a restored start and from onNewIntent, and they land in
 * onResponse. onResponse shows a toast, posts a ShareSuccess event on success for logged-in users,
 * posts LivingShare and finishes. The onPause and onResume pair also finishes the activity when it
 * returns to the front after being paused.
 */
package cn.v6.garnetro.weibo;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.ShareMsgBean;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.LivingShareEvent;
import cn.v6.garnetro.v6library.event.ShareSuccessEvent;
import cn.v6.garnetro.v6library.interfaces.FrescoBitmapCallback;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

/**
 * 新浪微博分享
 */
public class WeiboShareActivity extends BaseFragmentActivity implements IWeiboHandler.Response {
	public static final String TAG = WeiboShareActivity.class.getSimpleName();
	
	public static final String SHARE_SUSSEED = "分享成功!";
	public static final String SHARE_CANCELED = "您取消了分享";
	public static final String SHARE_FAILED = "分享失败!";

	/**
	 * Created and registered in onCreate before any send or response handling; onNewIntent depends
	 * on it already being set.
	 */
	private IWeiboShareAPI shareApi = null;

	private String title = "";
	private String content = "";
	private String targetUrl = "";
	private String picUrl = "";
	/**
	 * Image attached to the share; it must be assigned before shareMultimessagePage runs, and both
	 * paths in onCreate do this first.
	 */
	Bitmap bitmap = null;
	/**
	 * Cleared on the first onPause, so any later onResume treats the share as over, for example
	 * after the share request has put another screen in front.
	 */
	private boolean active = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// In landscape the window goes fullscreen before anything else is shown.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		shareApi = WeiboShareSDK.createWeiboAPI( this, "YOUR_WEIBO_APP_KEY" );
		// Registration follows creation at once, so sendRequest and handleWeiboResponse below
		// always use a registered API.
		shareApi.registerApp();

		LogUtils.e(TAG, "---savedInstanceState");
		// A recreated activity does not start a second share; it only passes its intent to the SDK
		// so that a pending result reaches onResponse.
		if (savedInstanceState != null) {
			shareApi.handleWeiboResponse( getIntent(), this );
			LogUtils.e(TAG, "savedInstanceState");
		} else {
			LogUtils.e(TAG, "savedInstanceState---");
			ShareMsgBean shareMsgBean = null;
			try
			{
				// A failed read or cast is caught, shareMsgBean stays null, and the whole share
				// block below is skipped.
				shareMsgBean = (ShareMsgBean)getIntent().getSerializableExtra("shareMsgBean");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			if(null != shareMsgBean) {
				picUrl = shareMsgBean.getPicUrl();
				title = shareMsgBean.getTitle();
				content = shareMsgBean.getContent();
				targetUrl	= shareMsgBean.getTargetUrl();
				// With no picture URL the launcher icon is used and the share starts at once.
				// Otherwise the share waits for the image load, and only a successful load sends
				// it; cancel and failure end the share without sending anything.
				if (TextUtils.isEmpty(picUrl)) {
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_launcher_phone);
					shareMultimessagePage();
				}else {
					FrescoLoadUtil.getInstance().loadImageBitmap(picUrl, new FrescoBitmapCallback() {

						@Override
						public void onSuccess(Uri uri, Object extras) {
							// Fresco hands the decoded image over as an untyped extra, so it is
							// cast to Bitmap here.
							setBitmap(uri, (Bitmap) extras);
						}
						public void setBitmap(Uri uri, Bitmap bitmap) {
							// The parameter has the same name as the field, which is why the outer
							// instance is named explicitly; the share starts only after the field
							// is set.
							WeiboShareActivity.this.bitmap=bitmap;
							shareMultimessagePage();
						}

						@Override
						public void onCancel(Uri uri) {
							// Observers are told that the share ended before the screen closes,
							// even though nothing was sent.
							EventManager.getDefault().nodifyObservers(new LivingShareEvent(),"LivingShare");
							finish();
						}

						@Override
						public void onFailure(Uri uri, Throwable throwable) {
							EventManager.getDefault().nodifyObservers(new LivingShareEvent(),"LivingShare");
							finish();
						}
					});
				}
			}
		}
	}
	@Override
	protected void onResume() {
		LogUtils.e(TAG, "onResume");
		super.onResume();
		if(!active){
			finish();
			//通知分享结束
			EventManager.getDefault().nodifyObservers(new LivingShareEvent(),"LivingShare");
		}
	}
	@Override
	protected void onPause() {
		LogUtils.e(TAG, "onPause");
		super.onPause();
		active = false;
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.e(TAG, "onNewIntent");
		// A Weibo result that arrives while this instance is still alive comes through here and is
		// dispatched to onResponse.
		shareApi.handleWeiboResponse( intent, this );
	}
	@Override
	public void onResponse(BaseResponse baseResponse) {
		// A null response or an errCode that matches no case shows no toast, but it still falls
		// through to the LivingShare notice and finish below.
		if ( baseResponse != null ) {
			LogUtils.e(TAG, "onResponse");
			switch ( baseResponse.errCode ) {
				case WBConstants.ErrorCode.ERR_OK:
					//通知任务完成
					if (UserInfoUtils.isLogin()) {//游客不能触发任务系统
						ShareSuccessEvent shareSuccessEvent = new ShareSuccessEvent();
						// "wb" tags the platform for ShareSuccess observers.
						shareSuccessEvent.setStype("wb");
						EventManager.getDefault().nodifyObservers(shareSuccessEvent, "ShareSuccess");
					}

					ToastUtils.showToast(SHARE_SUSSEED);
					break;

				case WBConstants.ErrorCode.ERR_CANCEL:
					ToastUtils.showToast(SHARE_CANCELED);
					break;

				case WBConstants.ErrorCode.ERR_FAIL:
					ToastUtils.showToast(SHARE_FAILED);
					break;
			}
		}
		// Runs for every response, so each result closes the screen and tells observers that the
		// share is finished.
		EventManager.getDefault().nodifyObservers(new LivingShareEvent(),"LivingShare");
		finish();
		}
	public void shareMultimessagePage(){//分享文本和图片到微博
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		//以下是分享文本
		weiboMessage.textObject = createTextObject(content+" "+targetUrl);
		//以下是分享图片
		weiboMessage.imageObject = createImageObject(bitmap);
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds serves as this request's transaction id.
		request.transaction = String.valueOf( System.currentTimeMillis() );
		request.multiMessage = weiboMessage;
		shareApi.sendRequest( this, request );
	}
	private TextObject createTextObject( String title ) {
		TextObject textObject = new TextObject();

		textObject.text = title;
		return textObject;
	}
	private ImageObject createImageObject(Bitmap bmp) {
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(bmp);
		return imageObject;
	}
}
