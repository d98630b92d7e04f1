/*
 * Wires the three views of a gift row holder from its inflated row view and clears them again. The
 * constructor stores the holder and looks up each id in the source view. unbind nulls those fields
 * and the stored holder, so a second unbind throws IllegalStateException.
 */
package cn.v6.garnetro.adapter.radioroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RadioGiftArcAdapter$RadioGiftArcHolder_ViewBinding<T extends RadioGiftArcAdapter.RadioGiftArcHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RadioGiftArcAdapter$RadioGiftArcHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or its view is of another type, so the row
    // layout must contain all three views.
    target.iv_gift_view = Utils.findRequiredViewAsType(source, R.id.iv_gift_view, "field 'iv_gift_view'", SimpleDraweeView.class);
    target.tv_gift_name = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tv_gift_name'", TextView.class);
    target.tv_gift_price = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tv_gift_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_gift_view = null;
    target.tv_gift_name = null;
    target.tv_gift_price = null;

    this.target = null;
  }
}
