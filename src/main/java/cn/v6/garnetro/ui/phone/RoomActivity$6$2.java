/*
 * Consumer for the 100 ms timer that starts cropping. The Long tick value is ignored. Cropping
 * starts only if the recorded file at the activity's videoPath still exists. Otherwise the code
 * logs the path and asks the user to record again.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.bitmap.FileHelper;

import io.reactivex.functions.Consumer;

class RoomActivity$6$2 implements Consumer {

    final RoomActivity$6 owner;

    RoomActivity$6$2(RoomActivity$6 owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) throws Exception {
        startCropAfterCheck((Long) o);
    }

    /**
     * Reads videoPath and videoCropUtil from the activity when it runs, so it uses the path set by
     * the most recent onStart. videoCropUtil is created before the timer is subscribed.
     */
    public void startCropAfterCheck(Long aLong) throws Exception {
        if (!FileHelper.fileIsExist(owner.activity.videoPath)) {
            LogUtils.e(RoomActivity.TAG, "转码文件不存在---" + owner.activity.videoPath);
            ToastUtils.showToast("文件丢失,请重新录制...");
            return;
        }
        LogUtils.e(RoomActivity.TAG, " 转码视频路径 ---  videoPath : " + owner.activity.videoPath);
        owner.activity.videoCropUtil.startCrop(owner.activity.videoPath);
    }
}
