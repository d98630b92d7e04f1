package cn.v6.garnetro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * view_online and div_line are bound as plain View with no type check. The other fields must match
 * their declared types.
 */
public class IntegralDetailAdapter$IntegralViewHolder_ViewBinding<T extends IntegralDetailAdapter.IntegralViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralDetailAdapter$IntegralViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", SimpleDraweeView.class);
    target.view_online = Utils.findRequiredView(source, R.id.view_online, "field 'view_online'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_already_signin = Utils.findRequiredViewAsType(source, R.id.tv_already_signin, "field 'tv_already_signin'", TextView.class);
    target.tab_container = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tab_container'", LinearLayout.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.div_line = Utils.findRequiredView(source, R.id.div_line, "field 'div_line'");
    target.iv_rank_icon = Utils.findRequiredViewAsType(source, R.id.iv_rank_icon, "field 'iv_rank_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_icon = null;
    target.view_online = null;
    target.tv_name = null;
    target.tv_already_signin = null;
    target.tab_container = null;
    target.tv_score = null;
    target.div_line = null;
    target.iv_rank_icon = null;

    this.target = null;
  }
}
