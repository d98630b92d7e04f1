/*
 * Shows the player's dragon_ball_<index> drawable on meAnimImage, looked up by name in the app
 * package, after stopping any frame animation running there.
 */
package cn.v6.garnetro.ui.phone;

import android.graphics.drawable.AnimationDrawable;

class RadioActivity$102$1 implements Runnable {
    final RadioActivity$102 owner;

    @Override
    public void run() {
        if (this.owner.activity.meAnimImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable)this.owner.activity.meAnimImage.getDrawable()).stop();
        }

        // For index 4 the lookup name is dragon_ball_4. A name with no resource resolves to id 0,
        // and getDrawable then throws.
        this.owner.activity.meAnimImage.setImageDrawable(this.owner.activity.getResources().getDrawable(this.owner.activity.getResources().getIdentifier("dragon_ball_" + this.owner.index, "drawable", this.owner.activity.getPackageName())));
    }

    RadioActivity$102$1(RadioActivity$102 owner) {
        this.owner = owner;
    }
}
