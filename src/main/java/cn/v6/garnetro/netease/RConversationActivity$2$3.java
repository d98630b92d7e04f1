/*
 * Runs showTeacherSuccessDialog for the stored attachment on the UI thread. The listener posts
 * this task only while the activity is not finishing and the attachment is non-null.
 */
package cn.v6.garnetro.netease;

import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;

class RConversationActivity$2$3 implements Runnable {
    final TeacherSuccessAttachment attachment;
    final RConversationActivity$2 listener;

    RConversationActivity$2$3(RConversationActivity$2 listener, TeacherSuccessAttachment teacherSuccessAttachment) {
        this.listener = listener;
        this.attachment = teacherSuccessAttachment;
    }

    @Override
    public void run() {
        this.listener.activity.showTeacherSuccessDialog(this.attachment);
    }
}
