/*
 * Maps animation draw states to the gift clean button. State 1 shows it, while states 2 and 3 hide
 * it and report the native animation complete to the gift queue when one exists. Other states are
 * ignored.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.surfaceanim.animinterface.IOnAnimDrawListener;

final class RadioActivity$13 implements IOnAnimDrawListener {
    final RadioActivity activity;

    RadioActivity$13(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawState(int state) {
        switch(state) {
            case 1:
                this.activity.showGiftCleanButton(false);
                break;
            case 2:
            case 3:
                this.activity.hideGiftCleanButton(false);
                if (this.activity.mGiftAnimQueue != null) {
                    this.activity.mGiftAnimQueue.completeNative();
                }
        }

    }
}
