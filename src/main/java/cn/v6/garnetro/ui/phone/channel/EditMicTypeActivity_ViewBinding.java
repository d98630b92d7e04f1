/*
 * Connects an EditMicTypeActivity to its layout. The constructor stores six views in the
 * activity's fields. It routes clicks on the confirm text, both option rows and the back container
 * to the activity's single onClick, which tells them apart by view id. The listeners are
 * debounced, so rapid repeat taps are dropped. unbind nulls the fields, detaches all four
 * listeners and clears the target, after which it cannot be called again.
 */
package cn.v6.garnetro.ui.phone.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class EditMicTypeActivity_ViewBinding<T extends EditMicTypeActivity> implements Unbinder {
  protected T target;

  /**
   * These four references exist so that unbind can detach each listener, because the option rows
   * and back container have no field on the activity.
   */
  private View viewTvRight;

  private View viewFreeContainer;

  private View viewManagerContainer;

  private View viewRlCommonTransBack;

  @UiThread
  public EditMicTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    // The confirm view is looked up once and used both for the tv_right field and for a click
    // listener; a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_container = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'title_container'", RelativeLayout.class);
    target.checkbox_free = Utils.findRequiredViewAsType(source, R.id.checkbox_free, "field 'checkbox_free'", CheckBox.class);
    target.checkbox_manager = Utils.findRequiredViewAsType(source, R.id.checkbox_manager, "field 'checkbox_manager'", CheckBox.class);
    // Each option row must also be present in the layout or the lookup throws, even though no
    // field is stored for it.
    view = Utils.findRequiredView(source, R.id.free_container, "method 'onClick'");
    viewFreeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_container, "method 'onClick'");
    viewManagerContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
    viewRlCommonTransBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared as the final step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.tv_right = null;
    target.title_container = null;
    target.checkbox_free = null;
    target.checkbox_manager = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewFreeContainer.setOnClickListener(null);
    viewFreeContainer = null;
    viewManagerContainer.setOnClickListener(null);
    viewManagerContainer = null;
    viewRlCommonTransBack.setOnClickListener(null);
    viewRlCommonTransBack = null;
    this.target = null;
  }
}
