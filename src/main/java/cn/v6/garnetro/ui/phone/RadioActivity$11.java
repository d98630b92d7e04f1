/*
 * Gives the animation surface its layout heights. In portrait the chat height is the public chat
 * height plus the radio_gift_margin_height dimension, so 600 plus 40 gives 640, and the gift
 * bottom is the public chat height alone. Both landscape values are 0.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.R;
import cn.v6.garnetro.surfaceanim.animinterface.IRoomParameter;
import cn.v6.garnetro.v6library.utils.DensityUtil;

final class RadioActivity$11 implements IRoomParameter {
    final RadioActivity activity;

    RadioActivity$11(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getChatHeightP() {
        return this.activity.getPublicChatHeight() + DensityUtil.getResourcesDimension(R.dimen.radio_gift_margin_height);
    }

    @Override
    public final int getChatHeightL() {
        return 0;
    }

    @Override
    public final int getGiftBottomHeightP() {
        return this.activity.getPublicChatHeight();
    }

    @Override
    public final int getGiftBottomHeightL() {
        return 0;
    }
}
