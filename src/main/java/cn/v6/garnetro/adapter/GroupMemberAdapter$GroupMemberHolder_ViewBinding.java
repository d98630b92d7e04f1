/*
 * Binds the seven views of one group-member row onto a GroupMemberHolder and clears them again.
 * The constructor looks up each view by id in the row's source view and stores it in the matching
 * holder field. unbind nulls those same fields and drops the target, so each binding can be
 * unbound only once.
 */
package cn.v6.garnetro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class GroupMemberAdapter$GroupMemberHolder_ViewBinding<T extends GroupMemberAdapter.GroupMemberHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupMemberAdapter$GroupMemberHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here instead of
    // leaving the field null.
    target.iv_user_spic = Utils.findRequiredViewAsType(source, R.id.iv_user_spic, "field 'iv_user_spic'", SimpleDraweeView.class);
    target.tv_group_owner = Utils.findRequiredViewAsType(source, R.id.tv_group_owner, "field 'tv_group_owner'", TextView.class);
    target.tv_user_alias = Utils.findRequiredViewAsType(source, R.id.tv_user_alias, "field 'tv_user_alias'", TextView.class);
    target.tv_user_is_me = Utils.findRequiredViewAsType(source, R.id.tv_user_is_me, "field 'tv_user_is_me'", TextView.class);
    // The checkBox field is bound to the iv_manger_group_member id, not to an id named after the
    // field.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.iv_manger_group_member, "field 'checkBox'", CheckBox.class);
    target.view_group_member_line1 = Utils.findRequiredView(source, R.id.view_group_member_line1, "field 'view_group_member_line1'");
    target.view_group_member_line2 = Utils.findRequiredView(source, R.id.view_group_member_line2, "field 'view_group_member_line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_user_spic = null;
    target.tv_group_owner = null;
    target.tv_user_alias = null;
    target.tv_user_is_me = null;
    target.checkBox = null;
    target.view_group_member_line1 = null;
    target.view_group_member_line2 = null;

    this.target = null;
  }
}
