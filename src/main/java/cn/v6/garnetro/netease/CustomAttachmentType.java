package cn.v6.garnetro.netease;

/**
 * 自定义消息附件类型
 */
public interface CustomAttachmentType {
    //系统通知类
    String SysTextMsg = "DT:SysTextMsg";//系统文本消息
    /**
     * Each value is the exact objectName carried in the message. Changing one stops messages
     * already sent with the old string from parsing.
     */
    String AutoReplyMessage = "DT:AutoReplyMessage";//自动回复消息
    String RedDotMsg = "DT:RedDotMsg";//红点提示
    String MiniGame = "DT:MiniGame";//小游戏推送


    //群聊类
    String GroupNoticeMsg = "DT:GroupNoticeMsg";//群信息通知消息
    String GroupRequest = "DT:GroupRequest";//群请求信息
    String GroupDeleteMemberMsg = "DT:GroupDeleteMemberMsg";//删除群成员
    String DrivingCarMsg = "DT:DrivingCarMsg";//发车队推送
    String AirTicket = "DT:AirTicket";//车队机票
    //单聊类-通用
    String CardTxtMsg = "DT:CardTxtMsg";//老师卡片消息
    String TeacherMsg = "DT:TeacherMsg";//师父营销
    String TeacherOperationMsg = "DT:TeacherOperationMsg";//师父操作营销
    String PicMsg = "DT:PicMsg";//无条件私密任务{包括批量单、召唤单}
    String UserAgree = "DT:UserAgree";//抢随约单
    /**
     * Compared case-sensitively with the received objectName, so the lowercase "automatch" must
     * stay as it is. The same holds for teacherRelCard and giftPackageReward.
     */
    String Automatch = "DT:automatch";//发送呼叫弹窗
    String TeacherConveneMsg = "DT:TeacherConveneMsg";//一键呼叫营销
    String UserApplyRefund = "DT:UserApplyRefund";//用户发起退款
    /**
     * Uses the RX: prefix, not DT:, and the whole string is matched.
     */
    String Noshowmessage = "RX:noshowmessage";//未达上班条件提示框

    //单聊类-师徒任务类
    String TeacherTaskInvite = "DT:TeacherTaskInvite";//师徒任务通知
    String TeacherTaskOperation = "DT:TeacherTaskOperation";//师徒任务状态通知
    //单聊类-师徒订单类
    String Order = "DT:Order";//订单创建消息通知
    String OrderStatus = "DT:OrderStatus";//订单状态变更消息通知
    //单聊类-老师相关
    String TeacherRelCard = "DT:teacherRelCard";//老师与用户关联卡片
    String TeacherDiscipleUpgrade = "DT:TeacherDiscipleUpgrade";//徒弟升级通知
    String TeacherDoneTaskToday = "DT:TeacherDoneTaskToday";//我的徒弟完成任务
    String TeacherDoneTask = "DT:TeacherDoneTask";//徒弟完成任务
    String TeacherMasterUpgrade = "DT:TeacherMasterUpgrade";//用户备注师父的新等级

    //拼车类
    String CarStatus = "DT:CarStatus";//车队进群和发车通知
    String GiftPackageReward = "DT:giftPackageReward";//领取礼包通知

}
