/*
 * Sends gifts from GiftAnimQueue to one of two renderers. H5 gifts load in the web view, and
 * native gifts become scenes in the special animation control. After handing a gift off, each path
 * marks the queue as dispatching that kind. isShowAnim reports false while mPauseAnimation is set.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.common.room.gift.GiftPoseFactory;
import cn.v6.garnetro.utils.GiftAnimQueue;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.constants.GiftIdConstants;

final class RadioActivity$16 implements GiftAnimQueue.Callback {
    final RadioActivity activity;

    RadioActivity$16(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showH5Gift(Gift avaGift) {
        // Without a web view the gift is neither loaded nor marked as dispatching.
        if (this.activity.mGiftWebview != null) {
            this.activity.mGiftWebview.loadGift(avaGift);
            this.activity.mGiftAnimQueue.setH5Disptaching();
        }
    }

    @Override
    public final void showNativeGift(Gift avaGift) {
        // If mSpecialAnimControl is null, the gift is not shown and the queue is not marked.
        if (this.activity.mSpecialAnimControl != null) {
            // Gifts of gtype "1" that are not in FIREWORKS_IDS get a scene built with
            // GiftPoseFactory, while fireworks and all other gtypes use the plain scene.
            // getGtype() must not return null here.
            if (avaGift.getGtype().equals("1") && !GiftIdConstants.FIREWORKS_IDS.contains(avaGift.getId())) {
                this.activity.mSpecialAnimControl.addAnimScene(avaGift, new GiftPoseFactory());
                if (this.activity.mGiftAnimQueue != null) {
                    this.activity.mGiftAnimQueue.setNativeDisptaching();
                }
            } else {
                this.activity.mSpecialAnimControl.addAnimScene(avaGift);
                if (this.activity.mGiftAnimQueue != null) {
                    this.activity.mGiftAnimQueue.setNativeDisptaching();
                }
            }
        }
    }

    @Override
    public final boolean isShowAnim() {
        return !this.activity.mPauseAnimation;
    }
}
