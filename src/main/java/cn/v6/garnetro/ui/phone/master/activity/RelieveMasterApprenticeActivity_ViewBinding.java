/*
 * Connects RelieveMasterApprenticeActivity's fields and clicks to its layout. The constructor
 * finds each required view in source, casts it and stores it on the target, and attaches listeners
 * to the back button, the avatar and the relieve text. All three listeners forward to
 * target.onClick. unbind undoes this: it nulls the fields, detaches the listeners and clears
 * target, so a second call throws. Each listener extends DebouncingOnClickListener, which drops
 * repeated clicks in quick succession.
 */
package cn.v6.garnetro.ui.phone.master.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.UserTagView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class RelieveMasterApprenticeActivity_ViewBinding<T extends RelieveMasterApprenticeActivity> implements Unbinder {
    /**
     * Becomes null after unbind and serves as the already-cleared marker.
     */
    protected T target;

    /**
     * Clickable views are kept so unbind can remove their listeners.
     */
    private View backView;
    private View relieveView;
    private View spicView;

    /**
     * The description strings are only used in the error thrown when a view is missing or of the
     * wrong type.
     */
    @UiThread
    public RelieveMasterApprenticeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The back button is both stored on the target and given a click listener.
        view = Utils.findRequiredView(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back' and method 'onClick'");
        target.iv_common_trans_back = Utils.castView(view, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new BackClickListener(this, target));
        target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rv_relieve_master_apprentice, "field 'mRefreshView'", PullToRefreshRecyclerView.class);
        target.ll_master_view = Utils.findRequiredViewAsType(source, R.id.ll_master_view, "field 'll_master_view'", LinearLayout.class);
        target.ll_apprentice_view = Utils.findRequiredViewAsType(source, R.id.ll_apprentice_view, "field 'll_apprentice_view'", LinearLayout.class);

        View view1;
        view1 = Utils.findRequiredView(source, R.id.iv_spic, "field 'mSpicIV' and method 'onClick'");
        target.mSpicIV = Utils.castView(view1, R.id.iv_spic, "field 'mSpicIV'", SimpleDraweeView.class);
        spicView = view1;
        view1.setOnClickListener(new SpicClickListener(this, target));

        target.mGradeIconIV = Utils.findRequiredViewAsType(source, R.id.iv_master_grade_icon, "field 'mGradeIconIV'", SimpleDraweeView.class);
        target.mAliasTV = Utils.findRequiredViewAsType(source, R.id.tv_user_alias, "field 'mAliasTV'", TextView.class);
        target.userTagView = Utils.findRequiredViewAsType(source, R.id.new_my_page_user_tag, "field 'userTagView'", UserTagView.class);

        target.loadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProrgessBar'", MyLoadingProrgessBar.class);

        // tv_relieve has no field on the target; it is kept only so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_relieve, "method 'onClick'");
        relieveView = view;
        view.setOnClickListener(new RelieveClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_common_trans_back = null;
        target.tv_common_trans_title = null;
        target.mRefreshView = null;
        target.ll_master_view = null;
        target.ll_apprentice_view = null;
        target.mSpicIV = null;
        target.mGradeIconIV = null;
        target.mAliasTV = null;
        target.userTagView = null;
        target.loadingProrgessBar = null;

        // Listeners are removed so the views no longer reference the activity through them.
        backView.setOnClickListener(null);
        backView = null;
        spicView.setOnClickListener(null);
        spicView = null;
        relieveView.setOnClickListener(null);
        relieveView = null;

        // Cleared last, after every field and listener.
        this.target = null;
    }

    /**
     * Forwards to onClick, which switches on the view id; the three listener classes differ only
     * in name.
     */
    static class BackClickListener extends DebouncingOnClickListener {
        final RelieveMasterApprenticeActivity_ViewBinding binding;
        final RelieveMasterApprenticeActivity target;

        BackClickListener(RelieveMasterApprenticeActivity_ViewBinding binding, RelieveMasterApprenticeActivity relieveMasterApprenticeActivity) {
            this.binding = binding;
            this.target = relieveMasterApprenticeActivity;
        }

        @Override
        public void doClick(View view) {
            // Called by DebouncingOnClickListener once a click passes its repeat filter.
            this.target.onClick(view);
        }
    }

    /**
     * Forwards avatar clicks to onClick, which opens the master's page.
     */
    static class SpicClickListener extends DebouncingOnClickListener {
        final RelieveMasterApprenticeActivity_ViewBinding binding;
        final RelieveMasterApprenticeActivity target;

        SpicClickListener(RelieveMasterApprenticeActivity_ViewBinding binding, RelieveMasterApprenticeActivity relieveMasterApprenticeActivity) {
            this.binding = binding;
            this.target = relieveMasterApprenticeActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.onClick(view);
        }
    }

    /**
     * Forwards relieve clicks to onClick, which opens the master relieve dialog.
     */
    static class RelieveClickListener extends DebouncingOnClickListener {
        final RelieveMasterApprenticeActivity_ViewBinding binding;
        final RelieveMasterApprenticeActivity target;

        RelieveClickListener(RelieveMasterApprenticeActivity_ViewBinding binding, RelieveMasterApprenticeActivity relieveMasterApprenticeActivity) {
            this.binding = binding;
            this.target = relieveMasterApprenticeActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.onClick(view);
        }
    }
}
