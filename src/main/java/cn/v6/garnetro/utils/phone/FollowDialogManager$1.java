package cn.v6.garnetro.utils.phone;

import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import io.reactivex.functions.Consumer;

/**
 * Timer callback. It checks the daily limit, then login, then room type and follow state.
 */
class FollowDialogManager$1 implements Consumer<Long> {
   final FollowDialogManager manager;
   FollowDialogManager$1(FollowDialogManager manager) {
      this.manager = manager;
   }
   public void accept(Long tick) throws Exception {
      this.checkFollowTimeout(tick);
   }
   public void checkFollowTimeout(Long tick) {
      if(!manager.isFollowCountBelowLimit()) {
         return;
      }
      //判断用户是否登录
      if(!UserInfoUtils.isLogin()) {
         return;
      }
      if(!manager.canShowFollowDialog()) {
         return;
      }
      // Marked before the live checks, so a later setInterrupt call can still show the prompt.
      manager.pendingShow = true;
      if(manager.timerRunning && !manager.activity.isFinishing() && !manager.interrupted && !Boolean.valueOf(manager.followStatus).booleanValue()) {
         manager.checkDialogShowStatus();
      }
   }
}
