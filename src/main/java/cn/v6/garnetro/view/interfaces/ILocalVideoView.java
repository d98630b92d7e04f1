package cn.v6.garnetro.view.interfaces;

import cn.v6.garnetro.bean.VideoInfo;
import java.util.List;

/**
 * View of the local video picker.
 */
public interface ILocalVideoView {

    void showLoading();

    void hideLoading();

    void update(List<VideoInfo> videoInfos);
}
