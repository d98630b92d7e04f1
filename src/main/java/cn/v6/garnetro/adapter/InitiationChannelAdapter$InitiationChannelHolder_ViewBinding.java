/*
 * Binds the nine view fields of an InitiationChannelAdapter.InitiationChannelHolder to the views
 * with matching ids under a source view, and clears them again. The constructor looks up each view
 * and assigns it straight into the target's field. unbind sets every field and the stored target
 * to null, so a second unbind call throws. InitiationChannelHolder starts this binding through
 * ButterKnife.bind in its own constructor.
 */
package cn.v6.garnetro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class InitiationChannelAdapter$InitiationChannelHolder_ViewBinding<T extends InitiationChannelAdapter.InitiationChannelHolder> implements Unbinder {
  /**
   * Holder whose fields are filled in. It is set in the constructor and reset to null by unbind,
   * which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public InitiationChannelAdapter$InitiationChannelHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // of the given class. So a layout missing any of these ids breaks when the holder is created,
    // not later during binding.
    target.iv_pic_bg = Utils.findRequiredViewAsType(source, R.id.iv_pic_bg, "field 'iv_pic_bg'", SimpleDraweeView.class);
    target.tv_channel_grade = Utils.findRequiredViewAsType(source, R.id.tv_channel_grade, "field 'tv_channel_grade'", TextView.class);
    target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
    target.tv_channel_id = Utils.findRequiredViewAsType(source, R.id.tv_channel_id, "field 'tv_channel_id'", TextView.class);
    target.tv_channel_online_num = Utils.findRequiredViewAsType(source, R.id.tv_channel_online_num, "field 'tv_channel_online_num'", TextView.class);
    // Several field names differ from their ids, such as layoutRankBg for layout_rank_bg and
    // sdvAuthMasterIcon for sdv_name_auth_icon. The id decides which view is found.
    target.layoutRankBg = Utils.findRequiredViewAsType(source, R.id.layout_rank_bg, "field 'layoutRankBg'", RelativeLayout.class);
    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tvRankNum'", TextView.class);
    target.sdvAuthMasterIcon = Utils.findRequiredViewAsType(source, R.id.sdv_name_auth_icon, "field 'sdvAuthMasterIcon'", SimpleDraweeView.class);
    target.layoutChannelAuth = Utils.findRequiredViewAsType(source, R.id.layout_channel_auth, "field 'layoutChannelAuth'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call stops here instead of writing
    // into a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_pic_bg = null;
    target.tv_channel_grade = null;
    target.tv_channel_name = null;
    target.tv_channel_id = null;
    target.tv_channel_online_num = null;
    target.layoutRankBg = null;
    target.tvRankNum = null;
    target.sdvAuthMasterIcon = null;
    target.layoutChannelAuth = null;

    this.target = null;
  }
}
