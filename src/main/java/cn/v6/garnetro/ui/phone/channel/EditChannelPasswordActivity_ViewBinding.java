/*
 * Copies EditChannelPasswordActivity's views into its fields and routes clicks on the switch, the
 * change-password text, and the back container to its onClick. Each lookup is required, so source
 * must already hold the inflated layout with matching ids and types. The three click views are
 * kept so unbind can clear their listeners. unbind also sets the activity fields and target to
 * null, so calling it again throws.
 */
package cn.v6.garnetro.ui.phone.channel;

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

public class EditChannelPasswordActivity_ViewBinding<T extends EditChannelPasswordActivity> implements Unbinder {
  /**
   * Set to null in unbind; that null marks the binding as already cleared.
   */
  protected T target;

  private View viewSwitchPassword;

  private View viewChangePassword;

  private View viewBack;

  @UiThread
  public EditChannelPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    // tv_right is bound as a field only and gets no listener here, unlike in the member screen's
    // binding.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.title_container = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'title_container'", RelativeLayout.class);
    // iv_switch_password is both a field and a click source, so one lookup feeds the cast, the
    // saved reference, and the listener.
    view = Utils.findRequiredView(source, R.id.iv_switch_password, "field 'iv_switch_password' and method 'onClick'");
    target.iv_switch_password = Utils.castView(view, R.id.iv_switch_password, "field 'iv_switch_password'", ImageView.class);
    viewSwitchPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.password_container = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'password_container'", RelativeLayout.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    // tv_change_password has no activity field, only a listener, so unbind clears its listener but
    // has no target field to null.
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onClick'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
    viewBack = view;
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
    // Guards against unbinding twice; past this point each saved click View is expected to be
    // non-null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.tv_right = null;
    target.title_container = null;
    target.iv_switch_password = null;
    target.password_container = null;
    target.tv_password = null;

    viewSwitchPassword.setOnClickListener(null);
    viewSwitchPassword = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
