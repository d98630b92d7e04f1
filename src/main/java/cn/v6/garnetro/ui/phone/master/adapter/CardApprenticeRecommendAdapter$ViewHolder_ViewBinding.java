/*
 * Looks up the three views of a recommended-apprentice row by resource id and stores them in the
 * holder's fields, then sets those fields back to null on unbind so the holder no longer points at
 * the views.
 */
package cn.v6.garnetro.ui.phone.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CardApprenticeRecommendAdapter$ViewHolder_ViewBinding<T extends CardApprenticeRecommendAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CardApprenticeRecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view is of another type, and
        // the quoted field name goes into that error message.
        target.sdvUserIcon = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon, "field 'sdvUserIcon'", SimpleDraweeView.class);
        target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'sdvIcon'", SimpleDraweeView.class);
        target.tvUserAlias = Utils.findRequiredViewAsType(source, R.id.tv_user_alias, "field 'tvUserAlias'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sdvUserIcon = null;
        target.sdvIcon = null;
        target.tvUserAlias = null;

        this.target = null;
    }
}
