/*
 * Binds the nine view fields of a NewUserSkillAdapter.SkillViewHolder to views found by id in one
 * inflated row, and clears them again on unbind. The constructor runs when the holder binds
 * itself. After unbind, the holder's view fields are null and must not be touched. Calling unbind
 * a second time throws, because the stored target is gone by then.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T is bounded to SkillViewHolder so the package-private view fields of the holder can be assigned
 * directly. The target is kept only so unbind can clear those fields later.
 */
public class NewUserSkillAdapter$SkillViewHolder_ViewBinding<T extends NewUserSkillAdapter.SkillViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewUserSkillAdapter$SkillViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row. The quoted field name ends up
    // in that exception's message.
    target.mSkillIcon = Utils.findRequiredViewAsType(source, R.id.skill_details_skill_icon, "field 'mSkillIcon'", SimpleDraweeView.class);
    target.mTvLevelIntro = Utils.findRequiredViewAsType(source, R.id.tv_new_skill_level_intro, "field 'mTvLevelIntro'", TextView.class);
    target.mTvRecevice = Utils.findRequiredViewAsType(source, R.id.skill_details_skill_recevie, "field 'mTvRecevice'", TextView.class);
    target.mTvSkillVoice = Utils.findRequiredViewAsType(source, R.id.skill_details_skill_voice, "field 'mTvSkillVoice'", TextView.class);
    target.mLayoutSkillVoice = Utils.findRequiredViewAsType(source, R.id.skill_details_skill_voice_layout, "field 'mLayoutSkillVoice'", RelativeLayout.class);
    target.mIvUserTag = Utils.findRequiredViewAsType(source, R.id.tv_new_skill_user_tag, "field 'mIvUserTag'", SimpleDraweeView.class);
    target.tvSkillPrice = Utils.findRequiredViewAsType(source, R.id.skill_details_skill_price, "field 'tvSkillPrice'", TextView.class);
    // vLine is only hidden or shown, so it is looked up as a plain View with no type check.
    target.vLine = Utils.findRequiredView(source, R.id.skill_details_skill_line, "field 'vLine'");
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_skill_details_order, "field 'tvOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so the null check and the field clearing below use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSkillIcon = null;
    target.mTvLevelIntro = null;
    target.mTvRecevice = null;
    target.mTvSkillVoice = null;
    target.mLayoutSkillVoice = null;
    target.mIvUserTag = null;
    target.tvSkillPrice = null;
    target.vLine = null;
    target.tvOrder = null;

    // Dropping the target is what makes a repeated unbind fail at the null check above.
    this.target = null;
  }
}
