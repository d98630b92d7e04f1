package cn.v6.smallvideo.interfaces;

import android.support.annotation.NonNull;

import cn.v6.smallvideo.bean.VideoId;

/**
 * Paging of the small video player: the neighbours of the current video (an empty vid means
 * none) and where a swipe started.
 */
public interface IChangePageCallback {

    void updatePreviousPage(@NonNull VideoId vid);

    void updateNextPage(@NonNull VideoId vid);

    void onTouchDownY(float touchY);
}
