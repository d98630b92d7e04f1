/*
 * Shares an uploaded video's link to Weibo, to WeChat (chat or timeline) and to QQ.
 * setVideoUploadResultBean must be called first: it stores the upload result and copies its share
 * URL, title and content into fields that each share method reads, and each method also reads the
 * picture URL from the stored result. Each share method first checks that the target app is
 * installed and that a title is present, and otherwise shows a toast and returns. QQ results come
 * back only when the host activity forwards its onActivityResult here, which passes them to the
 * listener kept from the last shareQQ call.
 */
package cn.v6.smallvideo.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.ShareMsgBean;
import cn.v6.garnetro.v6library.constants.CommonStrs;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.ShareSuccessEvent;
import cn.v6.garnetro.v6library.interfaces.FrescoBitmapCallback;
import cn.v6.garnetro.v6library.utils.BitmapUtils;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;
import cn.v6.garnetro.v6library.utils.PackageInfoUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.weibo.WeiboShareActivity;
import cn.v6.smallvideo.R;
import cn.v6.smallvideo.bean.VideoUploadResultBean;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareManager {
    /**
     * 提示：您取消了分享
     */
    public static final String SHARE_CANCELED = "您取消了分享";
    /**
     * 提示：分享成功!
     */
    public static final String SHARE_SUSSEED = "分享成功!";
    /**
     * Created and registered with the WeChat app id in the constructor, so it is ready before any
     * shareWeixin call.
     */
    IWXAPI wxApi;
    private Tencent tencent;
    /**
     * Activity used to start the Weibo share screen and passed to the QQ SDK as the caller.
     */
    private Activity activity;
    /**
     * Option bits sent to QQ as "cflag"; kept across calls, and shareQQ changes only bit 0.
     */
    private int shareFlags = 0;
    /**
     * These three are filled by loadShareFields; a null shareTitle is what the share methods treat
     * as "not ready".
     */
    String shareUrl;
    String shareTitle;
    String shareContent;
    /**
     * Listener from the latest shareQQ call, kept so onActivityResult can hand the QQ result to
     * it; null until shareQQ has run.
     */
    private IUiListener uiListener;
    private VideoUploadResultBean uploadResult;

    public ShareManager(Activity activity) {
        this.activity = activity;
        initWeixinApi();
        initTencent();
    }

    /**
     * Must run before any share method, because the title check and the picture URL both read
     * uploadResult.
     */
    public void setVideoUploadResultBean(VideoUploadResultBean uploadResult) {
        this.uploadResult = uploadResult;
        loadShareFields();
    }

    /**
     * Copies the share fields from uploadResult, so it needs a non-null uploadResult.
     */
    private void loadShareFields() {
        shareUrl = uploadResult.getShareurl();
        shareTitle = uploadResult.getTitle();
        shareContent = uploadResult.getContent();
    }

    private void initWeixinApi() {
        wxApi = WXAPIFactory.createWXAPI(ContextHolder.getContext(),
                CommonStrs.WEI_XIN_APP_ID, false);
        wxApi.registerApp(CommonStrs.WEI_XIN_APP_ID);
    }

    private void initTencent() {
        tencent = Tencent.createInstance(ContextHolder.getContext().getResources().getString(R.string.tencent_app_id), ContextHolder.getContext());
    }

    /**
     * 描述: 分享到微博
     */
    public void shareWeibo() {
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(ContextHolder.getContext(), "YOUR_WEIBO_APP_KEY");
        // The Weibo API is created only to check that the app is installed; the share itself goes
        // through WeiboShareActivity.
        if (!mWeiboShareAPI.isWeiboAppInstalled()) {
            ToastUtils.showToast("您未安装微博");
            return;
        }
        // With no title, the fields are read again from the result, so a later tap can pick up a
        // title set on the bean since then; this tap only shows the failure toast.
        if (shareTitle == null) {
            loadShareFields();
            ToastUtils.showToast(R.string.share_failed_info);
            return;
        }

        // All share data goes to WeiboShareActivity as one serializable bean under the key
        // "shareMsgBean".
        ShareMsgBean shareMsgBean = new ShareMsgBean();
        shareMsgBean.setTargetUrl(shareUrl);
        shareMsgBean.setTitle(shareTitle);
        shareMsgBean.setContent(shareContent);
        shareMsgBean.setPicUrl(uploadResult.getPicurl());
        Intent intent = new Intent();
        intent.setClass(ContextHolder.getContext(), WeiboShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareMsgBean", shareMsgBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 描述： 分别用于分享到微信与朋友圈
     *
     * @param flag 0 ：分享到微信好友，1：分享到微信朋友圈
     */
    public void shareWeixin(final int flag) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("您未安装微信");
            return;
        }
        if (shareTitle == null) {
            loadShareFields();
            ToastUtils.showToast(R.string.share_failed_info);
            return;
        }

        // The thumbnail must be a Bitmap, so the picture is downloaded first; the request is sent
        // only from onSuccess, so nothing reaches WeChat when the load fails or is cancelled.
        FrescoLoadUtil.getInstance().loadImageBitmap(uploadResult.getPicurl(), new FrescoBitmapCallback<Bitmap>() {
            @Override
            public void onSuccess(Uri uri, Bitmap bitmap) {
                sendToWeixin(uri, bitmap);
            }

            @Override
            public void onFailure(Uri uri, Throwable throwable) {
            }

            @Override
            public void onCancel(Uri uri) {
            }

            public void sendToWeixin(Uri uri, Bitmap bitmap) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds is used as the request's transaction id, so
                // shares made at different moments get different ids.
                req.transaction = "" + System.currentTimeMillis();// transaction字段用于唯一标识一个请求
                req.message = msg;
                // Only 0 picks a chat with a friend; any other flag value posts to the timeline.
                if (flag == 0) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    msg.title = shareTitle;
                    msg.description = shareContent;
                    // The downloaded image is compressed by BitmapUtils before it is attached as
                    // the thumbnail.
                    msg.setThumbImage(BitmapUtils.getCompressBitmap(bitmap));
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    msg.title = shareTitle;
                    msg.description = shareContent;
                    msg.setThumbImage(BitmapUtils.getCompressBitmap(bitmap));
                }
                wxApi.sendReq(req);
            }
        });
    }

    /**
     * 描述: 分享到QQ平台
     *
     * @param notOpenQZone
     */
    public void shareQQ(boolean notOpenQZone) {
        // Presence of QQ is checked by its package name, not through the Tencent SDK.
        if (!PackageInfoUtils.isAppInstalled(ContextHolder.getContext(), "com.tencent.mobileqq")) {
            ToastUtils.showToast("您未安装QQ");
            return;
        }
        if (shareTitle == null) {
            loadShareFields();
            ToastUtils.showToast(R.string.share_failed_info);
            return;
        }

        // QQ loads the picture itself from imageUrl, so unlike WeChat no bitmap is downloaded
        // here.
        Bundle params = new Bundle();
        params.putString("title", shareTitle);
        params.putString("summary", shareContent);
        params.putString("targetUrl", shareUrl);

        params.putString("imageUrl", uploadResult.getPicurl());
        // Sets or clears only bit 0 and keeps the other bits: from 0, true gives 1, and a later
        // false gives 1 & ~1 = 0.
        if (notOpenQZone) {
            shareFlags = shareFlags | 1;
        } else {
            shareFlags = shareFlags & (~1);
        }
        params.putInt("cflag", shareFlags);

        // A new listener replaces the previous one on each call, so onActivityResult reports only
        // to the latest share.
        uiListener = new IUiListener() {
            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast(SHARE_CANCELED);
            }

            // On success a ShareSuccessEvent with type "qq" is posted under the "ShareSuccess"
            // key, in addition to the toast.
            @Override
            public void onComplete(Object response) {
                ToastUtils.showToast(SHARE_SUSSEED);
                ShareSuccessEvent event = new ShareSuccessEvent();
                event.setStype("qq");
                EventManager.getDefault().nodifyObservers(event, "ShareSuccess");
            }
        };
        if (null != uiListener) {
            tencent.shareToQQ(activity, params, uiListener);
        }
    }

    /***
     * 在相应activity的onActivityResult方法中调用此方法 才能将分享的结果返回  自动会回调shareToQQ中的参数uiListener中的方法
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must call this from its own onActivityResult; the SDK then calls the
        // stored uiListener's onComplete, onCancel or onError.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }
}
