/*
 * Binds the three views of a game row to NewUserGameAdapter.ViewHolder and releases them again.
 * The constructor looks each view up by id under source and casts it, throwing if one is missing.
 * unbind sets the fields and target to null.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class NewUserGameAdapter$ViewHolder_ViewBinding<T extends NewUserGameAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewUserGameAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mGameBg = Utils.findRequiredViewAsType(source, R.id.item_game_avatar, "field 'mGameBg'", SimpleDraweeView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.item_game_unit, "field 'mTvUnit'", TextView.class);
    target.mTvAlias = Utils.findRequiredViewAsType(source, R.id.item_game_alias, "field 'mTvAlias'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameBg = null;
    target.mTvUnit = null;
    target.mTvAlias = null;

    this.target = null;
  }
}
