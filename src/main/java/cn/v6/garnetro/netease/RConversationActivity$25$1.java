/*
 * Applies the state-to-image mapping to otherAnim on the UI thread: any running frame animation is
 * stopped first, then a still image replaces it.
 */
package cn.v6.garnetro.netease;

import android.graphics.drawable.AnimationDrawable;

import cn.v6.garnetro.R;

class RConversationActivity$25$1
  implements Runnable
{
  final RConversationActivity$25 parent;

  RConversationActivity$25$1(RConversationActivity$25 param25)
  {
    this.parent = param25;
  }

  @Override
  public void run()
  {
    if ((this.parent.activity.otherAnim.getDrawable() instanceof AnimationDrawable)) {
      ((AnimationDrawable)this.parent.activity.otherAnim.getDrawable()).stop();
    }
    // State 1 gives jsb_s, 2 gives jsb_j, and 3 or any other value keeps the default jsb_b.
    int i = R.drawable.jsb_b;
    if (1 == this.parent.state) {
      i = R.drawable.jsb_s;
    } else if (2 == this.parent.state) {
      i = R.drawable.jsb_j;
    } else if (3 == this.parent.state) {
      i = R.drawable.jsb_b;
    }
    this.parent.activity.otherAnim.setImageResource(i);
  }
}
