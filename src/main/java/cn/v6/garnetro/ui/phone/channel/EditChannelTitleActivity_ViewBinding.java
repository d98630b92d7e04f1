/*
 * Wires an EditChannelTitleActivity to its layout. The constructor looks up six views in the
 * source view and stores them in the activity's fields. It also attaches debounced click listeners
 * to the confirm text and to the back container. unbind reverses this by nulling the activity's
 * fields and detaching both listeners, and it may run only once per binding.
 */
package cn.v6.garnetro.ui.phone.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class EditChannelTitleActivity_ViewBinding<T extends EditChannelTitleActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's fields so that unbind can still remove the confirm listener after
   * tv_right on the activity has been nulled.
   */
  private View viewTvRight;

  /**
   * The back container has no field on the activity, so this reference is the only way unbind can
   * reach it to detach its listener.
   */
  private View viewRlCommonTransBack;

  @UiThread
  public EditChannelTitleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    // A required lookup throws if the id is absent from the layout, and the error names the field
    // and method from this description string.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClickConfirm'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
    target.title_container = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'title_container'", RelativeLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mEditText'", EditText.class);
    target.tv_text_num = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tv_text_num'", TextView.class);
    // The back container is bound only for its click, and onClickBack is called without the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClickBack'");
    viewRlCommonTransBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.tv_right = null;
    target.title_container = null;
    target.mEditText = null;
    target.tv_text_num = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewRlCommonTransBack.setOnClickListener(null);
    viewRlCommonTransBack = null;
    this.target = null;
  }
}
