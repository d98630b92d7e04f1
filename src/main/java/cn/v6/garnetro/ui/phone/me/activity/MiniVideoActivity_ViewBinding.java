/*
 * Connects a MiniVideoActivity's views to its fields and click handlers, and undoes that in
 * unbind. The constructor finds each required view in the source view, casts it, and stores it on
 * the target. The three text views all send clicks to clickEditVideo with the clicked view, so the
 * target must tell them apart by that view. The back image calls clickBack. unbind is meant to run
 * once after the constructor; a second call throws.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.handmark.pulltorefresh.library.view.SixRoomPullToRefreshRecyclerView;

public class MiniVideoActivity_ViewBinding<T extends MiniVideoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept here as well as on the target, because unbind nulls the target fields before it removes
     * listeners and needs these references to do so.
     */
    private View viewTitleCancel;

    private View viewTitleEditAndDelete;

    private View viewUploadVideo;

    private View viewBack;

    @UiThread
    public MiniVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string only goes into the error that is raised when the id is missing
        // from the layout, so every id here must exist in the inflated layout.
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'refreshView'", SixRoomPullToRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_cancle, "field 'tv_title_cancle' and method 'clickEditVideo'");
        target.tv_title_cancle = Utils.castView(view, R.id.tv_title_cancle, "field 'tv_title_cancle'", TextView.class);
        viewTitleCancel = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // clickEditVideo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEditVideo(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_edit_and_delete, "field 'tv_title_edit_and_delete' and method 'clickEditVideo'");
        target.tv_title_edit_and_delete = Utils.castView(view, R.id.tv_title_edit_and_delete, "field 'tv_title_edit_and_delete'", TextView.class);
        viewTitleEditAndDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEditVideo(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_page_upload_video, "field 'tv_my_page_upload_video' and method 'clickEditVideo'");
        target.tv_my_page_upload_video = Utils.castView(view, R.id.tv_my_page_upload_video, "field 'tv_my_page_upload_video'", TextView.class);
        viewUploadVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEditVideo(clickedView);
            }
        });
        // Unlike the three text views, the back image calls a handler that takes no view argument.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'clickBack'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; failing here makes a double unbind visible
        // instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshView = null;
        target.tv_title_cancle = null;
        target.tv_title_edit_and_delete = null;
        target.tv_my_page_upload_video = null;
        target.iv_back = null;

        // The anonymous listeners capture the final target, so detaching them stops the views from
        // keeping the activity reachable.
        viewTitleCancel.setOnClickListener(null);
        viewTitleCancel = null;
        viewTitleEditAndDelete.setOnClickListener(null);
        viewTitleEditAndDelete = null;
        viewUploadVideo.setOnClickListener(null);
        viewUploadVideo = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        // Clearing target last is what makes the guard above reject a second call.
        this.target = null;
    }
}
