/*
 * Wires the two child views of one member row into a GroupChatInfoActivity.ViewHolder and releases
 * them again. The constructor looks each view up by id under the row's root and casts it to the
 * field's type, failing when it is absent; unbind nulls both fields and the stored target.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class GroupChatInfoActivity$ViewHolder_ViewBinding<T extends GroupChatInfoActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupChatInfoActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sdvMemberIcon = Utils.findRequiredViewAsType(source, R.id.sdv_group_chat_info_member, "field 'sdvMemberIcon'", SimpleDraweeView.class);
    target.tvMemberAlias = Utils.findRequiredViewAsType(source, R.id.iv_group_chat_info_member_alias, "field 'tvMemberAlias'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdvMemberIcon = null;
    target.tvMemberAlias = null;

    this.target = null;
  }
}
