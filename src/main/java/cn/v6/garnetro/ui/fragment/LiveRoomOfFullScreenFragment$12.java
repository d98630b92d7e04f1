/*
 * Receives the start-live splash screen's buttons. Play either starts publishing directly with the
 * splash view's title or first shares to a chosen channel. When the target app is missing it
 * starts publishing anyway and shows a toast. The other buttons switch the room type between 3 and
 * 4, flip the camera, back out, or open the settings and beauty dialogs.
 */
package cn.v6.garnetro.ui.fragment;

import android.view.View;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.view.LiveRoomStartSplashView;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.constants.CommonStrs;
import cn.v6.garnetro.v6library.utils.PackageInfoUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class LiveRoomOfFullScreenFragment$12 implements LiveRoomStartSplashView.BtnActionListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$12(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void btnPlay(View v, int type) {
        // Play does nothing until both the share manager and the publisher exist; while room info
        // is still missing it only shows the data-loading toast.
        if (fragment.shareManager != null && fragment.publish != null) {
            if (fragment.mWrapRoomInfo == null) {
                ToastUtils.showToast(fragment.getResources().getString(R.string.data_loading));
                return;
            }
            // Type -1 publishes without sharing and types 1 to 6 share; any other value is
            // ignored. Only the fallback paths call startPublish, so when a share is launched this
            // method does not start publishing itself.
            switch (type) {
                case -1:
                    fragment.publish.startPublish(fragment.startSplashView.getmLiveTitle());
                    break;
                // Types 1 and 2 differ only in the argument passed to shareWeixin, 0 or 1.
                case 1:
                    IWXAPI wapi = WXAPIFactory.createWXAPI(fragment.activity, CommonStrs.WEI_XIN_APP_ID, false);
                    boolean b = wapi.isWXAppInstalled();
                    // Without WeChat installed, publishing starts immediately and the method
                    // returns before any share call.
                    if (!b) {
                        // 添加未安装的处理
                        fragment.publish.startPublish(fragment.startSplashView.getmLiveTitle());
                        ToastUtils.showToast("您未安装微信");
                        return;
                    }
                    fragment.shareManager.shareWeixin(0);
                    break;
                case 2:
                    IWXAPI wapi2 = WXAPIFactory.createWXAPI(fragment.activity, CommonStrs.WEI_XIN_APP_ID, false);
                    boolean b2 = wapi2.isWXAppInstalled();
                    if (!b2) {
                        // 添加未安装的处理
                        fragment.publish.startPublish(fragment.startSplashView.getmLiveTitle());
                        ToastUtils.showToast("您未安装微信");
                        return;
                    }
                    fragment.shareManager.shareWeixin(1);
                    break;
                // Type 3 checks for the Weibo app the same way before calling shareWeibo.
                case 3:
                    IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(fragment.activity, "YOUR_WEIBO_APP_KEY");
                    boolean wb = api.isWeiboAppInstalled();
                    if (!wb) {
                        fragment.publish.startPublish(fragment.startSplashView.getmLiveTitle());
                        ToastUtils.showToast("您未安装微博");
                        return;
                    }
                    fragment.shareManager.shareWeibo();
                    break;
                // Types 4 and 5 check for the QQ package and differ only in shareQQ's second
                // argument, false or true.
                case 4:
                    boolean cb = PackageInfoUtils.isAppInstalled(fragment.activity, "com.tencent.mobileqq");
                    if (cb) {
                        // In this method pendingShareStart is raised only on the two QQ share
                        // paths.
                        fragment.pendingShareStart = true;
                        fragment.shareManager.shareQQ(false, false);
                    } else {
                        fragment.publish.startPublish(fragment.startSplashView.getmLiveTitle());
                        ToastUtils.showToast("您未安装QQ");
                        return;
                    }
                    break;
                case 5:
                    boolean cbQ = PackageInfoUtils.isAppInstalled(fragment.activity, "com.tencent.mobileqq");
                    if (cbQ) {
                        fragment.pendingShareStart = true;
                        fragment.shareManager.shareQQ(false, true);
                    } else {
                        fragment.publish.startPublish(fragment.startSplashView.getmLiveTitle());
                        ToastUtils.showToast("您未安装QQ");
                        return;
                    }
                    break;
                // Type 6 shares with no install check and no publishing fallback.
                case 6:
                    fragment.shareManager.shareGarneTro();
                    break;
            }
        }
    }

    @Override
    public void btnOrientation(View btn) {
        // A portrait full-screen room becomes type 3 and any other becomes type 4. RoomTypeUitl is
        // re-initialized with the new type before the activity is asked to switch.
        if (RoomTypeUitl.isPortraitFullScreen()) {
            fragment.mRoomType = 3;
        } else {
            fragment.mRoomType = 4;
        }
        RoomTypeUitl.init(fragment.mRoomType);
        fragment.activity.requestType(fragment.mRoomType);
        // Dropping the reference means the fragment no longer holds the sticker dialog built
        // before the switch.
        fragment.stickerDialog = null;
    }

    @Override
    public void btnCamera(View btn) {
        fragment.publish.changeCamera();
    }

    @Override
    public void btnBack(View btn) {
        // Back behaves like the title bar's close: it confirms while live, and otherwise resets
        // and finishes.
        if (fragment.isLiving) {
            fragment.showStopLiveDialog();
        } else {
            fragment.resetAfterStop();
            fragment.activity.finish();
        }
    }

    @Override
    public void btnMore(View btn) {
        fragment.showLiveSettingDialog();
    }

    @Override
    public void btnBeauty(View btn) {
        fragment.showBeautyDialog();
    }
}
