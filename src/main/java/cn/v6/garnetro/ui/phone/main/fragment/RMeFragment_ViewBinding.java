/*
 * Wires an RMeFragment to the views of an already inflated layout: it stores thirteen views in the
 * fragment's fields and sends clicks on thirteen views to the fragment's single onClick(View)
 * method. The constructor does all the lookups and listener setup up front, and unbind reverses
 * them. The fragment must call unbind once when its view goes away, and never again. The private
 * View fields exist only so that unbind can reach the clickable views, because the fragment keeps
 * no field for most of them.
 */
package cn.v6.garnetro.ui.phone.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.widgets.AliasTagView;

import com.facebook.drawee.view.SimpleDraweeView;

public class RMeFragment_ViewBinding<T extends RMeFragment> implements Unbinder {

    /**
     * Non-null from construction until unbind. unbind sets it back to null, and that null value is
     * how a second unbind call is detected.
     */
    protected T target;

    /**
     * Holds the same view as target.mUserIcon, but the binding keeps its own reference so it can
     * detach the listener even after the fragment field has been cleared.
     */
    private View userIconView;
    /**
     * The remaining twelve fields below hold click-only views that have no matching field on the
     * fragment.
     */
    private View userInfoLayoutView;
    private View userInfoLookView;
    private View followLayout;
    private View fansLayout;
    private View collectLayout;
    private View accessLayout;
    private View orderLayout;
    private View walletLayout;
    private View myChannelLayout;
    private View receiveSettingLayout;
    private View backLayout;
    private View miyouLayout;

    @UiThread
    public RMeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView fails fast with an IllegalStateException when the id is
        // absent from source. The quoted description names the field and method, so the error
        // message says which binding broke.
        view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'mUserIcon' and method 'onClick'");
        // castView checks the found view against SimpleDraweeView and throws if the layout uses a
        // different type. The view therefore serves both as a field and as a click source.
        target.mUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'mUserIcon'", SimpleDraweeView.class);
        userIconView = view;
        // Every click handler is a DebouncingOnClickListener, which swallows a repeat click that
        // arrives before the previous one has been handled. All handlers forward to the same
        // target.onClick, so the fragment must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call. These thirteen
        // views only become fields and get no listener here.
        target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mAliasTagView = Utils.findRequiredViewAsType(source, R.id.tv_user_tag, "field 'mAliasTagView'", AliasTagView.class);
        target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_my_center_follow_num, "field 'tvFollowNum'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_my_center_fans_num, "field 'tvFansNum'", TextView.class);
        target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_my_center_collect_num, "field 'tvCollectNum'", TextView.class);
        target.tvAccessNum = Utils.findRequiredViewAsType(source, R.id.tv_my_center_access, "field 'tvAccessNum'", TextView.class);
        target.layoutSuperGood = Utils.findRequiredViewAsType(source, R.id.layout_super_good, "field 'layoutSuperGood'", LinearLayout.class);
        target.ivOrderRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_my_center_order_label_red, "field 'ivOrderRedPoint'", ImageView.class);
        target.ivMasterApprenticeRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_my_center_master_apprentice_label_red, "field 'ivMasterApprenticeRedPoint'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_center_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.ivAccessRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_my_center_access_label_red, "field 'ivAccessRedPoint'", ImageView.class);
        // This view is needed only for its click, so it is stored on the binding and not on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.rl_user_info_layout, "method 'onClick'");
        userInfoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_info_look, "method 'onClick'");
        userInfoLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_center_follow, "method 'onClick'");
        followLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_center_fans, "method 'onClick'");
        fansLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_center_collect, "method 'onClick'");
        collectLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_center_access, "method 'onClick'");
        accessLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_center_order, "method 'onClick'");
        orderLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_center_wallet, "method 'onClick'");
        walletLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_center_my_channel, "method 'onClick'");
        myChannelLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_center_receive_setting, "method 'onClick'");
        receiveSettingLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_center_back, "method 'onClick'");
        backLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_center_miyou, "method 'onClick'");
        miyouLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading target into a local gives the null check and the clearing steps the same
        // reference to work on.
        T target = this.target;
        if (target == null) {
            // A second unbind call ends up here, because the first call nulled this.target on its
            // last line.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the fragment fields keeps it from holding on to views of a layout that is being
        // torn down.
        target.mUserIcon = null;
        target.mTvUserId = null;
        target.mTvUserName = null;
        target.mAliasTagView = null;
        target.tvFollowNum = null;
        target.tvFansNum = null;
        target.tvCollectNum = null;
        target.tvAccessNum = null;
        target.layoutSuperGood = null;
        target.ivOrderRedPoint = null;
        target.ivMasterApprenticeRedPoint = null;
        target.recyclerView = null;
        target.ivAccessRedPoint = null;

        // Removing each listener cuts the link from the view back to target.onClick. A click that
        // arrives later, while the view is still attached, then does nothing instead of reaching
        // an unbound fragment.
        userIconView.setOnClickListener(null);
        userIconView = null;
        userInfoLayoutView.setOnClickListener(null);
        userInfoLayoutView = null;
        userInfoLookView.setOnClickListener(null);
        userInfoLookView = null;
        followLayout.setOnClickListener(null);
        followLayout = null;
        fansLayout.setOnClickListener(null);
        fansLayout = null;
        collectLayout.setOnClickListener(null);
        collectLayout = null;
        accessLayout.setOnClickListener(null);
        accessLayout = null;
        orderLayout.setOnClickListener(null);
        orderLayout = null;
        walletLayout.setOnClickListener(null);
        walletLayout = null;
        myChannelLayout.setOnClickListener(null);
        myChannelLayout = null;
        receiveSettingLayout.setOnClickListener(null);
        receiveSettingLayout = null;
        backLayout.setOnClickListener(null);
        backLayout = null;
        miyouLayout.setOnClickListener(null);
        miyouLayout = null;

        // This runs last so that a failure earlier in unbind leaves target set. Only a call that
        // completes fully marks the bindings as cleared.
        this.target = null;
    }
}
