/*
 * Forwards the content of a group-join success push to the activity's onJoinGroupSuccess on the UI
 * thread.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RadioVolumeBean;
import cn.v6.garnetro.bean.radio.JoinGroupSucessSocketBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

/**
 * 组队成功的UITask
 **/
class JoinGroupSuccessTask implements RxSchedulersUtil.UITask<RadioVolumeBean.RadioVolumeContentBean> {

    final JoinGroupSucessSocketBean joinGroupSuccess;
    final RadioMsgSocketListener outer;

    JoinGroupSuccessTask(RadioMsgSocketListener outer, JoinGroupSucessSocketBean bean) {
        this.outer = outer;
        this.joinGroupSuccess = bean;
    }

    @Override
    public void doOnUIThread() {

        // A null bean or null content is dropped without calling the activity.
        if (joinGroupSuccess != null && joinGroupSuccess.getContent() != null) {
            outer.activity.onJoinGroupSuccess(joinGroupSuccess.getContent());
        }
    }
}
