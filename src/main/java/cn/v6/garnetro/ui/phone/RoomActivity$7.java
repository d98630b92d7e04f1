/*
 * Consumer run on a timer tick. It deletes whatever videoPath names through
 * FileHelper.deleteDirectory and logs whether that worked. The path is captured when the object is
 * built, so later changes to the activity's videoPath do not affect it. The Long tick value is
 * ignored.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.bitmap.FileHelper;

import io.reactivex.functions.Consumer;

/**
 * 录屏删除视频文件
 */
class RoomActivity$7 implements Consumer {

    final String videoPath;
    final RoomActivity activity;

    RoomActivity$7(RoomActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public void accept(Object o) throws Exception {
        deleteVideoDirectory((Long) o);
    }

    public void deleteVideoDirectory(Long aLong) throws Exception {
        boolean isDeleteVideoFile = FileHelper.deleteDirectory(videoPath);
        LogUtils.e(RoomActivity.TAG, "----deleteVideoFile () --- 文件删除----" + isDeleteVideoFile + " --- videoPath : " + videoPath);
    }
}
