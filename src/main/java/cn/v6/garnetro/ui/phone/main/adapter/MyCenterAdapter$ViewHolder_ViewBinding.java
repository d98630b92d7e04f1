/*
 * Copies the twelve views of one four-cell grid row (a container, a title and a red-dot image per
 * cell) from an item view into the matching MyCenterAdapter.ViewHolder fields, and later clears
 * them. The constructor takes the holder and the row's root view and fills every field at once;
 * unbind then releases those views and may run only once per binding.
 */
package cn.v6.garnetro.ui.phone.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class MyCenterAdapter$ViewHolder_ViewBinding<T extends MyCenterAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each lookup searches source by id and casts to the expected widget class; if a view is
   * missing, Utils.findRequiredViewAsType fails with a message built from the quoted field name,
   * so a layout lacking any of these ids cannot be bound.
   */
  @UiThread
  public MyCenterAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_my_center_one, "field 'layoutOne'", RelativeLayout.class);
    target.tvOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_center_label_one, "field 'tvOneTitle'", TextView.class);
    target.ivOneRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_my_center_label_one_red, "field 'ivOneRedPoint'", ImageView.class);
    target.layoutSecond = Utils.findRequiredViewAsType(source, R.id.layout_my_center_second, "field 'layoutSecond'", RelativeLayout.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_center_label_second, "field 'tvSecondTitle'", TextView.class);
    target.ivSecondRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_my_center_label_second_red, "field 'ivSecondRedPoint'", ImageView.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_my_center_three, "field 'layoutThree'", RelativeLayout.class);
    target.tvThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_center_label_three, "field 'tvThreeTitle'", TextView.class);
    target.ivThreeRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_my_center_label_three_red, "field 'ivThreeRedPoint'", ImageView.class);
    target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_my_center_four, "field 'layoutFour'", RelativeLayout.class);
    target.tvFourTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_center_label_four, "field 'tvFourTitle'", TextView.class);
    target.ivFourRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_my_center_label_four_red, "field 'ivFourRedPoint'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it. Nulling each field makes the holder drop its view
   * references, and clearing this.target last makes any later call throw the IllegalStateException
   * below.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutOne = null;
    target.tvOneTitle = null;
    target.ivOneRedPoint = null;
    target.layoutSecond = null;
    target.tvSecondTitle = null;
    target.ivSecondRedPoint = null;
    target.layoutThree = null;
    target.tvThreeTitle = null;
    target.ivThreeRedPoint = null;
    target.layoutFour = null;
    target.tvFourTitle = null;
    target.ivFourRedPoint = null;

    this.target = null;
  }
}
