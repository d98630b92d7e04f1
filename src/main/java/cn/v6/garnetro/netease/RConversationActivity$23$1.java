/*
 * Runs on the UI thread to freeze meAnim: any frame animation it shows is stopped, then a still
 * image chosen from the parent's state is set in its place.
 */
package cn.v6.garnetro.netease;

import android.graphics.drawable.AnimationDrawable;

import cn.v6.garnetro.R;

class RConversationActivity$23$1
  implements Runnable
{
  final RConversationActivity$23 parent;

  RConversationActivity$23$1(RConversationActivity$23 param23)
  {
    this.parent = param23;
  }

  @Override
  public void run()
  {
    // Stop the frames before swapping the drawable so the old animation stops cycling; a drawable
    // that is not an AnimationDrawable is simply replaced.
    if ((this.parent.activity.meAnim.getDrawable() instanceof AnimationDrawable)) {
      ((AnimationDrawable)this.parent.activity.meAnim.getDrawable()).stop();
    }
    // jsb_b is the default, so state 3 and any value outside 1 to 3 both end on jsb_b; for example
    // state 2 picks jsb_j.
    int i = R.drawable.jsb_b;
    if (1 == this.parent.state) {
      i = R.drawable.jsb_s;
    } else if (2 == this.parent.state) {
      i = R.drawable.jsb_j;
    } else if (3 == this.parent.state) {
      i = R.drawable.jsb_b;
    }
    this.parent.activity.meAnim.setImageResource(i);
  }
}
