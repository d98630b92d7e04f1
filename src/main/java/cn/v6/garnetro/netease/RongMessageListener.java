package cn.v6.garnetro.netease;

import cn.v6.garnetro.netease.attachment.AllMasterTaskAttachment;
import cn.v6.garnetro.netease.attachment.CarTeamAttachment;
import cn.v6.garnetro.netease.attachment.GetPerfectInfoGiftAttachment;
import cn.v6.garnetro.netease.attachment.MasterGradeUpdateAttachment;
import cn.v6.garnetro.netease.attachment.MasterStatusAttachment;
import cn.v6.garnetro.netease.attachment.OneMasterTaskDoneAttachment;
import cn.v6.garnetro.netease.attachment.SmallGameAttachment;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskStatusAttachment;

/**
 * Callbacks fanned out by RongMessageManager to every registered listener, one method per message
 * kind. All methods are abstract, so each implementer must provide every one even if it ignores
 * most. Calls arrive in registration order on whatever thread the manager's dispatch method was
 * called from, and every listener gets the same attachment instance.
 */
public interface RongMessageListener {

    /**
     * IM消息回调(订单被切换状态)
     *
     * @param status 订单状态
     */
    default void onStatusChanged(String orderId, String status) {
    }

    /**
     * 小游戏发送消息
     *
     * @param attachment SmallGameAttachment
     */
    default void onGetSmallGameMessage(SmallGameAttachment attachment) {
    }

    /**
     * 车队消息
     *
     * @param attach CarTeamAttachment
     */
    default void onGetCarTeamMessage(CarTeamAttachment attach) {
    }

    /**
     * 师父状态消息
     *
     * @param attach MasterStatusAttachment
     */
    default void onGetMasterMessage(MasterStatusAttachment attach) {
    }

    /**
     * 获取任务状态消息
     *
     * @param attach TeacherTaskStatusAttachment
     */
    default void onGetMasterTaskMessage(TeacherTaskStatusAttachment attach) {
    }

    /**
     * 信息完善礼包
     *
     * @param attach GetPerfectInfoGiftAttachment
     */
    default void onGetPerfectInfoGiftMessage(GetPerfectInfoGiftAttachment attach) {
    }

    /**
     * 获取拜师成功消息
     *
     * @param attach TeacherSuccessAttachment
     */
    default void onGetTeacherSuccessMsg(TeacherSuccessAttachment attach) {
    }

    /**
     * 获取全部师父任务完成消息
     *
     * @param attach AllMasterTaskAttachment
     */
    default void onGetAllMasterTaskDoneMessage(AllMasterTaskAttachment attach) {
    }

    /**
     * 获取一个师父任务完成消息
     *
     * @param attach OneMasterTaskDoneAttachment
     */
    default void onGetOneMasterTaskDoneMessage(OneMasterTaskDoneAttachment attach) {
    }

    /**
     * 师父等级更新消息
     *
     * @param attach MasterGradeUpdateAttachment
     */
    default void onGetMasterGradeUpdateMessage(MasterGradeUpdateAttachment attach) {
    }

    /**
     * A message this side sent was accepted by the IM server (sendId: the local send id, mId: the
     * server message id). The conversation screen listens to it; rooms ignore it.
     */
    default void onSendSuccess(String sendId, String mId) {
    }
}
