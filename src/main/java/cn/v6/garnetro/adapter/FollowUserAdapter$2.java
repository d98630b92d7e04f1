package cn.v6.garnetro.adapter;

import android.app.Activity;
import android.view.View;

import cn.v6.garnetro.bean.FollowUserBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;

class FollowUserAdapter$2 implements View.OnClickListener {
   FollowUserAdapter$2(FollowUserAdapter adapter, FollowUserBean bean) { this.adapter = adapter; this.bean = bean; }

   public void onClick(View view) {
      // Entering a room is blocked while the voice-call floating view is showing.
      if (FloatChatViewManager.isFloatViewVisible) {
         ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
      } else {
         if (FloatRoomViewManager.isFloatViewVisible) {
            // The argument is true only when the target uid differs from the floating room's
            // current uid.
            FloatRoomViewManager.closeFloatView(!bean.getUid().equals(FloatRoomViewManager.mCurUid));
         }

         StatisticValue.getInstance().clearWatchid();
         SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
         simpleRoomBean.setRid(bean.getRid());
         simpleRoomBean.setUid(bean.getUid());
         // context must be an Activity, or this cast throws.
         IntentUtils.gotoRoomForOutsideRoom((Activity)adapter.context, simpleRoomBean);
      }
   }

   final FollowUserAdapter adapter;
   final FollowUserBean bean;
}
