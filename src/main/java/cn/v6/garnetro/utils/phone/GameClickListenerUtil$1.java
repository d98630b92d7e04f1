package cn.v6.garnetro.utils.phone;

import android.app.Activity;

import cn.v6.garnetro.bean.RunwayBean;
import cn.v6.garnetro.v6library.utils.DialogUtils;

/**
 * Confirm action for a runway entry. It opens the entry's h5 page if set, or else enters the room
 * of its uid. Cancel does nothing.
 */
final class GameClickListenerUtil$1 implements DialogUtils.DialogListener {
   final Activity activity;
   final RunwayBean runway;
   GameClickListenerUtil$1(Activity activity, RunwayBean runway) {
      this.activity = activity;
      this.runway = runway;
   }
   public void positive(int requestCode) {
      GameClickListenerUtil.openEventOrRoom(this.activity, this.runway.getH5url(), this.runway.getUid());
   }

   public void negative(int requestCode) {
   }
}
