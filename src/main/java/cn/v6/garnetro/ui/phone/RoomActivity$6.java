/*
 * Drives in-room recording from the recorder control view through the activity's player. onStart
 * either creates a recording at a new path named from the current time, or resumes a recorder that
 * is already set up. onStop stops recording. onComplete releases the recorder, then either passes
 * the file to the crop flow or deletes it and restores the room UI. The activity fields videoDir,
 * videoName, videoPath and videoCropUtil are shared with the crop callbacks, which read them
 * later.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.avsolution.common.IPlayer;
import cn.v6.garnetro.utils.AliyunVideoCropUtil;
import cn.v6.garnetro.v6library.packageconfig.PackageConfigUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.bitmap.SaveFileUtils;
import cn.v6.smallvideo.widget.RecControllerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 播放器录制回调
 */
class RoomActivity$6 implements RecControllerView.OnRecControllerListener {
    final RoomActivity activity;

    RoomActivity$6(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onStart() {
        IPlayer player = activity.player;
        // With no player, isInit is false, so that case takes the create branch. There recCreate
        // is skipped, recState becomes -1 and onStart returns false.
        boolean isInit = player != null && activity.player.getRecInitStatu();

        if (!isInit) {
            activity.videoDir = SaveFileUtils.getRootFilePathOnSD() + PackageConfigUtils.getSmallVideoPath() + "video";
            // The file name comes from the current millis; for example, a value of 1234 gives
            // 1234.mp4 inside videoDir.
            activity.videoName = System.currentTimeMillis() + ".mp4";
            activity.videoPath = activity.videoDir + "/" + activity.videoName;
            LogUtils.e(RoomActivity.TAG, "录制路径 : " + activity.videoPath);

            long recState = activity.player != null ? activity.player.recCreate(activity.videoDir, activity.videoName) : -1;
            // A -1, from recCreate or from a missing player, tells the view that recording did not
            // start.
            if (recState == -1) {
                return false;
            }
        } else {
            if (activity.player != null) {
                activity.player.recStart();
            }
        }
        return true;
    }

    @Override
    public int onStop() {
        if (activity.player != null) {
            activity.player.recStop();
        }

        return 0;
    }

    @Override
    public int onComplete(boolean isDestroy, boolean isUpload) {

        // The recorder is destroyed before either branch runs, and isDestroy is passed through
        // unchanged.
        if (activity.player != null) {
            activity.player.recDestory(isDestroy);
        }

        // Upload path: show crop progress, make sure a crop util with its callback exists, then
        // start the crop from a 100 ms timer observed on the main thread. That subscription is
        // added to activity.disposables.
        if (isUpload) {
            //上传逻辑
            activity.showCropProgress();
            // The util and its callback are created once and reused on later uploads.
            if (activity.videoCropUtil == null) {//只初始化一次
                activity.videoCropUtil = new AliyunVideoCropUtil();
                activity.videoCropUtil.setCallBack(new RoomActivity$6$1(this));
            }
            // 延迟100毫秒后在主线程开始转码
            activity.disposables.add(Observable.timer(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RoomActivity$6$2(this)));
        } else {
            //删除视频文件和裁剪文件
            LogUtils.e(RoomActivity.TAG, "isUpload ---- deleteVideoFile() ---" + isUpload);
            // Discard path: deletes the recording and any cropped file, closes the progress
            // display, hides the recording view and enables sliding between rooms again.
            RoomActivity.deleteVideoFile(activity, activity.videoPath);
            if (activity.videoCropUtil != null) {
                activity.videoCropUtil.deleteCropVideoFile();
            }
            activity.dismissCropProgress();
            activity.hideRecView();
            LogUtils.e(RoomActivity.TAG, "onComplete() ---- hideRecView()---");
            if (!activity.isFinishing() && activity.fullScreenFragment != null && activity.fullScreenFragment.isAdded()) {
                LogUtils.e(RoomActivity.TAG, "initRecView() ---- mFullScreenFragment.recoverScreen()");
                activity.fullScreenFragment.recoverScreen();
            }
            activity.slideLayout.setEnableSlide(true);//拍摄完成之后（录制完成，并且没有上传视频文件），直接开启滑动切换视频的功能
        }
        return 0;
    }

    @Override
    public void onCance() {

    }

    @Override
    public long getReTime() {
        // Returns 0 when there is no player.
        return activity.player != null ? activity.player.getReTime() : 0;
    }
}
