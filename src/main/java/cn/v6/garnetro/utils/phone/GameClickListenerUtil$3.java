package cn.v6.garnetro.utils.phone;

import android.app.Activity;

import cn.v6.garnetro.ui.phone.RadioActivity;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.IntentUtils;

/**
 * roomId holds the rid. resetData acts only when the room is opened from RadioActivity, and
 * openNewRoom clears the watch id.
 */
final class GameClickListenerUtil$3 implements IntentUtils.OpenRoomCallBack {
   final Activity activity;
   final String roomId;
   final String uid;
   GameClickListenerUtil$3(Activity activity, String roomId, String uid) {
      this.activity = activity;
      this.roomId = roomId;
      this.uid = uid;
   }
   public void resetData() {
      if(activity instanceof RadioActivity) {
         ((RadioActivity)activity).resetData(roomId, uid, null);
      }
   }

   public void openNewRoom() {
      StatisticValue.getInstance().clearWatchid();
   }
}
