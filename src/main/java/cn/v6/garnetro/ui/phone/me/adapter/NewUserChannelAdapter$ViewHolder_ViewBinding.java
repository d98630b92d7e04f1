/*
 * Links the six view fields of a NewUserChannelAdapter.ViewHolder to views in a profile-channel
 * item layout, and clears them again. The constructor finds each view by id inside source and
 * casts it to the field's type, failing if any id is absent or of another class. unbind sets all
 * six fields to null and drops the target reference.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class NewUserChannelAdapter$ViewHolder_ViewBinding<T extends NewUserChannelAdapter.ViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public NewUserChannelAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups use the ids from the ViewHolder's annotations, so any change to the item
        // layout's ids must be made in both places.
        target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.channel_details_channel_icon, "field 'sdvIcon'", SimpleDraweeView.class);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_channel_title, "field 'tvTitle'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_new_channel_num, "field 'tvNum'", TextView.class);
        target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_new_channel_power, "field 'tvPower'", TextView.class);
        target.layoutItemView = Utils.findRequiredViewAsType(source, R.id.layout_my_page_channel_item, "field 'layoutItemView'", RelativeLayout.class);

        // The adapter may hide this icon, but it must still exist in the layout or binding fails.
        target.sdvAuthIcon = Utils.findRequiredViewAsType(source, R.id.channel_details_channel_auth_icon, "field 'sdvAuthIcon'", SimpleDraweeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice: the target is nulled at the end, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sdvIcon = null;
        target.tvTitle = null;
        target.tvNum = null;
        target.tvPower = null;
        target.layoutItemView = null;
        target.sdvAuthIcon = null;

        this.target = null;
    }
}
