/*
 * UI-thread task that applies a live-state bean to the activity: content "10" stores the flv title
 * and, if an RTMP presenter exists, requests the stream for the room's ruid; any other content
 * clears the video view's RTMP source.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.LiveStateBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class LiveStateUpdateTask implements RxSchedulersUtil.UITask<LiveStateBean> {
    final RadioActivity activity;
    final LiveStateBean bean;

    LiveStateUpdateTask(RadioActivity activity, LiveStateBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void doOnUIThread() {
        // Calling equals on the literal sends a null content to the else branch.
        if ("10".equals(bean.getContent())) {
            activity.flvTitle = bean.getFlvtitle();
            if (activity.rtmpPresenter != null) {
                activity.rtmpPresenter.getRtmp(activity.ruid);
            }
        } else {
            activity.liveVideoView.setRtmp("");
        }
    }
}
