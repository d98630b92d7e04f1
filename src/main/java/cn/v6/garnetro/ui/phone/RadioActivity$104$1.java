/*
 * Shows the opponent's dragon_ball_<index> drawable on otherAnimImage, looked up by name in the
 * app package, after stopping any frame animation running there.
 */
package cn.v6.garnetro.ui.phone;

import android.graphics.drawable.AnimationDrawable;

class RadioActivity$104$1 implements Runnable {
    final RadioActivity$104 owner;

    @Override
    public void run() {
        if (this.owner.activity.otherAnimImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable)this.owner.activity.otherAnimImage.getDrawable()).stop();
        }

        // For index 2 the lookup name is dragon_ball_2. A name with no resource resolves to id 0,
        // and getDrawable then throws.
        this.owner.activity.otherAnimImage.setImageDrawable(this.owner.activity.getResources().getDrawable(this.owner.activity.getResources().getIdentifier("dragon_ball_" + this.owner.index, "drawable", this.owner.activity.getPackageName())));
    }

    RadioActivity$104$1(RadioActivity$104 owner) {
        this.owner = owner;
    }
}
