/*
 * Shares a live room's details through QQ or Qzone, WeChat chat or Moments, a Weibo share screen,
 * or an upload-then-post path built on MBlogSendPicEngine and UserSendMBlog. init must run first:
 * it stores the activity and room, creates the WeChat and Tencent clients, requests share text
 * from ShareContentsEngine, and attaches an observer for QQSharedEvent until destroy detaches it.
 * When the contents arrive, setShareUserBean copies title, content, picture URL, target URL and
 * app name into fields that the share methods read. Until then, each public share method
 * re-requests the contents, shows a failure toast and returns.
 */
package cn.v6.garnetro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.engine.MBlogSendPicEngine;
import cn.v6.garnetro.engine.UserSendMBlog;
import cn.v6.garnetro.event.QQSharedEvent;
import cn.v6.garnetro.pojo.MBlogResult;
import cn.v6.garnetro.utils.ShareTextUtil;
import cn.v6.garnetro.v6library.bean.ShareContentsBean;
import cn.v6.garnetro.v6library.bean.ShareMsgBean;
import cn.v6.garnetro.v6library.constants.CommonStrs;
import cn.v6.garnetro.v6library.engine.ShareContentsEngine;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.LivingShareEvent;
import cn.v6.garnetro.v6library.event.ShareSuccessEvent;
import cn.v6.garnetro.v6library.interfaces.FrescoBitmapCallback;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.BitmapUtils;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.weibo.WeiboShareActivity;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {

	private Activity activity;
	private Context context;
	
	public String getTargetUrl() {
		return targetUrl;
	}

	byte[] thumbData;
	private boolean tplTypeThree;
	String targetUrl;
	public static final String SHARE_SUSSEED = "分享成功!";
	public static final String SHARE_CANCELED = "您取消了分享";
	public static final String SHARE_FAILED = "分享失败!";
	
	
	public ShareDynamicListener getmShareResultListener() {
		return shareDynamicListener;
	}

	
	private WrapRoomInfo roomInfo;
	

	public interface  ShareDynamicListener{
		void onStartLive();
	}
	ShareDynamicListener shareDynamicListener ;

	private ShareContentsEngine shareContentsEngine;
	private ShareMsgBean shareMsgBean;
	
	private String appName;
	private String picUrl;



	IWXAPI wxApi;
	String title;
	String content;

	UserSendMBlog sendMBlogEngine;
	MBlogSendPicEngine sendPicEngine;
	
	private Tencent tencent;
	/**
	 * Replaced on every shareQQ call, so the observer forwards QQ results to the most recent
	 * listener; before the first shareQQ call it is null.
	 */
	IUiListener qqListener;

	
	
	/**
	 * Kept across calls; shareQQ only sets or clears bit 0 and leaves any other bits as they were.
	 */
	private int shareFlags = 0;

	/**
	 * roomInfo and its tplType must be non-null, because equals is called on the tplType. The
	 * share-content request starts here, so shares made right after init may still find no
	 * contents.
	 */
	public void init(Activity activity, WrapRoomInfo roomInfo) {
		context = activity.getApplicationContext();
		this.activity = activity;
		this.roomInfo = roomInfo;
		tplTypeThree = roomInfo.getTplType().equals("3");
		registerWeixin(context);
		createTencent(context);

		requestShareContents();

		// Must be paired with destroy; otherwise the observer stays attached and keeps holding
		// this manager.
		EventManager.getDefault().attach(eventObserver, QQSharedEvent.class);
	}
	public void destroy() {
		EventManager.getDefault().detach(eventObserver, QQSharedEvent.class);
	}

	private EventObserver eventObserver = new EventObserver() {

		@Override
		public void onEventChange(Object dynamicEventObject, String eventMethodName) {
			
			// The cast relies on this observer being attached only for QQSharedEvent.
			QQSharedEvent event = (QQSharedEvent) dynamicEventObject;
			Tencent.onActivityResultData(event.getRequestCode(), event.getResultCode(),
					event.getData(), qqListener);
		}
	};
	


	/**
	 * The engine is created once and reused. Its error callbacks do nothing, so after a failure
	 * shareMsgBean stays null, and each later share call triggers another request.
	 */
	private void requestShareContents() {
		if (shareContentsEngine == null) {
			shareContentsEngine = new ShareContentsEngine(new ShareContentsEngine.CallBack() {
				@Override
				public void result(ShareContentsBean shareContentsBean) {
					setShareUserBean(roomInfo,shareContentsBean);
				}
				@Override
				public void handleErrorInfo(String resultcode, String msg) {
				}
				@Override
				public void error(int requestErrorType) {
				}
			});
		}
		shareContentsEngine.getShareContents(Provider.readEncpass(), "2", roomInfo.getRoominfoBean().getId());
	}

	public void setShareDynamicListener(ShareDynamicListener listener) {
		shareDynamicListener = listener;
	}
	private void registerWeixin(Context context) {
		wxApi = WXAPIFactory.createWXAPI(context, CommonStrs.WEI_XIN_APP_ID, false);
		wxApi.registerApp(CommonStrs.WEI_XIN_APP_ID);
	}
	private void createTencent(Context mContext) {
		tencent = Tencent.createInstance(mContext.getApplicationContext().getResources().getString(R.string.tencent_app_id),mContext);
	}
	
	/**
	 * A null roomInfo leaves all fields unchanged. The engine callback passes the room stored by
	 * init.
	 */
	public void setShareUserBean(WrapRoomInfo roomInfo,ShareContentsBean shareUserBean) {
		if (roomInfo != null) {
			this.shareMsgBean = ShareTextUtil.setShareText(roomInfo, shareUserBean);
			title = shareMsgBean.getTitle();
			content = shareMsgBean.getContent();
			picUrl = shareMsgBean.getPicUrl();
			targetUrl = shareMsgBean.getTargetUrl();
			appName = shareMsgBean.getAppName();
		}
	}

	public void shareQQ(final boolean isNotify,boolean isZone) {

		if (shareMsgBean == null) {
			requestShareContents();
			ToastUtils.showToast(R.string.share_failed_info);
			return;
		}
		final Bundle params = new Bundle();
		params.putString("title", title);
		params.putString("summary", content);
		params.putString("targetUrl", targetUrl);
		params.putString("imageUrl", picUrl);
		params.putString("appName", appName);
		
		// Bit 0 selects the Qzone variant. For example, with shareFlags at 0, isZone true gives
		// cflag 1, and a later call with isZone false gives 0 again.
		if(isZone){
			shareFlags |= 1;
		}else{
			shareFlags &= ~1;
		}
		params.putInt("cflag", shareFlags);
		
		// Only onComplete and onCancel show a toast. ShareSuccessEvent with type "qq" is posted
		// only on completion by a logged-in user. When isNotify is true, LivingShareEvent is
		// posted in all three outcomes.
		qqListener = new IUiListener() {
			@Override
			public void onError(UiError e) {
				if (isNotify) {
					EventManager.getDefault().nodifyObservers(
							new LivingShareEvent(), "LivingShare");
				}

			}
			@Override
			public void onComplete(Object response) {

				ToastUtils.showToast(SHARE_SUSSEED);
				if (UserInfoUtils.isLogin()) {
					ShareSuccessEvent shareSuccessEvent = new ShareSuccessEvent();
					shareSuccessEvent.setStype("qq");
					EventManager.getDefault().nodifyObservers(shareSuccessEvent, "ShareSuccess");
				}
				if (isNotify) {
					EventManager.getDefault().nodifyObservers(new LivingShareEvent(), "LivingShare");
				}
			}
			@Override
			public void onCancel() {

				ToastUtils.showToast(SHARE_CANCELED);
				if (isNotify) {
					EventManager.getDefault().nodifyObservers(new LivingShareEvent(), "LivingShare");
				}
			}
		};
		if (qqListener != null) {
			tencent.shareToQQ(activity, params, qqListener);
		}

	}

	/**
	 * The picture is loaded before anything is sent. If the load fails or is cancelled, nothing is
	 * sent and no toast appears.
	 */
	public void shareWeixin(final int type) {
		if (shareMsgBean == null) {
			requestShareContents();
			ToastUtils.showToast(R.string.share_failed_info);
			return;
		}
		FrescoLoadUtil.getInstance().loadImageBitmap(picUrl,new FrescoBitmapCallback() {
			@Override public void onSuccess(Uri uri, Object bitmap) {
				sendToWeixin(uri, (Bitmap) bitmap, type);

			}

			@Override public void onFailure(Uri uri, Throwable throwable) {

			}

			@Override public void onCancel(Uri uri) {

			}
		});

	}

	/**
	 * Type 0 sends to a chat session. Any other value, such as 1, sends to the timeline, where
	 * content is used as both title and description. The thumbnail is the compressed loaded
	 * bitmap, and the transaction id is the current time in milliseconds.
	 */
	protected void sendToWeixin(Uri uri, Bitmap bitmap, int type) {

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = targetUrl;
		final WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.thumbData = thumbData;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		if (0 == type) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
			msg.title = title;
			msg.description = content;
			msg.setThumbImage(BitmapUtils.getCompressBitmap(bitmap));
		} else {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			msg.title = content;
			msg.description = content;
			msg.setThumbImage(BitmapUtils.getCompressBitmap(bitmap));
		}
		wxApi.sendReq(req);
	}

	/**
	 * The whole ShareMsgBean is passed as a serializable extra under "shareMsgBean". The activity
	 * is started from the stored activity; the application context only names the target class.
	 */
	public void shareWeibo() {
		if (shareMsgBean == null) {
			requestShareContents();
			ToastUtils.showToast(R.string.share_failed_info);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(context, WeiboShareActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("shareMsgBean", shareMsgBean);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	/**
	 * Login is checked before the contents, so a logged-out user sees the login dialog without
	 * triggering a content request.
	 */
	public void shareGarneTro() {
		if (!UserInfoUtils.isLogin()) {
			HandleErrorUtils.showLoginDialog(activity);
			return;
		}
		if (shareMsgBean == null) {
			requestShareContents();
			ToastUtils.showToast(R.string.share_failed_info);
			return;
		}
		FrescoLoadUtil.getInstance().loadImageBitmap(picUrl,new FrescoBitmapCallback() {
			@Override public void onSuccess(Uri uri, Object bitmap) {
				sendPicMblog(uri, (Bitmap) bitmap);

			}

			@Override public void onFailure(Uri uri, Throwable throwable) {

			}

			@Override public void onCancel(Uri uri) {

			}
		});

	}

	/**
	 * Works in two steps: the bitmap is uploaded as PNG bytes, and the "url" in the upload reply
	 * is then posted together with the share text. Both engines are created once, and their
	 * callbacks read the fields at call time. Every success or error callback from the upload or
	 * the post shows a toast and calls onStartLive if a listener is set.
	 */
	protected void sendPicMblog(Uri uri, Bitmap drawable) {

		if (sendMBlogEngine == null) {
			sendMBlogEngine = new UserSendMBlog(new cn.v6.garnetro.engine.UserSendMBlog.CallBack() {

				@Override
				public void handleResult(MBlogResult result) {
					ToastUtils.showToast(SHARE_SUSSEED);
					if (shareDynamicListener  != null) {
						shareDynamicListener.onStartLive();
					}
				}
				
				@Override
				public void handleErrorInfo(String resultcode, String msg) {
					ToastUtils.showToast(SHARE_FAILED);
					if (shareDynamicListener  != null) {
						shareDynamicListener.onStartLive();
					}
				}
				
				@Override
				public void error(int requestErrorType) {
					ToastUtils.showToast(SHARE_FAILED);
					if (shareDynamicListener  != null) {
						shareDynamicListener.onStartLive();
					}
				}
			}); 
		}
		if (sendPicEngine == null) {
			sendPicEngine = new MBlogSendPicEngine(new cn.v6.garnetro.engine.MBlogSendPicEngine.CallBack() {
				
				@Override
				public void resultInfo(String result) {
					
					// If the reply is not JSON or has no "url", nothing is posted, a failure toast
					// is shown and onStartLive is called.
					try {
						JSONObject json = new JSONObject(result);
						String url = json.getString("url");
						// The post text is title and content joined with no separator, so "Live"
						// and "Now" give "LiveNow". It is sent with the user id from
						// UserInfoUtils.
						sendMBlogEngine.SendMBlog(title + content, url, new JSONObject(), Provider.readEncpass(), UserInfoUtils.getUserBean().getId());
					} catch (JSONException e1) {
						e1.printStackTrace();
						ToastUtils.showToast(SHARE_FAILED);
						if (shareDynamicListener  != null) {
							shareDynamicListener.onStartLive();
						}
					}
				}
				
				@Override
				public void handleErrorInfo(String resultcode, String msg) {
					ToastUtils.showToast(SHARE_FAILED);
					if (shareDynamicListener  != null) {
						shareDynamicListener.onStartLive();
					}
				}
				
				@Override
				public void error(int requestErrorType) {
					ToastUtils.showToast(SHARE_FAILED);
					if (shareDynamicListener  != null) {
						shareDynamicListener.onStartLive();
					}
				}
			});
		}
		Bitmap shareBitmap = drawable;
		byte[] b = toPngBytes(shareBitmap);
		sendPicEngine.sendMBlogPic(b, null, Provider.readEncpass());
	}

	/**
	 * PNG is lossless, so the quality value 100 has no effect on the output. On an IOException the
	 * stack trace is printed and null is returned.
	 */
	private byte[] toPngBytes(Bitmap sourceBitmap) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] buffer = baos.toByteArray();
			baos.close();
			return buffer;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
