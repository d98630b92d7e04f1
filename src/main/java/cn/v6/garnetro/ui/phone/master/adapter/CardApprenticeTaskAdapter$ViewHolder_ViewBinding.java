/*
 * Binds the seven views of an apprentice task row into the holder's fields by resource id. On
 * unbind it sets each field back to null and drops the target, so the same binding cannot be
 * cleared twice.
 */
package cn.v6.garnetro.ui.phone.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.widgets.UserTagView;

import com.facebook.drawee.view.SimpleDraweeView;

public class CardApprenticeTaskAdapter$ViewHolder_ViewBinding<T extends CardApprenticeTaskAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CardApprenticeTaskAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
        // The field names and ids differ here: tvLevelIcon comes from tv_name_icon, tvAlias from
        // tv_channel_name and tvLabel from tv_desc, so renaming a layout id means editing these
        // lookups.
        target.tvLevelIcon = Utils.findRequiredViewAsType(source, R.id.tv_name_icon, "field 'tvLevelIcon'", SimpleDraweeView.class);
        target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvAlias'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvLabel'", UserTagView.class);
        target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'tvSignCount'", TextView.class);
        target.tvSignCancel = Utils.findRequiredViewAsType(source, R.id.tv_sign_cancel, "field 'tvSignCancel'", TextView.class);
        // The divider is fetched without a type check, since the field is a plain View.
        target.tvLine = Utils.findRequiredView(source, R.id.div_line, "field 'tvLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userIcon = null;
        target.tvLevelIcon = null;
        target.tvAlias = null;
        target.tvLabel = null;
        target.tvSignCount = null;
        target.tvSignCancel = null;
        target.tvLine = null;

        this.target = null;
    }
}
