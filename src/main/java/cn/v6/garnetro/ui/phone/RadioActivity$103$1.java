/*
 * Shows the player's still image on meAnimImage once any running frame animation has been stopped.
 */
package cn.v6.garnetro.ui.phone;

import android.graphics.drawable.AnimationDrawable;

import cn.v6.garnetro.R;

class RadioActivity$103$1 implements Runnable {
    final RadioActivity$103 owner;

    @Override
    public void run() {
        if (this.owner.activity.meAnimImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable)this.owner.activity.meAnimImage.getDrawable()).stop();
        }

        // Type 1 gives jsb_s, 2 gives jsb_j, and 3 or any other value gives jsb_b, so an unknown
        // type still shows an image.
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

        this.owner.activity.meAnimImage.setImageResource(imageRes);
    }

    RadioActivity$103$1(RadioActivity$103 owner) {
        this.owner = owner;
    }
}
