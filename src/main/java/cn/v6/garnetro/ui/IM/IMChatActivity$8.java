/*
 * Touch listener for the hold-to-record button, switching on the raw MotionEvent action codes.
 * Down starts a recording attempt, move tracks whether the finger is over the cancel target, and
 * up or cancel hands off to a background delay thread that later finishes or discards the
 * recording. needsRefresh guards that hand-off: it is set when the thread starts and cleared by
 * the finishing step, so presses made during it are ignored. pendingRefresh marks that a down
 * really began a recording, and every event is consumed by returning true.
 */
package cn.v6.garnetro.ui.IM;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.v6.garnetro.R;

class IMChatActivity$8
  implements View.OnTouchListener
{
  final IMChatActivity activity;

  IMChatActivity$8(IMChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  @SuppressLint({"NewApi"})
  public boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    // ACTION_DOWN. If needsRefresh is set and a recorder exists, an earlier recording is still
    // finishing, so the press is ignored.
    case 0:
      this.activity.uiHandler.removeCallbacks(this.activity.refreshTask);
      this.activity.isInitialized = false;
      if ((this.activity.needsRefresh) && (this.activity.streamRecorder != null))
        break;
      this.activity.pendingRefresh = true;
      this.activity.cancelTipView.setVisibility(0);
      this.activity.setBaseButtonEnable(false);
      this.activity.recordTextView.setBackgroundResource(R.drawable.rooms_fouth_im_chat_activity_record_pressed);
      this.activity.hideRecordButton.setEnabled(false);
      // The button's offset in its parent is saved so that later move events can translate their
      // local coordinates.
      this.activity.screenSize = this.activity.recordTextView.getLocationInParent();
      this.activity.requestRecordPermission();
      break;
    // ACTION_UP. Only a release that follows a real down (pendingRefresh) starts the finish
    // thread; otherwise needsRefresh is set back to false at once.
    case 1:
      this.activity.uiHandler.removeCallbacks(this.activity.refreshTask);
      this.activity.isInitialized = true;
      if (!this.activity.needsRefresh)
      {
        this.activity.needsRefresh = true;
        if (this.activity.pendingRefresh)
        {
          this.activity.cancelTipView.setVisibility(8);
          new Thread(new IMChatActivity$8$1(this)).start();
          break;
        }
        this.activity.needsRefresh = false;
      }
      break;
    // ACTION_MOVE, ignored once the finish thread has started.
    case 2:
      if (!this.activity.needsRefresh)
      {
        int y = (int)event.getY();
        int x = (int)event.getX();
        // touch position relative to the record button's parent
        int parentX = this.activity.screenSize.x + x;
        int parentY = this.activity.screenSize.y + y;
        if (this.activity.cancelRecordTextView.isContainThisPoint(parentX, parentY))
        {
          // The hint text and style change only when the finger enters the cancel target, not on
          // every move inside it.
          if (!this.activity.isRecording)
          {
            this.activity.recordHintTextView.setText("松手取消发送");
            this.activity.recordHintTextView.setTextSize(2, 16.0F);
            this.activity.recordHintTextView.setTextColor(this.activity.getResources().getColor(R.color.bundle_gray_textcolor));
          }
          this.activity.isRecording = true;
          this.activity.cancelRecordTextView.setBackgroundResource(R.drawable.rooms_fouth_im_chat_activity_record_delete_pressed);
          break;
        }
        // When the finger leaves the target, the normal hint is restored once, and then the flag
        // and the button look are reset.
        if (this.activity.isRecording)
        {
          this.activity.isRecording = false;
          this.activity.updateRecordHint();
        }
        this.activity.isRecording = false;
        this.activity.cancelRecordTextView.setBackgroundResource(R.drawable.rooms_fouth_im_chat_activity_record_delete_default);
      }
      break;
    case 3:
      this.activity.uiHandler.removeCallbacks(this.activity.refreshTask);
      // A cancelled gesture finishes a started recording the same way as a release inside the
      // cancel target.
      this.activity.isInitialized = true;
      // Forcing isRecording to true makes the finishing step discard the recording instead of
      // stopping it.
      if ((!this.activity.needsRefresh) && (this.activity.pendingRefresh))
      {
        this.activity.needsRefresh = true;
        this.activity.isRecording = true;
        this.activity.cancelTipView.setVisibility(8);
        new Thread(new IMChatActivity$8$1(this)).start();
      }
      break;
    default:
      break;
    }
    return true;
  }
}
