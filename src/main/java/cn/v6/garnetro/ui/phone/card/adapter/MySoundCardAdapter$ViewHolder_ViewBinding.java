/*
 * Fills the ten view fields of MySoundCardAdapter.ViewHolder from the item view by id, and clears
 * them again on unbind. It runs when ButterKnife.bind is called on that holder, and unbind may run
 * only once per binding.
 */
package cn.v6.garnetro.ui.phone.card.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MySoundCardAdapter$ViewHolder_ViewBinding<T extends MySoundCardAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder being bound; unbind sets this to null, which marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public MySoundCardAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field when the id is missing or
        // the view has another type, so a layout change shows up at bind time rather than as a
        // later null field.
        target.sdvUserIcon = Utils.findRequiredViewAsType(source, R.id.sdv_item_user_icon, "field 'sdvUserIcon'", SimpleDraweeView.class);
        target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_item_sound_card_alias, "field 'tvAlias'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_sound_card_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_sound_card_content, "field 'tvContent'", TextView.class);
        target.layoutLike = Utils.findRequiredViewAsType(source, R.id.layout_item_sound_card_like, "field 'layoutLike'", LinearLayout.class);
        target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recycler_item_sound_card_user, "field 'recyclerViewUser'", RecyclerView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_item_sound_card_refresh, "field 'tvRefresh'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_audio_duration, "field 'tvDuration'", TextView.class);
        target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_item_sound_card_voice, "field 'layoutVoice'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sdvUserIcon = null;
        target.tvAlias = null;
        target.tvTime = null;
        target.tvContent = null;
        target.layoutLike = null;
        target.recyclerViewUser = null;
        target.tvLikeNum = null;
        target.tvRefresh = null;
        target.tvDuration = null;
        target.layoutVoice = null;

        // Releasing the holder lets it be collected and makes any further unbind fail at the check
        // above.
        this.target = null;
    }
}
