/*
 * Fills ChannelRankActivity's view fields from views found by id in a source view, and sends
 * clicks on the back button and the three tab views to clickView. The constructor does every
 * lookup at once. unbind reverses this by clearing the target's fields, detaching the four click
 * listeners and dropping the target, so a second unbind throws. Each required lookup fails with an
 * error naming the quoted field when its id is missing or the view has the wrong type.
 */
package cn.v6.garnetro.ui.phone.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ChannelRankActivity_ViewBinding<T extends ChannelRankActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The four clickable views are kept here so that unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View viewBack;

  private View viewTodayRank;

  private View viewLatelySevenRank;

  private View viewLately30Rank;

  @UiThread
  public ChannelRankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that take both a field and a click handler are found with findRequiredView and then
    // cast, and the view is kept in the local variable so the listener can be attached to it.
    view = Utils.findRequiredView(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back' and method 'clickView'");
    target.iv_common_trans_back = Utils.castView(view, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step.
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_today_rank, "field 'tvTodayRank' and method 'clickView'");
    target.tvTodayRank = Utils.castView(view, R.id.tv_today_rank, "field 'tvTodayRank'", TextView.class);
    viewTodayRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lately_seven_rank, "field 'tvLatelySevenRank' and method 'clickView'");
    target.tvLatelySevenRank = Utils.castView(view, R.id.tv_lately_seven_rank, "field 'tvLatelySevenRank'", TextView.class);
    viewLatelySevenRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lately_30_rank, "field 'tvLately30Rank' and method 'clickView'");
    target.tvLately30Rank = Utils.castView(view, R.id.tv_lately_30_rank, "field 'tvLately30Rank'", TextView.class);
    viewLately30Rank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_channel_rank, "field 'recyclerView'", RecyclerView.class);
    target.layoutRankSecond = Utils.findRequiredViewAsType(source, R.id.layout_channel_rank_second, "field 'layoutRankSecond'", LinearLayout.class);
    target.sdvTopSecond = Utils.findRequiredViewAsType(source, R.id.sdv_channel_rank_second, "field 'sdvTopSecond'", SimpleDraweeView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_channel_second_name, "field 'tvSecondName'", TextView.class);
    target.tvSecondAlias = Utils.findRequiredViewAsType(source, R.id.tv_channel_second_alias, "field 'tvSecondAlias'", TextView.class);
    target.tvSecondNum = Utils.findRequiredViewAsType(source, R.id.tv_channel_second_num, "field 'tvSecondNum'", TextView.class);
    target.layoutRankFirst = Utils.findRequiredViewAsType(source, R.id.layout_channel_rank_first, "field 'layoutRankFirst'", LinearLayout.class);
    target.sdvTopFirst = Utils.findRequiredViewAsType(source, R.id.sdv_channel_rank_first, "field 'sdvTopFirst'", SimpleDraweeView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_channel_first_name, "field 'tvFirstName'", TextView.class);
    target.tvFirstAlias = Utils.findRequiredViewAsType(source, R.id.tv_channel_first_alias, "field 'tvFirstAlias'", TextView.class);
    target.tvFirstNum = Utils.findRequiredViewAsType(source, R.id.tv_channel_first_num, "field 'tvFirstNum'", TextView.class);
    target.layoutRankThree = Utils.findRequiredViewAsType(source, R.id.layout_channel_rank_three, "field 'layoutRankThree'", LinearLayout.class);
    target.sdvTopThree = Utils.findRequiredViewAsType(source, R.id.sdv_channel_rank_three, "field 'sdvTopThree'", SimpleDraweeView.class);
    target.tvThreeName = Utils.findRequiredViewAsType(source, R.id.tv_channel_three_name, "field 'tvThreeName'", TextView.class);
    target.tvThreeAlias = Utils.findRequiredViewAsType(source, R.id.tv_channel_three_alias, "field 'tvThreeAlias'", TextView.class);
    target.tvThreeNum = Utils.findRequiredViewAsType(source, R.id.tv_channel_three_num, "field 'tvThreeNum'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_channel_rank_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since the target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.tvTodayRank = null;
    target.tvLatelySevenRank = null;
    target.tvLately30Rank = null;
    target.recyclerView = null;
    target.layoutRankSecond = null;
    target.sdvTopSecond = null;
    target.tvSecondName = null;
    target.tvSecondAlias = null;
    target.tvSecondNum = null;
    target.layoutRankFirst = null;
    target.sdvTopFirst = null;
    target.tvFirstName = null;
    target.tvFirstAlias = null;
    target.tvFirstNum = null;
    target.layoutRankThree = null;
    target.sdvTopThree = null;
    target.tvThreeName = null;
    target.tvThreeAlias = null;
    target.tvThreeNum = null;
    target.tvBottom = null;

    // Listeners are removed through the saved views, because the target's fields were already set
    // to null above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTodayRank.setOnClickListener(null);
    viewTodayRank = null;
    viewLatelySevenRank.setOnClickListener(null);
    viewLatelySevenRank = null;
    viewLately30Rank.setOnClickListener(null);
    viewLately30Rank = null;

    // Clearing the target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
