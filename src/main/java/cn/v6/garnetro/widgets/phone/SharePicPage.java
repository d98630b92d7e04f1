/*
 * Provides an in-layout share panel for one picture, with entries for WeChat friends, WeChat
 * moments, QQ and QQ zone. The host supplies the picture through DataForShare: a local File for
 * WeChat and QQ, and a URL for QQ zone. setTitle can prefix the shared title. show and hide slide
 * the content panel in and out, while visibility and isShown are redirected to the background
 * layer. QQ results are reported as toasts on the hosting BaseFragmentActivity.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.constants.CommonStrs;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.wxapi.Util;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

public class SharePicPage extends RelativeLayout implements android.view.View.OnClickListener {

    public static final String SHARE_CANCELED = "您取消了分享";

    public static final String SHARE_SUSSEED = "分享成功!";

    /**
     * Queried on every share tap, so the picture may change between taps.
     */
    public interface DataForShare {

        public String giveMeThePicUrl();

        public File giveMeThePicFile();

    }

    /**
     * Must be set before any share entry is tapped, because onClick dereferences it without a
     * check; tapping the background alone does not need it.
     */
    DataForShare dataForShare;

    public void setDataForShare(DataForShare dataForShare) {
        this.dataForShare = dataForShare;
    }

    public SharePicPage(Context context) {
        super(context);
        init(context);
    }

    public SharePicPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public SharePicPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    String appName;
    BaseFragmentActivity activity;
    private TextView shareFriendTv, shareFriendCircleTv, shareQqTv, shareQqQzoneTv;
    /**
     * Background layer that takes setVisibility and isShown, and whose taps call hide.
     */
    public RelativeLayout shareBgRl;
    /**
     * Content panel moved by the show and hide animations.
     */
    public LinearLayout share_content_rl;
    private IWXAPI wxApi;
    private Tencent tencent;
    private TranslateAnimation showAnim, hideAnim;
    // 分享标题
    private String shareTitle = "的图片，速来围观！";

    /**
     * Prepends the quoted name to the current title, so calls stack. setTitle("A") on the default
     * gives “A” plus the default text, and a later setTitle("B") gives “B”“A” plus it.
     */
    public void setTitle(String string) {
        shareTitle = "“" + string + "”" + shareTitle;
    }

    /**
     * showAnim slides the panel up from one own height below into place over 400 ms. hideAnim
     * slides it down by its own height and, when finished, hides the background layer through
     * setVisibility. isAnimating is raised only by hideAnim, so hide ignores repeat taps while it
     * runs, but show does not check the flag.
     */
    private void initAnimations() {
        showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        showAnim.setDuration(400);
        showAnim.setInterpolator(new DecelerateInterpolator());

        hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        hideAnim.setDuration(400);
        hideAnim.setInterpolator(new DecelerateInterpolator());
        hideAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SharePicPage.this.setVisibility(INVISIBLE);
                isAnimating = false;
            }
        });
    }

    /**
     * The layout is inflated first so that the findViewById calls in initViews succeed. activity
     * is assigned before initData, initWxApi and initTencent, which all read it. The cast requires
     * the context to be a BaseFragmentActivity.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.phone_room_share_page, this, true);
        activity = ((BaseFragmentActivity) context);
        initViews();
        initData();
        initListeners();
        initWxApi();
        initTencent();
        initAnimations();
    }

    private void initViews() {
        share_content_rl = (LinearLayout) findViewById(R.id.share_content_rl);
        shareBgRl = (RelativeLayout) findViewById(R.id.share_bg_rl);
        shareFriendTv = (TextView) findViewById(R.id.share_friend_tv);
        shareFriendCircleTv = (TextView) findViewById(R.id.share_friend_circle_tv);
        shareQqTv = (TextView) findViewById(R.id.share_qq_tv);
        shareQqQzoneTv = (TextView) findViewById(R.id.share_qq_qzone_tv);
        final TextView weibo = (TextView) findViewById(R.id.share_weibo_tv);
        // The Weibo entry is removed from this panel.
        weibo.setVisibility(View.GONE);

    }

    private void initData() {
        appName = activity.getString(R.string.app_name);
        // 180dp converted to pixels for the current display density.
        picSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, activity.getResources()
                .getDisplayMetrics());
    }

    private void initListeners() {

        shareBgRl.setOnClickListener(this);
        shareFriendTv.setOnClickListener(this);
        shareFriendCircleTv.setOnClickListener(this);
        shareQqTv.setOnClickListener(this);
        shareQqQzoneTv.setOnClickListener(this);
    }

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(activity, CommonStrs.WEI_XIN_APP_ID, false);
        // Registered once here with the CommonStrs app id and reused for every WeChat send.
        wxApi.registerApp(CommonStrs.WEI_XIN_APP_ID);
    }

    private void initTencent() {
        // One Tencent instance per page, built from the app id resource and used for both QQ and
        // QQ zone.
        tencent = Tencent.createInstance(activity.getString(R.string.tencent_app_id), activity);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only the background layer changes, not this view itself. The hideAnim end callback also
        // lands here.
        shareBgRl.setVisibility(visibility);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.share_friend_tv:
                // 0 selects the WeChat friends scene and 1 the moments scene in shareToWx.
                shareToWx(0, dataForShare.giveMeThePicFile(), dataForShare.giveMeThePicUrl());
                break;

            case R.id.share_friend_circle_tv:
                shareToWx(1, dataForShare.giveMeThePicFile(), dataForShare.giveMeThePicUrl());
                break;

            case R.id.share_bg_rl:
                hide();
                break;

            case R.id.share_qq_qzone_tv:
                // QQ zone gets the picture URL, not the file, and is called even when the URL is
                // null.
                String wxPic=dataForShare.giveMeThePicUrl();
                
                LogUtils.d("SharePicPage", "wxPic: "+wxPic);
                shareToQzone(wxPic);
                break;

            case R.id.share_qq_tv:
                File picFile = dataForShare.giveMeThePicFile();
                // QQ is skipped without any message when there is no local file.
                if (picFile != null) {
                    shareToQQ(picFile.getAbsolutePath());
                }
                break;
        }
    }

    int picSize = 0;

    /**
     * Sends the local file as an image with a 150x150 thumbnail. The full bitmap is recycled once
     * the scaled copy exists, unless createScaledBitmap returned the same object. A null file or
     * an image that cannot be decoded throws inside the try and is only printed, so nothing is
     * sent.
     */
    private void shareToWx(int flag, File file, String url) {
        try {
            WXImageObject imgObj = new WXImageObject();
            imgObj.imagePath = file.getAbsolutePath();

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            if (thumbBmp != bmp) {
                bmp.recycle();
            }
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            // WXSession 好友 WXTimeLine 朋友圈
            if (flag == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
                msg.title = shareTitle;
                msg.description = shareTitle;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                msg.title = shareTitle;
                msg.description = shareTitle;
            }

            wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags the request with the type followed by the current milliseconds, so "img" becomes "img"
     * plus the time. A null type gives just the time.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Shares a local image path to QQ with the current title as both title and summary. Success
     * and cancel show toasts, and errors are ignored.
     */
    private void shareToQQ(String url) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("title", shareTitle);
        params.putString("summary", shareTitle);
        params.putString("imageLocalUrl", url);
        params.putString("appName", appName);
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onError(UiError arg0) {
            }

            @Override
            public void onComplete(Object arg0) {
                activity.showToast(SHARE_SUSSEED);
            }

            @Override
            public void onCancel() {
                activity.showToast(SHARE_CANCELED);
            }
        });
    }

    /**
     * Uses the same URL as both the target link and the single image entry.
     */
    private void shareToQzone(String url) {
        ArrayList<String> arrayList = new ArrayList<String>();

        arrayList.add(url);
        
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("targetUrl", url);
        params.putStringArrayList("imageUrl", arrayList);
        tencent.shareToQzone(activity, params, new IUiListener() {
            @Override
            public void onError(UiError arg0) {
            }

            @Override
            public void onComplete(Object arg0) {
               
                activity.showToast(SHARE_SUSSEED);
            }

            @Override
            public void onCancel() {
                activity.showToast(SHARE_CANCELED);
            }
        });
    }

    public void show() {
        // The background is made visible first, so the panel can be seen while it slides up.
        setVisibility(VISIBLE);
        share_content_rl.startAnimation(showAnim);
    }

    boolean isAnimating = false;

    public void hide() {
        // Does nothing while hideAnim runs. The page becomes hidden only when the animation ends.
        if (!isAnimating)
            share_content_rl.startAnimation(hideAnim);
    }

    @Override
    public boolean isShown() {
        // Reflects the background layer, matching the setVisibility override.
        return shareBgRl.isShown();
    }

}
