/*
 * Listener for TeacherSuccessDialog bound to one TeacherSuccessAttachment: gotoIm may open the
 * apprentice task view, and toShare opens a ShareTeacherSuccessDialog built from that attachment.
 */
package cn.v6.garnetro.netease;

import cn.v6.garnetro.dialog.ShareTeacherSuccessDialog;
import cn.v6.garnetro.dialog.TeacherSuccessDialog;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;

class RConversationActivity$4
  implements TeacherSuccessDialog.ClickListener
{
  final RConversationActivity activity;
  final TeacherSuccessAttachment attachment;

  RConversationActivity$4(RConversationActivity paramRConversationActivity, TeacherSuccessAttachment paramTeacherSuccessAttachment)
  {
    this.activity = paramRConversationActivity;
    this.attachment = paramTeacherSuccessAttachment;
  }

  @Override
  public void gotoIm(String paramString1, String paramString2, boolean paramBoolean)
  {
    // Both string arguments are ignored; showApprenticeTask runs only when the flag is false, and
    // a true flag does nothing here.
    if (!paramBoolean)
      this.activity.showApprenticeTask();
  }

  @Override
  public void toShare(String paramString)
  {
    // The string argument is ignored; the share dialog always uses the attachment captured at
    // construction.
    new ShareTeacherSuccessDialog(this.activity, this.attachment).show();
  }
}
