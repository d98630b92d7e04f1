package cn.v6.garnetro.utils.phone;

import android.app.Activity;

import cn.v6.garnetro.bean.RoomMoreGameBean;
import cn.v6.garnetro.v6library.utils.DialogUtils;

/**
 * Confirm action for gameItemWithTip. It dispatches without repeating the login or rank checks,
 * which ran before the dialog.
 */
final class GameClickListenerUtil$2 implements DialogUtils.DialogListener {
   final Activity activity;
   final RoomMoreGameBean gameBean;
   GameClickListenerUtil$2(Activity activity, RoomMoreGameBean gameBean) {
      this.activity = activity;
      this.gameBean = gameBean;
   }
   public void positive(int requestCode) {
      GameClickListenerUtil.dispatchGameClick(this.activity, this.gameBean);
   }
   public void negative(int requestCode) {
   }
}
