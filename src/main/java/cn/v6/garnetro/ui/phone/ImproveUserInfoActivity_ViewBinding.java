/*
 * Binds the profile-completion screen's views into the activity's fields and sends clicks from
 * five of them to the activity's single click(View) method. The constructor looks up each view by
 * id in the source view, checks its type and assigns it. For the five clickable views it also
 * keeps the view in a private field and attaches a listener. unbind() reverses all of this and may
 * run only once per binding, because it clears target last and later calls throw.
 */
package cn.v6.garnetro.ui.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T lets the same binding serve ImproveUserInfoActivity or a subclass; the constructor writes to
 * the activity's fields directly.
 */
public class ImproveUserInfoActivity_ViewBinding<T extends ImproveUserInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here as the sign that the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * This and the next four view fields exist only so that unbind() can detach the click listeners;
   * each holds the same object as the matching activity field, except birthdayView, which has
   * none.
   */
  private View spicView;

  private View boyView;

  private View girlView;

  private View commitView;

  private View birthdayView;

  /**
   * Each findRequiredView and findRequiredViewAsType call fails with an exception carrying the
   * quoted field description if the id is absent from source or the view has another type, so the
   * layout must contain every id below.
   */
  @UiThread
  public ImproveUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view, so the cast field, the saved view and the
    // listener all refer to the same object.
    View view;
    view = Utils.findRequiredView(source, R.id.dv_user_spic, "field 'mSpicIV' and method 'click'");
    target.mSpicIV = Utils.castView(view, R.id.dv_user_spic, "field 'mSpicIV'", SimpleDraweeView.class);
    spicView = view;
    view.setOnClickListener(new SpicClickListener(this, target));
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_user_alias, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_user_sex_boy, "field 'mBoyIV' and method 'click'");
    target.mBoyIV = Utils.castView(view, R.id.iv_user_sex_boy, "field 'mBoyIV'", ImageView.class);
    boyView = view;
    view.setOnClickListener(new BoyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_user_sex_girl, "field 'mGirlIV' and method 'click'");
    target.mGirlIV = Utils.castView(view, R.id.iv_user_sex_girl, "field 'mGirlIV'", ImageView.class);
    girlView = view;
    view.setOnClickListener(new GirlClickListener(this, target));
    target.mHintSexTV = Utils.findRequiredViewAsType(source, R.id.tv_select_sex_hint, "field 'mHintSexTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_improve_info_commit, "field 'mCommitTV' and method 'click'");
    target.mCommitTV = Utils.castView(view, R.id.tv_improve_info_commit, "field 'mCommitTV'", TextView.class);
    commitView = view;
    view.setOnClickListener(new CommitClickListener(this, target));
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'mTitleTV'", TextView.class);
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'mBackIV'", ImageView.class);
    target.prorgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'prorgessBar'", MyLoadingProrgessBar.class);
    target.mStep1View = Utils.findRequiredViewAsType(source, R.id.rl_user_info_step1, "field 'mStep1View'", LinearLayout.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.tv_edit_birthday, "field 'mBirthday'", TextView.class);
    target.mAgeTV = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mAgeTV'", TextView.class);
    target.mXingzuoTV = Utils.findRequiredViewAsType(source, R.id.tv_user_xingzuo, "field 'mXingzuoTV'", TextView.class);
    // This row only carries a click handler and no field, so birthdayView is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.rl_improve_birthday, "method 'click'");
    birthdayView = view;
    view.setOnClickListener(new BirthdayClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() lands here, since the first one nulled target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpicIV = null;
    target.mEditText = null;
    target.mBoyIV = null;
    target.mGirlIV = null;
    target.mHintSexTV = null;
    target.mCommitTV = null;
    target.mTitleTV = null;
    target.mBackIV = null;
    target.prorgessBar = null;
    target.mStep1View = null;
    target.mBirthday = null;
    target.mAgeTV = null;
    target.mXingzuoTV = null;

    // Listeners hold the activity; removing them stops views that outlive the binding from keeping
    // it reachable.
    spicView.setOnClickListener(null);
    spicView = null;
    boyView.setOnClickListener(null);
    boyView = null;
    girlView.setOnClickListener(null);
    girlView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;

    // Done last so that the guard at the top rejects any repeated call.
    this.target = null;
  }

  /**
   * The base class filters out rapid repeat clicks before doClick runs.
   */
  static class SpicClickListener extends DebouncingOnClickListener {
    final ImproveUserInfoActivity_ViewBinding binding;

    final ImproveUserInfoActivity target;

    SpicClickListener(ImproveUserInfoActivity_ViewBinding binding,
        ImproveUserInfoActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      // All five listeners call the same click(View), so the view passed on is the only thing that
      // tells the activity which control was tapped.
      this.target.click(view);
    }
  }

  /**
   * Same forwarding as SpicClickListener, for the boy sex icon.
   */
  static class BoyClickListener extends DebouncingOnClickListener {
    final ImproveUserInfoActivity_ViewBinding binding;

    final ImproveUserInfoActivity target;

    BoyClickListener(ImproveUserInfoActivity_ViewBinding binding,
        ImproveUserInfoActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.click(view);
    }
  }

  /**
   * Same forwarding, for the girl sex icon.
   */
  static class GirlClickListener extends DebouncingOnClickListener {
    final ImproveUserInfoActivity_ViewBinding binding;

    final ImproveUserInfoActivity target;

    GirlClickListener(ImproveUserInfoActivity_ViewBinding binding,
        ImproveUserInfoActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.click(view);
    }
  }

  /**
   * Same forwarding, for the commit text.
   */
  static class CommitClickListener extends DebouncingOnClickListener {
    final ImproveUserInfoActivity_ViewBinding binding;

    final ImproveUserInfoActivity target;

    CommitClickListener(ImproveUserInfoActivity_ViewBinding binding,
        ImproveUserInfoActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.click(view);
    }
  }

  /**
   * Same forwarding, for the birthday row, which has no activity field of its own.
   */
  static class BirthdayClickListener extends DebouncingOnClickListener {
    final ImproveUserInfoActivity_ViewBinding binding;

    final ImproveUserInfoActivity target;

    BirthdayClickListener(ImproveUserInfoActivity_ViewBinding binding,
        ImproveUserInfoActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.click(view);
    }
  }
}
