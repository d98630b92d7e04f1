/*
 * Plays the special entrance animation for a welcome bean on the UI thread. Nothing happens once
 * the activity is finishing or when enterContainer is null. The SpecialEnterManager is built
 * around that container on first use, so later welcomes reuse it.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.bean.RoomUpgradeMsg;
import cn.v6.garnetro.common.animation.entrance.SpecialEnterManager;
import cn.v6.garnetro.v6library.bean.WelcomeBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class RadioActivity$67 implements RxSchedulersUtil.UITask<RoomUpgradeMsg> {
    final RadioActivity this$0;
    final WelcomeBean val$welcome;

    RadioActivity$67(RadioActivity this$0, WelcomeBean welcomeBean) {
        this.this$0 = this$0;
        this.val$welcome = welcomeBean;
    }

    @Override
    public void doOnUIThread() {
        if (!this.this$0.isFinishing() && this.this$0.enterContainer != null) {
            if (this.this$0.specialEnterManager == null) {
                this.this$0.specialEnterManager = new SpecialEnterManager(this.this$0.enterContainer);
            }
            this.this$0.specialEnterManager.showAnimation(this.val$welcome);
        }
    }
}
