/*
 * Binds the avatar image and alias text of one lottery result row to the holder's fields, and
 * clears them on unbind. The constructor finds each view by id and casts it to its type. unbind
 * nulls both fields and then the target, so a second call throws.
 */
package cn.v6.garnetro.adapter.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RadioLotteryResultAdapter$LotteryResultHolder_ViewBinding<T extends RadioLotteryResultAdapter.LotteryResultHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RadioLotteryResultAdapter$LotteryResultHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a SimpleDraweeView; the quoted text names the
    // field in that error.
    target.iv_lottery_spic = Utils.findRequiredViewAsType(source, R.id.iv_lottery_spic, "field 'iv_lottery_spic'", SimpleDraweeView.class);
    target.tv_lottery_alias = Utils.findRequiredViewAsType(source, R.id.tv_lottery_alias, "field 'tv_lottery_alias'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_lottery_spic = null;
    target.tv_lottery_alias = null;

    this.target = null;
  }
}
