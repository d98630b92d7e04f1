/*
 * Connects IntegralDetailActivity's view fields to views found under source and sends clicks on
 * four of them to the activity's onClick; unbind undoes both. The constructor runs on the UI
 * thread with the inflated root as source. Each lookup throws if the id is missing, and the typed
 * ones also throw if the view has another class. The four clickable views are kept in private
 * fields so unbind can detach their listeners after releasing the target. unbind works once; a
 * second call throws.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IntegralDetailActivity_ViewBinding<T extends IntegralDetailActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * backView and the three fields below keep the clickable views so unbind can remove their
   * listeners without looking them up again.
   */
  private View backView;

  private View rightImageView;

  private View tongjiView;

  private View rankContainerView;

  @UiThread
  public IntegralDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception for a missing id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back' and method 'onClick'");
    target.iv_common_trans_back = Utils.castView(view, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    backView = view;
    // All four clickable views call the same target.onClick, which has to tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_title_right_image, "field 'tv_common_title_right_image' and method 'onClick'");
    target.tv_common_title_right_image = Utils.castView(view, R.id.tv_common_title_right_image, "field 'tv_common_title_right_image'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_rank_num = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tv_rank_num'", TextView.class);
    target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tv_all_num'", TextView.class);
    target.tv_today_num = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tv_today_num'", TextView.class);
    target.tv_sing_day_num = Utils.findRequiredViewAsType(source, R.id.tv_sing_day_num, "field 'tv_sing_day_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tongji, "field 'tv_tongji' and method 'onClick'");
    target.tv_tongji = Utils.castView(view, R.id.tv_tongji, "field 'tv_tongji'", TextView.class);
    tongjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.home_indicator, "field 'vpContainer'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.integral_appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    // rank_container has a click handler but no field on the activity, so it is only looked up and
    // never cast.
    view = Utils.findRequiredView(source, R.id.rank_container, "method 'onClick'");
    rankContainerView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.tv_common_title_right_image = null;
    target.tv_rank_num = null;
    target.tv_all_num = null;
    target.tv_today_num = null;
    target.tv_sing_day_num = null;
    target.tv_tongji = null;
    target.vpContainer = null;
    target.viewpager = null;
    target.appBarLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity through the anonymous listeners.
    backView.setOnClickListener(null);
    backView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    tongjiView.setOnClickListener(null);
    tongjiView = null;
    rankContainerView.setOnClickListener(null);
    rankContainerView = null;
  }
}
