/*
 * Turns the JSON payload of a custom chat attachment into a typed attachment object, and builds
 * that payload in the other direction. Each payload is an envelope with an "objectName" string
 * naming the kind and a "content" object carrying its fields. parse reads the kind and picks the
 * matching CustomAttachment subclass through the CustomAttachmentType constants. It then hands the
 * content object to that subclass's fromJson. packData writes the same envelope and
 * CustomAttachment.toJson calls it, so whatever an attachment writes, parse can read back.
 */
package cn.v6.garnetro.netease;

import android.util.Log;

import cn.v6.garnetro.netease.attachment.AllMasterTaskAttachment;
import cn.v6.garnetro.netease.attachment.ApplyRefundAttachment;
import cn.v6.garnetro.netease.attachment.ApprenticeGradeUpdateAttachment;
import cn.v6.garnetro.netease.attachment.AutoMatchAttachment;
import cn.v6.garnetro.netease.attachment.AutoReplyAttachment;
import cn.v6.garnetro.netease.attachment.CarTeamAttachment;
import cn.v6.garnetro.netease.attachment.CardTxtAttachment;
import cn.v6.garnetro.netease.attachment.DrivingCarAttachment;
import cn.v6.garnetro.netease.attachment.GetPerfectInfoGiftAttachment;
import cn.v6.garnetro.netease.attachment.GroupCarInfoAttachment;
import cn.v6.garnetro.netease.attachment.GroupDeleteMemberAttachment;
import cn.v6.garnetro.netease.attachment.GroupNotificationAttachment;
import cn.v6.garnetro.netease.attachment.GroupRequestAttachment;
import cn.v6.garnetro.netease.attachment.MasterAttachment;
import cn.v6.garnetro.netease.attachment.MasterGradeUpdateAttachment;
import cn.v6.garnetro.netease.attachment.MasterStatusAttachment;
import cn.v6.garnetro.netease.attachment.NoShowAttachment;
import cn.v6.garnetro.netease.attachment.OneKeyCallAttachment;
import cn.v6.garnetro.netease.attachment.OneMasterTaskDoneAttachment;
import cn.v6.garnetro.netease.attachment.OrderAttachment;
import cn.v6.garnetro.netease.attachment.OrderStatusAttachment;
import cn.v6.garnetro.netease.attachment.RedPointAttachment;
import cn.v6.garnetro.netease.attachment.SecretTaskAttachment;
import cn.v6.garnetro.netease.attachment.ServeImmediatelyAttachment;
import cn.v6.garnetro.netease.attachment.SmallGameAttachment;
import cn.v6.garnetro.netease.attachment.SysTextAttachment;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskStatusAttachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析
 */
public class CustomAttachParser implements MsgAttachmentParser {

    /**
     * Returns null when the kind matches no case, or when anything throws before a subclass is
     * created; the caller gets no exception, only the null and a log entry.
     */
    @Override
    public MsgAttachment parse(String json) {
        Log.e("我的消息","CustomAttachParser "+json);
        CustomAttachment attachment = null;
        try {
            // Malformed input makes fastjson throw, which ends in the catch below.
            JSONObject object = JSON.parseObject(json);
            // A missing "objectName" gives null here, and switching on a null string throws
            // NullPointerException, which the catch also absorbs.
            String type = object.getString("objectName");
            // May be null when the envelope has no "content"; fromJson then skips field parsing
            // and the attachment is returned without its fields filled in.
            JSONObject data = object.getJSONObject("content");
            // String cases match exactly and case-sensitively, so "DT:automatch" reaches
            // AutoMatchAttachment while "DT:AutoMatch" matches nothing and leaves attachment null.
            switch (type) {
                case CustomAttachmentType.AirTicket:
                    attachment = new GroupCarInfoAttachment();
                    break;
                case CustomAttachmentType.CarStatus:
                    attachment = new DrivingCarAttachment();
                    break;
                case CustomAttachmentType.GiftPackageReward:
                    attachment = new GetPerfectInfoGiftAttachment();
                    break;
                case CustomAttachmentType.DrivingCarMsg:
                    attachment = new CarTeamAttachment();
                    break;
                case CustomAttachmentType.GroupDeleteMemberMsg:
                    attachment = new GroupDeleteMemberAttachment();
                    break;
                case CustomAttachmentType.SysTextMsg:
                    attachment = new SysTextAttachment();
                    break;
                case CustomAttachmentType.TeacherMsg:
                    attachment = new MasterAttachment();
                    break;
                case CustomAttachmentType.GroupRequest:
                    attachment = new GroupRequestAttachment();
                    break;
                case CustomAttachmentType.AutoReplyMessage:
                    attachment = new AutoReplyAttachment();
                    break;
                case CustomAttachmentType.GroupNoticeMsg:
                    attachment = new GroupNotificationAttachment();
                    break;
                case CustomAttachmentType.PicMsg:
                    attachment = new SecretTaskAttachment();
                    break;
                case CustomAttachmentType.TeacherRelCard:
                    attachment = new TeacherSuccessAttachment();
                    break;
                case CustomAttachmentType.TeacherTaskInvite:
                    attachment = new TeacherTaskAttachment();
                    break;
                case CustomAttachmentType.TeacherTaskOperation:
                    attachment = new TeacherTaskStatusAttachment();
                    break;
                case CustomAttachmentType.Automatch:
                    attachment = new AutoMatchAttachment();
                    break;
                case CustomAttachmentType.UserApplyRefund:
                    attachment = new ApplyRefundAttachment();
                    break;
                case CustomAttachmentType.TeacherDoneTask:
                    attachment = new OneMasterTaskDoneAttachment();
                    break;
                case CustomAttachmentType.TeacherDoneTaskToday:
                    attachment = new AllMasterTaskAttachment();
                    break;
                case CustomAttachmentType.TeacherOperationMsg:
                    attachment = new MasterStatusAttachment();
                    break;
                case CustomAttachmentType.OrderStatus:
                    attachment = new OrderStatusAttachment();
                    break;
                case CustomAttachmentType.UserAgree:
                    attachment = new ServeImmediatelyAttachment();
                    break;
                case CustomAttachmentType.TeacherConveneMsg:
                    attachment = new OneKeyCallAttachment();
                    break;
                case CustomAttachmentType.Order:
                    attachment = new OrderAttachment();
                    break;
                case CustomAttachmentType.RedDotMsg:
                    attachment = new RedPointAttachment();
                    break;
                case CustomAttachmentType.TeacherMasterUpgrade:
                    attachment = new MasterGradeUpdateAttachment();
                    break;
                case CustomAttachmentType.MiniGame:
                    attachment = new SmallGameAttachment();
                    break;
                case CustomAttachmentType.TeacherDiscipleUpgrade:
                    attachment = new ApprenticeGradeUpdateAttachment();
                    break;
                case CustomAttachmentType.Noshowmessage:
                    attachment = new NoShowAttachment();
                    break;
                case CustomAttachmentType.CardTxtMsg:
                    attachment = new CardTxtAttachment();
                    break;
            }

            // Skipped for unknown kinds, so an unrecognised objectName yields null rather than an
            // empty attachment.
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            // The whole raw payload goes to the log alongside the exception.
            Log.e("CustomAttachParser", "parse failed: " + json, e);
        }

        // If parseData throws after the subclass was created, attachment is already set, so that
        // partly filled object is still returned rather than null.
        return attachment;
    }

    /**
     * Static so CustomAttachment.toJson can share it; for example, packData("DT:Order", null)
     * yields {"objectName":"DT:Order"} with no content key.
     */
    public static String packData(String type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("objectName", type);
        // With no "content" key the envelope still parses; parse then reads content as null and
        // fromJson skips its parsing.
        if (data != null) {
            object.put("content", data);
        }
        return object.toJSONString();
    }
}
