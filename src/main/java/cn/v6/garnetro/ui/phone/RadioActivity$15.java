/*
 * Follows the web-based gift animation's lifecycle. Start shows the clean button, completion marks
 * the H5 gift done in the queue and hides the button, and restart clears the loaded animation.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.phone.GiftWebview;

final class RadioActivity$15 implements GiftWebview.Callback {
    final RadioActivity activity;

    RadioActivity$15(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void animStart() {
        this.activity.showGiftCleanButton(false);
    }

    @Override
    public final void animCount(int total, int remain) {
    }

    @Override
    public final void animComplete() {
        this.activity.mGiftAnimQueue.completeH5();
        this.activity.hideGiftCleanButton(false);
    }

    @Override
    public final void animReStart() {
        this.activity.mGiftWebview.cleanLoadGiftAnimation();
    }

    @Override
    public final void animTimeout() {
        // A timeout takes the same path as completion and also shows a toast saying the gift load
        // timed out.
        this.activity.mGiftAnimQueue.completeH5();
        ToastUtils.showToast("礼物加载超时!");
        this.activity.hideGiftCleanButton(false);
    }

    @Override
    public final void animError(String paramsValue) {
    }
}
