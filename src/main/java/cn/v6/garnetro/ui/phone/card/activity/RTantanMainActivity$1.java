package cn.v6.garnetro.ui.phone.card.activity;

import android.app.Activity;
import android.os.Message;

import cn.v6.garnetro.bean.VoiceCardBean;
import cn.v6.garnetro.v6library.base.WeakHandler;

/**
 * Runs the autoplay messages for RTantanMainActivity through its handler field.
 */
class RTantanMainActivity$1 extends WeakHandler {
  final RTantanMainActivity mainActivity;

  RTantanMainActivity$1(RTantanMainActivity mainActivity, Activity activity) {
    super(activity);
    this.mainActivity = mainActivity;
  }

  @Override
  public void onHandleMessage(Object activity, Message message) {
    processMessage((Activity) activity, message);
  }

  public void processMessage(Activity activity, Message msg) {
    switch (msg.what) {
      case RTantanMainActivity.WHAT_DELAY_PLAY:
        // Clearing both messages first collapses repeated posts into one pending WHAT_PLAY_NEXT,
        // so the last post restarts the full delayMillis wait (1000 ms).
        mainActivity.handler.removeMessages(RTantanMainActivity.WHAT_DELAY_PLAY);
        mainActivity.handler.removeMessages(RTantanMainActivity.WHAT_PLAY_NEXT);
        mainActivity.handler.sendEmptyMessageDelayed(RTantanMainActivity.WHAT_PLAY_NEXT, mainActivity.delayMillis);
        break;

      case RTantanMainActivity.WHAT_PLAY_NEXT:
        // If item 0 is null, uid and url keep their previous values. They are refreshed even in
        // the background, and only playback is skipped there.
        VoiceCardBean bean = mainActivity.adapter.getItem(0);
        if (bean != null) {
          mainActivity.currentUid = bean.getUid();
          mainActivity.currentVoiceUrl = bean.getVoice_url();
        }
        if (!mainActivity.inBackground) {
          mainActivity.playNextVoice();
        }
        break;
    }
  }
}
