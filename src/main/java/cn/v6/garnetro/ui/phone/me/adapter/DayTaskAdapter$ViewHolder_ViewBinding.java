/*
 * Links the five view fields of a DayTaskAdapter.ViewHolder to views in one item layout, and
 * clears them again later. The constructor looks up each id inside the source view. unbind nulls
 * every field and then drops the target, so a binding can be undone only once.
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

public class DayTaskAdapter$ViewHolder_ViewBinding<T extends DayTaskAdapter.ViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public DayTaskAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the requested
        // class, and the quoted field name goes into that error; tvTitle comes from
        // tv_channel_name and tvResult from tv_date.
        target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'sdvIcon'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvResult'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.div_line, "field 'viewLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so any further call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sdvIcon = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvResult = null;
        target.viewLine = null;

        this.target = null;
    }
}
