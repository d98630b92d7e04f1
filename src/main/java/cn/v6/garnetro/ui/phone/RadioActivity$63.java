/*
 * Responds to any event, whatever its type or tag. It opens the car team creation dialog when
 * canDriving is set and shows a no-permission toast otherwise.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.utils.ToastUtils;

class RadioActivity$63 implements EventObserver {
    final RadioActivity this$0;

    RadioActivity$63(RadioActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onEventChange(Object object, String tag) {
        if (this.this$0.canDriving) {
            this.this$0.showCreateCarTeamDialog();
        } else {
            ToastUtils.showToast("您暂无权限开车~");
        }
    }
}
