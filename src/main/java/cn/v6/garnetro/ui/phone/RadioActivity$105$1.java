/*
 * Shows the opponent's still image on otherAnimImage, using the same type mapping as the player
 * side, once any running frame animation has been stopped.
 */
package cn.v6.garnetro.ui.phone;

import android.graphics.drawable.AnimationDrawable;

import cn.v6.garnetro.R;

class RadioActivity$105$1 implements Runnable {
    final RadioActivity$105 owner;

    @Override
    public void run() {
        if (this.owner.activity.otherAnimImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable)this.owner.activity.otherAnimImage.getDrawable()).stop();
        }

        // Type 1 gives jsb_s, 2 gives jsb_j, and 3 or any other value falls back to jsb_b, so an
        // out-of-range type still shows an image.
        int imageRes;
        if (1 == this.owner.type) {
            imageRes = R.drawable.jsb_s;
        } else if (2 == this.owner.type) {
            imageRes = R.drawable.jsb_j;
        } else if (3 == this.owner.type) {
            imageRes = R.drawable.jsb_b;
        } else {
            imageRes = R.drawable.jsb_b;
        }

        this.owner.activity.otherAnimImage.setImageResource(imageRes);
    }

    RadioActivity$105$1(RadioActivity$105 owner) {
        this.owner = owner;
    }
}
