/*
 * Finds each view the activity declares by id, casts it to the field's type and stores it on the
 * target. It also wires four clickable views to the activity's onClick through debouncing
 * listeners. The constructor must run after the layout is set, because every lookup is required
 * and fails when an id is missing. unbind then clears the fields and listeners, and it works only
 * once.
 */
package cn.v6.garnetro.ui.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class SignContractDetailsActivity_ViewBinding<T extends SignContractDetailsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null to mark the binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, even for views that
   * have no field on the activity.
   */
  private View shouyiView;

  private View titleRightView;

  private View backView;

  private View nameListView;

  @UiThread
  public SignContractDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it appears in the error
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_shouyi, "field 'tv_shouyi' and method 'onClick'");
    target.tv_shouyi = Utils.castView(view, R.id.tv_shouyi, "field 'tv_shouyi'", TextView.class);
    shouyiView = view;
    // The debouncing listener drops a click that follows another in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    target.tv_income_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tv_income_total_num'", TextView.class);
    target.tv_today_income = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tv_today_income'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_title_right_image, "field 'tv_common_title_right_image' and method 'onClick'");
    target.tv_common_title_right_image = Utils.castView(view, R.id.tv_common_title_right_image, "field 'tv_common_title_right_image'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_no_content = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rl_no_content'", LinearLayout.class);
    target.rl_sing_view = Utils.findRequiredViewAsType(source, R.id.rl_sing_view, "field 'rl_sing_view'", RelativeLayout.class);
    target.rl_sign_title = Utils.findRequiredViewAsType(source, R.id.rl_sign_title, "field 'rl_sign_title'", RelativeLayout.class);
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.sign_pullrefreshlayout, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    // The back and name-list views have no field on the activity; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_name_list, "method 'onClick'");
    nameListView = view;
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
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_shouyi = null;
    target.tv_common_trans_title = null;
    target.tv_income_total_num = null;
    target.tv_today_income = null;
    target.tv_common_title_right_image = null;
    target.rl_no_content = null;
    target.rl_sing_view = null;
    target.rl_sign_title = null;
    target.pullToRefreshRecyclerView = null;

    // Removing the listeners means these views no longer reference the activity through the click
    // handlers.
    shouyiView.setOnClickListener(null);
    shouyiView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
    nameListView.setOnClickListener(null);
    nameListView = null;

    this.target = null;
  }
}
