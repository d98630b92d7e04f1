/*
 * Looks up the page's views by resource id in a source view tree, stores each one in a field of
 * the given NewMyPageActivity, and attaches click listeners that forward to the activity's handler
 * methods. The constructor does all the binding at once. The instance then keeps two kinds of
 * state: the target, and each view that received a listener. unbind reverses both and may run only
 * once per instance, because it throws on a second call. The activity must not use the bound
 * fields after unbind, since they are all null by then.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.AliasTagView;
import cn.v6.garnetro.widgets.WrapContentHeightViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The type parameter lets a subclass of NewMyPageActivity be bound. The fields written below must
 * be visible from this package, because they are assigned directly rather than through setters.
 */
public class NewMyPageActivity_ViewBinding<T extends NewMyPageActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value is the marker unbind checks to detect
     * a second call.
     */
    protected T target;

    /**
     * Holds only the views that got a click listener, ten in all, so unbind can detach those
     * listeners later. Views that are only stored in the activity are not kept here.
     */
    private View viewUserXnIconBlock, viewUserOtherIconBlock, viewBack, viewMore, viewFollow, viewLiveStatus, viewInfoIntegrity, viewAloneChat, viewApprenticeSign, viewUserVoiceLayout;

    /**
     * Annotated to run on the UI thread because it reads and changes views. The lookups run in the
     * written order, and the first one that fails aborts the whole binding. Views bound before
     * that failure stay assigned on the target.
     */
    @UiThread
    public NewMyPageActivity_ViewBinding(final T target, View source) {
        // The listeners below capture the final parameter, not this field. Clearing the field in
        // unbind therefore does not stop them on its own, which is why unbind also removes each
        // listener.
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view is not of the given class. The quoted text only names the field in that error
        // message.
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.new_my_page_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.new_my_page_title_bar_layout, "field 'mTitleBarLayout'", RelativeLayout.class);
        target.mSkillBgRecyclerview = Utils.findRequiredViewAsType(source, R.id.new_my_page_skill_bg_recyclerview, "field 'mSkillBgRecyclerview'", RecyclerView.class);
        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.new_my_page_user_icon, "field 'mUserIcon'", SimpleDraweeView.class);
        target.mUserIconBlock = Utils.findRequiredViewAsType(source, R.id.new_my_page_user_icon_block, "field 'mUserIconBlock'", SimpleDraweeView.class);
        target.ivXnHolder = Utils.findRequiredViewAsType(source, R.id.iv_holder, "field 'ivXnHolder'", ImageView.class);
        target.tvXnNum = Utils.findRequiredViewAsType(source, R.id.tv_xn_num, "field 'tvXnNum'", TextView.class);
        target.mUserXnIcon = Utils.findRequiredViewAsType(source, R.id.new_my_page_user_xn_icon, "field 'mUserXnIcon'", SimpleDraweeView.class);
        // The raw View is fetched first and kept in a field so that a listener can be attached to
        // it and detached in unbind. castView then checks the type separately for the activity's
        // field. The description names both the field and the handler it serves.
        viewUserXnIconBlock = Utils.findRequiredView(source, R.id.new_my_page_user_xn_icon_block, "field 'mUserXnIconBlock' and method 'clickView'");
        target.mUserXnIconBlock = Utils.castView(viewUserXnIconBlock, R.id.new_my_page_user_xn_icon_block, "field 'mUserXnIconBlock'", SimpleDraweeView.class);
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier
        // debounced click is still being handled, then calls doClick.
        viewUserXnIconBlock.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, and eight views share clickView, so the
                // activity must tell them apart by the view it receives.
                target.clickView(v);
            }
        });
        target.ivUserXnLabel = Utils.findRequiredViewAsType(source, R.id.iv_my_page_user_xn_sign, "field 'ivUserXnLabel'", ImageView.class);
        target.tvUserXnLabel = Utils.findRequiredViewAsType(source, R.id.tv_my_page_user_xn_alias, "field 'tvUserXnLabel'", TextView.class);
        target.mUserOtherIcon = Utils.findRequiredViewAsType(source, R.id.new_my_page_user_other_icon, "field 'mUserOtherIcon'", SimpleDraweeView.class);
        viewUserOtherIconBlock = Utils.findRequiredView(source, R.id.new_my_page_user_other_icon_block, "field 'mUserOtherIconBlock' and method 'clickView'");
        target.mUserOtherIconBlock = Utils.castView(viewUserOtherIconBlock, R.id.new_my_page_user_other_icon_block, "field 'mUserOtherIconBlock'", SimpleDraweeView.class);
        viewUserOtherIconBlock.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        target.ivUserOtherLabel = Utils.findRequiredViewAsType(source, R.id.iv_my_page_user_other_sign, "field 'ivUserOtherLabel'", ImageView.class);
        target.tvUserOtherLabel = Utils.findRequiredViewAsType(source, R.id.tv_my_page_user_other_alias, "field 'tvUserOtherLabel'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.new_my_page_user_name, "field 'mTvUserName'", TextView.class);
        target.mAliasTagView = Utils.findRequiredViewAsType(source, R.id.new_my_page_alias_tag, "field 'mAliasTagView'", AliasTagView.class);
        // The back view follows the same find, cast and listen pattern, and also forwards to the
        // shared clickView.
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'clickView'");
        target.mIvBack = Utils.castView(viewBack, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // The more button is the one view routed to clickMore instead of clickView. It still
        // passes the view along.
        viewMore = Utils.findRequiredView(source, R.id.iv_my_page_more, "field 'ivMyPageMore' and method 'clickMore'");
        target.ivMyPageMore = Utils.castView(viewMore, R.id.iv_my_page_more, "field 'ivMyPageMore'", ImageView.class);
        viewMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMore(v);
            }
        });
        target.mSkillBgPointContainer = Utils.findRequiredViewAsType(source, R.id.point_container, "field 'mSkillBgPointContainer'", LinearLayout.class);
        target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.new_my_page_follow, "field 'mTvFollow'", TextView.class);
        // The follow layout is bound here, while the text inside it is bound as a separate field
        // on the line above.
        viewFollow = Utils.findRequiredView(source, R.id.layout_my_page_follow, "field 'layoutFollow' and method 'clickFollow'");
        target.layoutFollow = Utils.castView(viewFollow, R.id.layout_my_page_follow, "field 'layoutFollow'", RelativeLayout.class);
        viewFollow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // clickFollow takes no argument, so the activity learns nothing about which view
                // fired. Only this layout can reach it.
                target.clickFollow();
            }
        });
        target.loadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProrgessBar'", MyLoadingProrgessBar.class);
        // The live-status layout is clickable as a whole, and the animated indicator inside it is
        // bound separately just below.
        viewLiveStatus = Utils.findRequiredView(source, R.id.new_my_page_user_live_layout, "field 'mLayoutLiveStatus' and method 'clickView'");
        target.mLayoutLiveStatus = Utils.castView(viewLiveStatus, R.id.new_my_page_user_live_layout, "field 'mLayoutLiveStatus'", LinearLayout.class);
        viewLiveStatus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        target.mAvLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.new_my_page_user_live, "field 'mAvLoadingIndicatorView'", AVLoadingIndicatorView.class);
        viewInfoIntegrity = Utils.findRequiredView(source, R.id.new_my_page_info_integrity, "field 'mTvInfoIntegrity' and method 'clickView'");
        target.mTvInfoIntegrity = Utils.castView(viewInfoIntegrity, R.id.new_my_page_info_integrity, "field 'mTvInfoIntegrity'", TextView.class);
        viewInfoIntegrity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        viewAloneChat = Utils.findRequiredView(source, R.id.new_my_page_alone_chat, "field 'mTvAloneChat' and method 'clickView'");
        target.mTvAloneChat = Utils.castView(viewAloneChat, R.id.new_my_page_alone_chat, "field 'mTvAloneChat'", TextView.class);
        viewAloneChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // This description lists two methods because one click feeds both of them.
        viewApprenticeSign = Utils.findRequiredView(source, R.id.new_my_page_apprentice_sign, "field 'mTvApprenticeSign', method 'clickView', and method 'clickApprenticeSign'");
        target.mTvApprenticeSign = Utils.castView(viewApprenticeSign, R.id.new_my_page_apprentice_sign, "field 'mTvApprenticeSign'", TextView.class);
        viewApprenticeSign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both handlers run on every click, clickView first and then clickApprenticeSign.
                // Any state clickView changes is already visible to the second call.
                target.clickView(v);
                target.clickApprenticeSign(v);
            }
        });
        // The voice layout forwards to clickView, while its duration text is bound separately just
        // below without a listener.
        viewUserVoiceLayout = Utils.findRequiredView(source, R.id.new_my_page_user_voice_layout, "field 'mUserVoiceLayout' and method 'clickView'");
        target.mUserVoiceLayout = Utils.castView(viewUserVoiceLayout, R.id.new_my_page_user_voice_layout, "field 'mUserVoiceLayout'", LinearLayout.class);
        viewUserVoiceLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        target.mUserVoiceDuration = Utils.findRequiredViewAsType(source, R.id.new_my_page_user_voice, "field 'mUserVoiceDuration'", TextView.class);
        // The remaining views are bound without listeners, so any clicks on them are handled
        // elsewhere or not at all.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_my_page, "field 'viewPager'", WrapContentHeightViewPager.class);
        target.tvInformation = Utils.findRequiredViewAsType(source, R.id.tv_my_page_information, "field 'tvInformation'", TextView.class);
        target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_my_page_skill, "field 'tvSkill'", TextView.class);
        target.pointInformation = Utils.findRequiredViewAsType(source, R.id.point_my_page_information, "field 'pointInformation'", RelativeLayout.class);
        target.pointSkill = Utils.findRequiredViewAsType(source, R.id.point_my_page_skill, "field 'pointSkill'", RelativeLayout.class);
        target.sdvMasterIcon = Utils.findRequiredViewAsType(source, R.id.new_my_page_master_icon, "field 'sdvMasterIcon'", ImageView.class);
        target.sdvUserIcon = Utils.findRequiredViewAsType(source, R.id.new_my_page_title_user_icon, "field 'sdvUserIcon'", SimpleDraweeView.class);
        target.tvTitleBarUserAlias = Utils.findRequiredViewAsType(source, R.id.new_my_page_title_user_title, "field 'tvTitleBarUserAlias'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this version, as CallSuper requires, or the fields
     * and listeners here stay set. Copying the field into a local lets the null check and every
     * later write use the same reference.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The second call of unbind lands here, because the last step of the first call nulls the
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field releases the activity's references to the view tree. Any
        // activity code that reads these fields after unbind gets null.
        target.mNestedScrollView = null;
        target.mTitleBarLayout = null;
        target.mSkillBgRecyclerview = null;
        target.mUserIcon = null;
        target.mUserIconBlock = null;
        target.ivXnHolder = null;
        target.tvXnNum = null;
        target.mUserXnIcon = null;
        target.mUserXnIconBlock = null;
        target.ivUserXnLabel = null;
        target.tvUserXnLabel = null;
        target.mUserOtherIcon = null;
        target.mUserOtherIconBlock = null;
        target.ivUserOtherLabel = null;
        target.tvUserOtherLabel = null;
        target.mTvUserName = null;
        target.mAliasTagView = null;
        target.mIvBack = null;
        target.ivMyPageMore = null;
        target.mSkillBgPointContainer = null;
        target.mTvFollow = null;
        target.layoutFollow = null;
        target.loadingProrgessBar = null;
        target.mLayoutLiveStatus = null;
        target.mAvLoadingIndicatorView = null;
        target.mTvInfoIntegrity = null;
        target.mTvAloneChat = null;
        target.mTvApprenticeSign = null;
        target.mUserVoiceLayout = null;
        target.mUserVoiceDuration = null;
        target.viewPager = null;
        target.tvInformation = null;
        target.tvSkill = null;
        target.pointInformation = null;
        target.pointSkill = null;
        target.sdvMasterIcon = null;
        target.sdvUserIcon = null;
        target.tvTitleBarUserAlias = null;

        // Each listener captures the activity. Removing it before dropping the view reference
        // means the views no longer reach the activity. The views must still be non-null here,
        // which holds after a completed constructor.
        viewUserXnIconBlock.setOnClickListener(null);
        viewUserXnIconBlock = null;
        viewUserOtherIconBlock.setOnClickListener(null);
        viewUserOtherIconBlock = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewFollow.setOnClickListener(null);
        viewFollow = null;
        viewLiveStatus.setOnClickListener(null);
        viewLiveStatus = null;
        viewInfoIntegrity.setOnClickListener(null);
        viewInfoIntegrity = null;
        viewAloneChat.setOnClickListener(null);
        viewAloneChat = null;
        // Setting a null listener removes the single listener that fed both apprentice-sign
        // handlers.
        viewApprenticeSign.setOnClickListener(null);
        viewApprenticeSign = null;
        viewUserVoiceLayout.setOnClickListener(null);
        viewUserVoiceLayout = null;

        // Done last, after every field and listener is cleared. This is the step that makes any
        // further unbind call throw instead of touching views again.
        this.target = null;
    }
}
