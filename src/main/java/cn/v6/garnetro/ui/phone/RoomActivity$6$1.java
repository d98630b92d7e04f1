/*
 * Handles callbacks from the crop utility that starts after a recording is uploaded. Progress is
 * passed to the activity. Errors close the progress display and show a toast. Completion deletes
 * the source recording, resets the record state but keeps recordTag, opens the video publish page
 * and restores the room UI. When isShowNetDialog is false, completion instead deletes both the
 * source and the cropped output and returns at once. Cancel deletes only the source recording.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.R;
import cn.v6.garnetro.utils.AliyunVideoCropUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.smallvideo.activity.VideoPublishActivity;

/**
 * 阿里云裁剪工具的回调
 */
class RoomActivity$6$1 implements AliyunVideoCropUtil.CallBack {
   final  RoomActivity$6 owner;

    RoomActivity$6$1(RoomActivity$6 owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int progress) {
        LogUtils.e(RoomActivity.TAG, "onProgress()---" + Thread.currentThread().getName());
        RoomActivity.updateCropProgress(owner.activity, progress);
    }

    @Override
    public void onError(int errorCode) {

        owner.activity.dismissCropProgress();

        // -100003 is the no-audio-track case noted inline. -100002 and every other code show the
        // same generic crop-error toast.
        switch (errorCode) {
            case -100003://没有音轨时
                ToastUtils.showToast(R.string.aliyun_not_supported_audio);
                break;
            case -100002:
                ToastUtils.showToast(R.string.aliyun_video_crop_error);
                break;
            default:
                ToastUtils.showToast(R.string.aliyun_video_crop_error);
                break;
        }

    }

    @Override
    public void onComplete(String outVideoPath) {

        // When isShowNetDialog is false, the result is thrown away. Both the source file and the
        // cropped output are deleted, and the method returns before the publish page is opened.
        if (!owner.activity.isShowNetDialog) {
            LogUtils.e(RoomActivity.TAG, "onComplete()---deleteVideoFile --- isShowNetDialog -- " + owner.activity.isShowNetDialog);
            RoomActivity.deleteVideoFile(owner.activity, owner.activity.videoPath);
            RoomActivity.deleteVideoFile(owner.activity, outVideoPath);
            return;
        }

        LogUtils.e(RoomActivity.TAG, "onComplete()---deleteVideoFile ---");
        RoomActivity.deleteVideoFile(owner.activity, owner.activity.videoPath);//删除转码文件

        owner.activity.dismissCropProgress();

        // 重置录制数据，但保留原有的标记值
        String recordTag = owner.activity.recordTag;
        owner.activity.resetRecordData();
        owner.activity.recordTag = recordTag;
        owner.activity.isRecording = false;

        //跳转到视频发布页面
        VideoPublishActivity.startSelf(owner.activity, outVideoPath, "3", owner.activity.ruid);

        owner.activity.hideRecView();
        LogUtils.e(RoomActivity.TAG, "onComplete() ---- hideRecView()---");
        // recoverScreen is called only while the activity is not finishing and the fragment is
        // still attached.
        if (!owner.activity.isFinishing() && owner.activity.fullScreenFragment != null && owner.activity.fullScreenFragment.isAdded()) {
            LogUtils.e(RoomActivity.TAG, "initRecView() ---- mFullScreenFragment.recoverScreen()");
            owner.activity.fullScreenFragment.recoverScreen();
        }

        // Sliding between rooms is enabled again here. The discard path in RoomActivity$6 also
        // enables it, so either ending leaves sliding on.
        owner.activity.slideLayout.setEnableSlide(true);//视频裁剪完成之后，直接开启滑动切换视频的功能
    }

    @Override
    public void onCancelComplete(String outVideoPath) {

        LogUtils.e(RoomActivity.TAG, "onCancelComplete()---outVideoPath");
        owner.activity.dismissCropProgress();
        // Only the source recording at videoPath is deleted. outVideoPath is left in place.
        RoomActivity.deleteVideoFile(owner.activity, owner.activity.videoPath);//删除转码文件
    }
}
