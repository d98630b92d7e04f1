/*
 * Links the four view fields of a FavoriteAdapter.ViewHolder to views in a favorite-room item, and
 * clears them again. The constructor finds each view by id within source and fails if one is
 * missing or of the wrong class. unbind nulls all four fields and then the target.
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

public class FavoriteAdapter$ViewHolder_ViewBinding<T extends FavoriteAdapter.ViewHolder>
        implements Unbinder {

    protected T target;

    @UiThread
    public FavoriteAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted names appear only in the error raised when a lookup fails.
        target.sDvIcon = Utils.findRequiredViewAsType(source, R.id.favorite_room_icon, "field 'sDvIcon'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.favorite_room_title, "field 'tvTitle'", TextView.class);
        target.tvUid = Utils.findRequiredViewAsType(source, R.id.favorite_room_id, "field 'tvUid'", TextView.class);
        target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.favorite_room_num, "field 'tvRoomNum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sDvIcon = null;
        target.tvTitle = null;
        target.tvUid = null;
        target.tvRoomNum = null;

        this.target = null;
    }
}
