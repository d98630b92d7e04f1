/*
 * Finishes a hold-to-record recording after the delay thread is done: it stops the record timer,
 * re-enables the input buttons, then either discards or stops the recording and restores the
 * record button's look.
 */
package cn.v6.garnetro.ui.IM;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.utils.LogUtils;

class IMChatActivity$8$1$1
  implements Runnable
{
  final IMChatActivity$8$1 task;

  IMChatActivity$8$1$1(IMChatActivity$8$1 task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    this.task.touchListener.activity.cancelRecordTimer();
    this.task.touchListener.activity.setBaseButtonEnable(true);
    // isRecording is true when the finger was released over the cancel target or the gesture was
    // cancelled, so the recording is discarded with a toast instead of being stopped.
    if (this.task.touchListener.activity.isRecording)
    {
      LogUtils.d(IMChatActivity.TAG, "action_up cancelRecord");
      this.task.touchListener.activity.resetRecordState();
      this.task.touchListener.activity.showToast("取消录音");
    }
    else
    {
      LogUtils.d(IMChatActivity.TAG, "action_up stopRecod");
      this.task.touchListener.activity.stopRecording();
    }
    this.task.touchListener.activity.recordTextView.setBackgroundResource(R.drawable.rooms_fouth_im_chat_activity_record_default);
    // Clearing both flags ends the finish cycle, so the touch listener's next touch-down can start
    // a new recording.
    this.task.touchListener.activity.needsRefresh = false;
    this.task.touchListener.activity.pendingRefresh = false;
  }
}
