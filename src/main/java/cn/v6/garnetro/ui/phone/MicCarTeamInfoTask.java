/*
 * Updates the floating car-team overlay from a push on the UI thread. The push is ignored when the
 * activity already has a driving car team whose act is non-empty and not "nocar". Otherwise, a
 * null bean or content, or act "nocar" in any letter case, clears micCarTeam and closes the
 * overlay if it is visible. Any other non-empty act stores the content as micCarTeam and shows the
 * overlay.
 */
package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;

import cn.v6.garnetro.bean.MicCarTeamInfoBean;
import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.widgets.FloatCarTeamViewManager;

/**
 * 更新车队信息的UITask
 **/
class MicCarTeamInfoTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

    final MicCarTeamInfoBean carTeamInfo;
    final RadioMsgSocketListener outer;

    MicCarTeamInfoTask(RadioMsgSocketListener outer, MicCarTeamInfoBean bean) {
        this.outer = outer;
        this.carTeamInfo = bean;
    }

    @Override
    public void doOnUIThread() {

        if (outer.activity.drivingCarTeam != null && !TextUtils.isEmpty(outer.activity.drivingCarTeam.getAct())
                && !"nocar".equalsIgnoreCase(outer.activity.drivingCarTeam.getAct())) {
            // 已有开车车队，先不展示

        } else {
            if (carTeamInfo != null && carTeamInfo.getContent() != null) {
                // An empty act with non-null content changes nothing; micCarTeam and the overlay
                // stay as they were.
                if (!TextUtils.isEmpty(carTeamInfo.getContent().getAct())) {
                    if ("nocar".equalsIgnoreCase(carTeamInfo.getContent().getAct())) {
                        // 直接关闭浮层
                        outer.activity.micCarTeam = null;
                        // The visibility flag is checked first, so close is called only on an open
                        // overlay.
                        if (FloatCarTeamViewManager.isFloatViewVisible) {
                            FloatCarTeamViewManager.closeFloatView();
                        }
                    } else {
                        // 更新车队信息
                        outer.activity.micCarTeam = carTeamInfo.getContent();
                        FloatCarTeamViewManager.showFloatView(carTeamInfo.getContent(), true);
                    }
                }

            } else {
                // 直接关闭浮层
                outer.activity.micCarTeam = null;
                if (FloatCarTeamViewManager.isFloatViewVisible) {
                    FloatCarTeamViewManager.closeFloatView();
                }
            }
        }
    }
}
