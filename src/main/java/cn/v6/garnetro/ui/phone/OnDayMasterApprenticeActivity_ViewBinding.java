/*
 * Binds the views of an OnDayMasterApprenticeActivity layout into the activity's fields and sends
 * clicks on three views to its onClick(View). The constructor looks up each view in source by id,
 * casts it to the field's type and stores it on target. It keeps the three clickable views in
 * private fields so unbind can detach their listeners. unbind reverses the binding once after
 * construction: it nulls every bound field, clears the listeners and drops target, and a second
 * call throws.
 */
package cn.v6.garnetro.ui.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

public class OnDayMasterApprenticeActivity_ViewBinding<T extends OnDayMasterApprenticeActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that it
   * already ran.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in
   * target.iv_to_message.
   */
  private View viewToMessage;

  private View viewBack;

  private View viewOneDayMaster;

  @UiThread
  public OnDayMasterApprenticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the quoted field, if the id is absent
    // from source or the view is not of the given class, so a layout that drops or retypes one of
    // these views fails here.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'mTitleTV'", TextView.class);
    target.iv_user_spic = Utils.findRequiredViewAsType(source, R.id.iv_user_spic, "field 'iv_user_spic'", SimpleDraweeView.class);
    target.rl_animaton_heart = Utils.findRequiredViewAsType(source, R.id.rl_animaton_heart, "field 'rl_animaton_heart'", RelativeLayout.class);
    target.rl_one_day_content_view = Utils.findRequiredViewAsType(source, R.id.rl_one_day_content_view, "field 'rl_one_day_content_view'", RelativeLayout.class);
    target.iv_user_spic_me = Utils.findRequiredViewAsType(source, R.id.iv_user_spic_me, "field 'iv_user_spic_me'", SimpleDraweeView.class);
    target.iv_user_spic_other = Utils.findRequiredViewAsType(source, R.id.iv_user_spic_other, "field 'iv_user_spic_other'", SimpleDraweeView.class);
    target.tv_master_mate_num = Utils.findRequiredViewAsType(source, R.id.tv_master_mate_num, "field 'tv_master_mate_num'", TextView.class);
    target.tv_one_day_xingzuo = Utils.findRequiredViewAsType(source, R.id.tv_one_day_xingzuo, "field 'tv_one_day_xingzuo'", TextView.class);
    target.tv_one_day_interest = Utils.findRequiredViewAsType(source, R.id.tv_one_day_interest, "field 'tv_one_day_interest'", TextView.class);
    target.tv_one_day_meet_num = Utils.findRequiredViewAsType(source, R.id.tv_one_day_meet_num, "field 'tv_one_day_meet_num'", TextView.class);
    target.tv_one_day_follow = Utils.findRequiredViewAsType(source, R.id.tv_one_day_follow, "field 'tv_one_day_follow'", TextView.class);
    target.iv_user_spic_other_1 = Utils.findRequiredViewAsType(source, R.id.iv_user_spic_other_1, "field 'iv_user_spic_other_1'", SimpleDraweeView.class);
    target.tv_other_user_alias = Utils.findRequiredViewAsType(source, R.id.tv_other_user_alias, "field 'tv_other_user_alias'", TextView.class);
    target.tv_other_user_sign = Utils.findRequiredViewAsType(source, R.id.tv_other_user_sign, "field 'tv_other_user_sign'", TextView.class);
    // iv_to_message is both a bound field and a click source, so it is fetched untyped first and
    // then cast for the field, and the same reference is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_to_message, "field 'iv_to_message' and method 'onClick'");
    target.iv_to_message = Utils.castView(view, R.id.iv_to_message, "field 'iv_to_message'", ImageView.class);
    viewToMessage = view;
    // The debouncing listener ignores repeated clicks that arrive before the next frame and then
    // calls the activity's single onClick(View), which has to tell the three sources apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_one_day_master_tips3 = Utils.findRequiredViewAsType(source, R.id.tv_one_day_master_tips3, "field 'tv_one_day_master_tips3'", TextView.class);
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.master_animation_view, "field 'lottieView'", LottieAnimationView.class);
    // The back and one-day-master rows are not stored on target; they only forward clicks, so the
    // activity sees them only as onClick's argument.
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one_day_master, "method 'onClick'");
    viewOneDayMaster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call sets this.target to null at its end, so any later call throws here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTV = null;
    target.iv_user_spic = null;
    target.rl_animaton_heart = null;
    target.rl_one_day_content_view = null;
    target.iv_user_spic_me = null;
    target.iv_user_spic_other = null;
    target.tv_master_mate_num = null;
    target.tv_one_day_xingzuo = null;
    target.tv_one_day_interest = null;
    target.tv_one_day_meet_num = null;
    target.tv_one_day_follow = null;
    target.iv_user_spic_other_1 = null;
    target.tv_other_user_alias = null;
    target.tv_other_user_sign = null;
    target.iv_to_message = null;
    target.tv_one_day_master_tips3 = null;
    target.lottieView = null;

    // Each anonymous listener captures target, so removing it from its view before dropping the
    // reference leaves the views no longer holding the activity.
    viewToMessage.setOnClickListener(null);
    viewToMessage = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOneDayMaster.setOnClickListener(null);
    viewOneDayMaster = null;

    this.target = null;
  }
}
