/*
 * Builds one share per call from the bean's title, content, link and picture URL. shareWeibo hands
 * a ShareMsgBean to WeiboShareActivity, while shareWeixin and shareQQ send through the WeChat and
 * QQ SDK objects made in the constructor. localImagePath is the only mutable state: a non-empty
 * value set before a share switches WeChat to an image message and QQ to an image share, and a
 * null or empty value keeps the link shares. Only the QQ shares report back here, through
 * qqListener's toasts; no WeChat result is observed in this class.
 */
package cn.v6.garnetro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import cn.v6.garnetro.bean.RShareBnnnerBean;
import cn.v6.garnetro.v6library.bean.ShareMsgBean;
import cn.v6.garnetro.v6library.constants.CommonStrs;
import cn.v6.garnetro.v6library.interfaces.FrescoBitmapCallback;
import cn.v6.garnetro.v6library.utils.BitmapUtils;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.weibo.WeiboShareActivity;

/**
 * Shares what a RShareBnnnerBean describes (title, text, link, picture URL) to Weibo, WeChat and
 * QQ. Once setLocalImagePath is called, WeChat and QQ get that picture file instead of the link.
 */
public class RShareManager {

    /**
     * Toast texts that qqListener shows when a QQ share completes and when it is cancelled.
     */
    public static final String SHARE_SUSSEED = "分享成功!";
    public static final String SHARE_CANCELED = "您取消了分享";

    private final Activity activity;
    private final RShareBnnnerBean shareBean;
    private final IWXAPI wxApi;
    private final Tencent tencent;
    /**
     * Set only through setLocalImagePath; while it is null or empty, WeChat and QQ get the link
     * card built from the bean.
     */
    private String localImagePath;

    public RShareManager(Activity activity, RShareBnnnerBean shareBean) {
        this.activity = activity;
        // A dialog may build the manager before it has a bean; it then shares empty texts.
        this.shareBean = shareBean == null ? new RShareBnnnerBean() : shareBean;
        // The WeChat API is created with the application context and registered at once, so every
        // later sendReq goes out under CommonStrs.WEI_XIN_APP_ID; the QQ instance is likewise
        // built on the application context.
        wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), CommonStrs.WEI_XIN_APP_ID, false);
        wxApi.registerApp(CommonStrs.WEI_XIN_APP_ID);
        tencent = Tencent.createInstance(activity.getResources().getString(R.string.tencent_app_id), activity.getApplicationContext());
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    /**
     * Ignores localImagePath: Weibo always gets the picture URL and the link, packed into a
     * ShareMsgBean under the extra key "shareMsgBean" for WeiboShareActivity to read.
     */
    public void shareWeibo() {
        ShareMsgBean msgBean = new ShareMsgBean();
        msgBean.setTitle(shareBean.getTitle());
        msgBean.setContent(shareBean.getContent());
        msgBean.setPicUrl(shareBean.getShareImageurl());
        msgBean.setTargetUrl(shareBean.getmShareUrl());
        Intent intent = new Intent(activity, WeiboShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareMsgBean", msgBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * type 0 sends to a chat session, any other type to the timeline.
     */
    public void shareWeixin(final int type) {
        // A local file wins over the link: the message carries the file path and, if the file
        // decodes, a compressed thumbnail; if decoding returns null, the message is still sent,
        // just without a thumbnail.
        if (!TextUtils.isEmpty(localImagePath)) {
            WXImageObject imgObj = new WXImageObject();
            imgObj.imagePath = localImagePath;
            WXMediaMessage msg = new WXMediaMessage(imgObj);
            Bitmap bmp = BitmapFactory.decodeFile(localImagePath);
            if (bmp != null) {
                msg.setThumbImage(BitmapUtils.getCompressBitmap(bmp));
            }
            sendToWeixin(msg, type);
            return;
        }
        // The link card waits for its picture; if it cannot be loaded nothing is sent.
        FrescoLoadUtil.getInstance().loadImageBitmap(shareBean.getShareImageurl(), new FrescoBitmapCallback() {
            @Override
            public void onSuccess(Uri uri, Object bitmap) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareBean.getmShareUrl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                // The loaded object is cast to Bitmap and compressed for the thumbnail; the title
                // and description are added later in sendToWeixin.
                msg.setThumbImage(BitmapUtils.getCompressBitmap((Bitmap) bitmap));
                sendToWeixin(msg, type);
            }

            @Override
            public void onFailure(Uri uri, Throwable throwable) {
            }

            @Override
            public void onCancel(Uri uri) {
            }
        });
    }

    /**
     * Shared tail of both WeChat paths. It stamps the bean's title and content on the message and
     * uses the current time in milliseconds as the transaction id. Type 0 maps to the chat session
     * scene; any other value, e.g. 1, maps to the timeline.
     */
    private void sendToWeixin(WXMediaMessage msg, int type) {
        msg.title = shareBean.getTitle();
        msg.description = shareBean.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = 0 == type ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * isZone true posts to Qzone as req_type 1 with the link and a one-entry imageUrl list,
     * holding the local file if one is set and otherwise the picture URL. isZone false shares to
     * QQ chat, either as a picture-only share of the local file or as a link card with the picture
     * URL.
     */
    public void shareQQ(boolean isZone) {
        Bundle params = new Bundle();
        params.putString("title", shareBean.getTitle());
        params.putString("summary", shareBean.getContent());
        params.putString("appName", activity.getString(R.string.app_name));
        boolean localImage = !TextUtils.isEmpty(localImagePath);
        if (isZone) {
            ArrayList<String> images = new ArrayList<String>();
            images.add(localImage ? localImagePath : shareBean.getShareImageurl());
            params.putInt("req_type", 1);
            params.putString("targetUrl", shareBean.getmShareUrl());
            params.putStringArrayList("imageUrl", images);
            tencent.shareToQzone(activity, params, qqListener);
        } else {
            if (localImage) {
                // 5: a picture-only share of a local file
                params.putInt("req_type", 5);
                params.putString("imageLocalUrl", localImagePath);
            } else {
                params.putString("targetUrl", shareBean.getmShareUrl());
                params.putString("imageUrl", shareBean.getShareImageurl());
            }
            tencent.shareToQQ(activity, params, qqListener);
        }
    }

    /**
     * One listener serves both QQ calls; an error shows no toast.
     */
    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            ToastUtils.showToast(SHARE_SUSSEED);
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast(SHARE_CANCELED);
        }
    };
}
