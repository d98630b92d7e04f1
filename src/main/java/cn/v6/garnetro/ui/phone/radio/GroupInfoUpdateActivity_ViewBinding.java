/*
 * Binds the views of a group info editing screen from a source view into fields of the target
 * activity, and sends taps on the back button and the right-hand title bar text to the target's
 * clickView. Only those two views get listeners and matching private fields. unbind clears the
 * eight target fields, detaches both listeners and drops the target, and it throws if called
 * again.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class GroupInfoUpdateActivity_ViewBinding<T extends GroupInfoUpdateActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View titleBarRightView;

  /**
   * Every lookup is required, so a missing id or a view of another type makes the Utils call
   * throw, naming the field in its message.
   */
  @UiThread
  public GroupInfoUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredView(source, R.id.ll_common_title, "field 'titleBarView'");
    view = Utils.findRequiredView(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back' and method 'clickView'");
    target.iv_common_trans_back = Utils.castView(view, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    // Uses the same clickView as the back button, so the target tells the two apart by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvTitleBarRight' and method 'clickView'");
    target.tvTitleBarRight = Utils.castView(view, R.id.tv_right, "field 'tvTitleBarRight'", TextView.class);
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The two text inputs, the tag list and the update layout are bound without listeners. They
    // need no private field, and unbind only clears their target fields.
    target.etGroupTitle = Utils.findRequiredViewAsType(source, R.id.et_group_chat_title, "field 'etGroupTitle'", EditText.class);
    target.etGroupTip = Utils.findRequiredViewAsType(source, R.id.et_group_chat_tip, "field 'etGroupTip'", EditText.class);
    target.rvGroupTag = Utils.findRequiredViewAsType(source, R.id.rv_group_chat_tag, "field 'rvGroupTag'", RecyclerView.class);
    target.layoutUpdateView = Utils.findRequiredViewAsType(source, R.id.group_chat_update_layout, "field 'layoutUpdateView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than touching the already nulled
    // listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarView = null;
    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.tvTitleBarRight = null;
    target.etGroupTitle = null;
    target.etGroupTip = null;
    target.rvGroupTag = null;
    target.layoutUpdateView = null;

    // The listeners capture target, so they are removed before the references are dropped.
    backView.setOnClickListener(null);
    backView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;

    this.target = null;
  }
}
