/*
 * Shows one image full screen with a progress dialog until it loads, and tapping the image closes
 * the screen. When the uid extra equals "no_2", the url extra is loaded directly. Otherwise the
 * pid extra is looked up through MBlogPicBigEngine, and the returned path is then loaded. Load
 * results from imageLoadingListener reach the handler as FAIL or SUCCESS messages. A failure shows
 * a toast and closes the screen, while success only hides the dialog.
 */
package cn.v6.garnetro.ui.phone;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.engine.MBlogPicBigEngine;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.photoview.PhotoView;
import com.photoview.PhotoViewAttacher;

/**
 * 显示大图的activity
 *
 */
public class PicActivity extends BaseFragmentActivity {

    protected static final String TAG = "PicActivity";
    PhotoView picView;
    ImprovedProgressDialog progressDialog;
    private LinearLayout bgLayout;
    private int screenWidth;

    /**
     * Message codes shared by the handler and the load callbacks.
     */
    static class H {
        static final int FAIL = 0;
        static final int SUCCESS = 1;
    }

    /**
     * Built along with the activity, so the callbacks' results change the dialog and screen on the
     * thread the activity was created on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A failed load dismisses the dialog and leaves the screen at once.
                case H.FAIL:
                    showToast("加载失败！");
                    progressDialog.dismiss();
                    finish();
                    break;

                case H.SUCCESS:
                    progressDialog.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pic_activity);

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        bgLayout = (LinearLayout) findViewById(R.id.ll_pic_bg);
        picView = (PhotoView) findViewById(R.id.div_main);
        picView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
        // Shown before either load path starts. The empty-extra branches and the engine and loader
        // callbacks below dismiss it.
        progressDialog = new ImprovedProgressDialog(this, "图片加载中！");
        progressDialog.show();

        String uid = getIntent().getStringExtra("uid");
        if ("no_2".equals(uid)) {
            String url = getIntent().getStringExtra("url");
            Log.e("url", String.valueOf(url));
            // An empty url shows the network error tip and dismisses the dialog but leaves the
            // screen open.
            if (!TextUtils.isEmpty(url)) {
                FrescoLoadUtil.getInstance().showDefaultImage(picView, url, imageLoadingListener);
            } else {

                showToast(getResources().getString(R.string.tip_network_error_title));
                progressDialog.dismiss();
            }
        } else {
            String pid = getIntent().getStringExtra("pid");
            // An empty pid is handled the same way as an empty url above.
            if (!TextUtils.isEmpty(pid)) {
                loadPicture(uid, pid);
            }else {
                showToast(getResources().getString(R.string.tip_network_error_title));
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Requests the big picture path for uid and pid, sending the logged-in user's id and encpass,
     * or two empty strings when no user is stored.
     */
    private void loadPicture(String uid, String pid) {

        MBlogPicBigEngine picBigEngine = new MBlogPicBigEngine(
                new MBlogPicBigEngine.CallBack() {
                    @Override
                    public void resultInfo(String picPath) {
                        Log.e("picPath", picPath);
                        // SUCCESS is sent as soon as the path arrives, so the dialog closes before
                        // the image itself loads; the loader's later completion sends SUCCESS
                        // again.
                        handler.sendEmptyMessage(H.SUCCESS);
                        FrescoLoadUtil.getInstance().showDefaultImage(picView, picPath, imageLoadingListener);
                    }

                    @Override
                    public void error(int what) {
                        // Engine errors show a toast and dismiss the dialog but keep the screen
                        // open, unlike a failed image load.
                        showErrorToast(what);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void handleErrorInfo(String code,
                            String message) {
                        handleError(code,message);
                    }
                });

        UserBean user = UserInfoUtils.getUserBean();
        String loginUid = "";
        String loginEncpass = "";
        if(user != null){
            loginUid = user.getId();
            loginEncpass = Provider.readEncpass();
        }
        picBigEngine.getMBlogPic(uid, loginUid,
                loginEncpass, pid);
    }

    /**
     * Dismisses the dialog before passing the server's code and message to the shared
     * handleErrorResult.
     */
    final void handleError(String code,String msg){
        progressDialog.dismiss();
        handleErrorResult(code, msg, PicActivity.this);
    }

    class SimpleImageLoadingListener implements FrescoLoadUtil.ImageLoadingListener {

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    /**
     * Only failure and completion act; start and cancel are ignored. Both post to the handler
     * instead of touching the dialog here.
     */
    FrescoLoadUtil.ImageLoadingListener imageLoadingListener = new FrescoLoadUtil.ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String arg0, View arg1) {

        }

        @Override
        public void onLoadingFailed(String arg0, View arg1) {
            LogUtils.i(TAG,"AAAAAAAA");
            handler.sendEmptyMessage(H.FAIL);

        }

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            handler.sendEmptyMessage(H.SUCCESS);

        }

        @Override
        public void onLoadingCancelled(String arg0, View arg1) {

        }
    };
}
