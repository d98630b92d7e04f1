/*
 * Shows a bottom sheet-style dialog with share targets and save, report and delete actions for a
 * small video. Share taps go to a ShareManager built from the host activity, while save, report
 * and delete go to an optional OnDialogItemClickListener. Every tap first dismisses the dialog and
 * then dispatches. setIsOwnVideo decides which of report and delete are offered, and
 * onActivityResult lets the host pass results through to the ShareManager.
 */
package cn.v6.smallvideo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.smallvideo.R;
import cn.v6.smallvideo.bean.VideoUploadResultBean;
import cn.v6.smallvideo.util.ShareManager;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private TextView friendCircleView;
    private TextView friendView;
    private TextView qqView;
    private TextView qqZoneView;
    private TextView weiboView;
    private ShareManager shareManager;
    private OnDialogItemClickListener listener;
    private TextView saveView;
    private TextView reportView;
    private TextView deleteView;


    /**
     * The content view must be set before initViews looks up the children, and listeners are bound
     * only after the views exist.
     */
    public ShareDialog(Activity activity) {
        super(activity,R.style.ImprovedDialog);

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_small_video_share);
        initViews();
        setListeners();
        setWindowLayout();

        shareManager = new ShareManager(activity);

        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.dialogAnimation);
        }

    }

    /**
     * Hands the result bean straight to ShareManager; the dialog keeps no reference to it.
     */
    public void setVideoUploadResultBean(VideoUploadResultBean resultBean) {
        shareManager.setVideoUploadResultBean(resultBean);
    }


    private void initViews(){
        friendView = (TextView) findViewById(R.id.share_friend_tv);
        friendCircleView = (TextView) findViewById(R.id.share_friend_circle_tv);
        qqView = (TextView) findViewById(R.id.share_qq_tv);
        qqZoneView = (TextView) findViewById(R.id.share_qq_qzone_tv);
        weiboView = (TextView) findViewById(R.id.share_weibo_tv);
        saveView = (TextView) findViewById(R.id.tv_save);
        reportView = (TextView) findViewById(R.id.tv_report);
        deleteView = (TextView) findViewById(R.id.tv_delete);
    }

    private void setListeners() {
        friendView.setOnClickListener(this);
        friendCircleView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        qqZoneView.setOnClickListener(this);
        weiboView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

    }

    /**
     * Anchors the window to the bottom edge, spanning the full width, with a height that wraps the
     * content.
     */
    private void setWindowLayout(){
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


    /**
     * Dismissal comes first for any tap. Weixin uses 0 for a friend and 1 for the circle, and QQ
     * uses false for a friend and true for the zone; save, report and delete reach the listener
     * only when one is set, otherwise the tap just closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (R.id.share_friend_tv == id) {
            // 微信好友
            shareManager.shareWeixin(0);
        } else if (R.id.share_friend_circle_tv == id) {
            // 朋友圈
            shareManager.shareWeixin(1);
        } else if (R.id.share_qq_tv == id) {
            //分享给QQ好友
            shareManager.shareQQ(false);
        } else if (R.id.share_qq_qzone_tv == id) {
            shareManager.shareQQ(true);
        } else if (R.id.share_weibo_tv == id) {
            shareManager.shareWeibo();
        }else if (R.id.tv_save == id) {
            if (listener != null) {
                listener.onSaveClick();
            }
        }  else if (R.id.tv_report == id) {
            if (listener != null) {
                listener.onReportClick();
            }
        } else if (R.id.tv_delete == id) {
            if (listener != null) {
                listener.onDeleteClick();
            }
        }

    }

    /**
     * Lets the host activity pass its results through to ShareManager; nothing happens if no
     * manager exists.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareManager != null) {
            shareManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Example: own video gives report GONE and delete VISIBLE; another user's video while logged
     * in gives report VISIBLE and delete GONE; while logged out both are GONE.
     */
    public void setIsOwnVideo(boolean isOwnVideo) {
        //如果不登陆，那连举报都没有
        reportView.setVisibility(isOwnVideo || !UserInfoUtils.isLogin() ? View.GONE : View.VISIBLE);
        deleteView.setVisibility(isOwnVideo ? View.VISIBLE : View.GONE);
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener l) {
        listener = l;
    }

    public interface OnDialogItemClickListener {
        void onSaveClick();
        void onReportClick();
        void onDeleteClick();
    }
}
