/*
 * Binds the seven views of one channel member row to the holder's fields and clears them on
 * unbind. The constructor finds each view by id in the row; images, text and the check box are
 * cast to their types, while the two divider lines stay plain Views. unbind nulls every field and
 * then the target, so it can run only once.
 */
package cn.v6.garnetro.adapter.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RadioMemberListAdapter$RadioMemberHolder_ViewBinding<T extends RadioMemberListAdapter.RadioMemberHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RadioMemberListAdapter$RadioMemberHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_user_spic = Utils.findRequiredViewAsType(source, R.id.iv_user_spic, "field 'iv_user_spic'", SimpleDraweeView.class);
    target.tv_user_alias = Utils.findRequiredViewAsType(source, R.id.tv_user_alias, "field 'tv_user_alias'", TextView.class);
    target.tv_active_score = Utils.findRequiredViewAsType(source, R.id.tv_active_score, "field 'tv_active_score'", TextView.class);
    target.tv_member_online = Utils.findRequiredViewAsType(source, R.id.tv_member_online, "field 'tv_member_online'", TextView.class);
    // The check box is taken from the id iv_manger_group_member and must be a CheckBox there, or
    // the lookup fails.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.iv_manger_group_member, "field 'checkBox'", CheckBox.class);
    // Divider lines are looked up as plain Views, with no type check.
    target.view_group_member_line1 = Utils.findRequiredView(source, R.id.view_group_member_line1, "field 'view_group_member_line1'");
    target.view_group_member_line2 = Utils.findRequiredView(source, R.id.view_group_member_line2, "field 'view_group_member_line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_user_spic = null;
    target.tv_user_alias = null;
    target.tv_active_score = null;
    target.tv_member_online = null;
    target.checkBox = null;
    target.view_group_member_line1 = null;
    target.view_group_member_line2 = null;

    this.target = null;
  }
}
