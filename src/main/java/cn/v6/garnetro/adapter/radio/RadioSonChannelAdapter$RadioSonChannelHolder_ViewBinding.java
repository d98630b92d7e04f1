/*
 * Binds the four views of a sub-channel row into a RadioSonChannelAdapter.RadioSonChannelHolder
 * and releases them again. The constructor looks up each view in source by its resource id and
 * writes it into the matching holder field. unbind sets those same four fields to null and drops
 * target, so each binding can be released only once.
 */
package cn.v6.garnetro.adapter.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class RadioSonChannelAdapter$RadioSonChannelHolder_ViewBinding<T extends RadioSonChannelAdapter.RadioSonChannelHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RadioSonChannelAdapter$RadioSonChannelHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given class. The quoted field name is only used to build that error message.
    target.rl_item_son_channel = Utils.findRequiredViewAsType(source, R.id.rl_item_son_channel, "field 'rl_item_son_channel'", RelativeLayout.class);
    target.iv_son_channel_icon = Utils.findRequiredViewAsType(source, R.id.iv_son_channel_icon, "field 'iv_son_channel_icon'", ImageView.class);
    target.tv_son_channel_title = Utils.findRequiredViewAsType(source, R.id.tv_son_channel_title, "field 'tv_son_channel_title'", TextView.class);
    target.tv_son_channel_people_num = Utils.findRequiredViewAsType(source, R.id.tv_son_channel_people_num, "field 'tv_son_channel_people_num'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with target already nulled by the last line, and fails
    // here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_item_son_channel = null;
    target.iv_son_channel_icon = null;
    target.tv_son_channel_title = null;
    target.tv_son_channel_people_num = null;

    this.target = null;
  }
}
