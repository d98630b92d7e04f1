/*
 * On the UI thread, stops any frame animation in otherAnim and shows the drawable named
 * dragon_ball_ followed by the parent's ballIndex.
 */
package cn.v6.garnetro.netease;

import android.graphics.drawable.AnimationDrawable;

class RConversationActivity$24$1
  implements Runnable
{
  final RConversationActivity$24 parent;

  RConversationActivity$24$1(RConversationActivity$24 param24)
  {
    this.parent = param24;
  }

  @Override
  public void run()
  {
    if ((this.parent.activity.otherAnim.getDrawable() instanceof AnimationDrawable)) {
      ((AnimationDrawable)this.parent.activity.otherAnim.getDrawable()).stop();
    }
    // The name is resolved at run time in the app package, so ballIndex 3 looks up dragon_ball_3;
    // an index with no such drawable makes getIdentifier return 0 and getDrawable throw
    // Resources.NotFoundException.
    this.parent.activity.otherAnim.setImageDrawable(this.parent.activity.getResources().getDrawable(this.parent.activity.getResources().getIdentifier("dragon_ball_" + this.parent.ballIndex, "drawable", this.parent.activity.getPackageName())));
  }
}
