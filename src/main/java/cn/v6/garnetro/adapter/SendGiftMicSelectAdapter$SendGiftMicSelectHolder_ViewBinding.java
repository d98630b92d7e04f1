/*
 * Butter Knife binding for SendGiftMicSelectHolder: the constructor finds the alias TextView and
 * the divider view in the row and writes them into the holder's fields, throwing if either id is
 * missing. unbind nulls both fields and the target.
 */
package cn.v6.garnetro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class SendGiftMicSelectAdapter$SendGiftMicSelectHolder_ViewBinding<T extends SendGiftMicSelectAdapter.SendGiftMicSelectHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SendGiftMicSelectAdapter$SendGiftMicSelectHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_mic_user_alias = Utils.findRequiredViewAsType(source, R.id.tv_mic_user_alias, "field 'tv_mic_user_alias'", TextView.class);
    target.view_mic_line = Utils.findRequiredView(source, R.id.view_mic_line, "field 'view_mic_line'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_mic_user_alias = null;
    target.view_mic_line = null;

    this.target = null;
  }
}
