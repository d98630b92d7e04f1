/*
 * Binds the cover image, the "more" overlay and the play icon of a mini video tile to
 * NewUserMiniVideoAdapter.ViewHolder, and clears them on unbind. Each lookup by id throws when the
 * view is missing from source or has a different type.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class NewUserMiniVideoAdapter$ViewHolder_ViewBinding<T extends NewUserMiniVideoAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NewUserMiniVideoAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mMiniBg = Utils.findRequiredViewAsType(source, R.id.iv_my_page_mini_vedio_bg, "field 'mMiniBg'", SimpleDraweeView.class);
        target.layoutVideoMore = Utils.findRequiredViewAsType(source, R.id.layout_my_page_mini_video_more, "field 'layoutVideoMore'", RelativeLayout.class);
        target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_page_mini_vedio_play, "field 'ivPlayIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbind may run once per binding, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMiniBg = null;
        target.layoutVideoMore = null;
        target.ivPlayIcon = null;

        // Clearing target is what makes the check above reject any later call.
        this.target = null;
    }
}
