/*
 * Looks up the views of a group chat info screen inside a given source view, stores them in fields
 * of the target activity, and routes taps on ten of them to the target's single clickView method.
 * The constructor fills the target fields and keeps each clickable view in a private field of its
 * own. unbind then nulls those target fields, detaches every listener and drops the target.
 * Construct first and unbind at most once, because a second unbind finds target null and throws.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

public class GroupChatInfoActivity_ViewBinding<T extends GroupChatInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last by unbind; null here marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Each private View field below keeps a clickable view only so unbind can detach its listener
   * later. For aliasView and tagView it is the binding's sole reference, since the target has no
   * field for those rows.
   */
  private View backView;

  private View authSwitchView;

  private View shareSwitchView;

  private View noDisturbingSwitchView;

  private View ownTipView;

  private View audienceTipView;

  private View exitView;

  private View groupMembersView;

  private View aliasView;

  private View tagView;

  /**
   * Must run on the main thread because it touches views. Every lookup is required, so a layout
   * lacking any of these ids, or holding one with the wrong view type, makes the matching Utils
   * call throw with the quoted field description in its message.
   */
  @UiThread
  public GroupChatInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a typed target field and a click listener, so
    // the untyped View can be stored and wired after the cast.
    View view;
    // Kept as a plain View, so no cast or type check applies.
    target.titleBarView = Utils.findRequiredView(source, R.id.ll_common_title, "field 'titleBarView'");
    view = Utils.findRequiredView(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back' and method 'clickView'");
    target.iv_common_trans_back = Utils.castView(view, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    backView = view;
    // Every listener forwards to the same clickView and passes the tapped view, so the target must
    // tell rows apart by the view it receives. The debouncing base class drops a click that
    // arrives before its pending reset runs, so a fast double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that get no
    // listener.
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_group_chat_info_auth_switch, "field 'ivAuthSwitch' and method 'clickView'");
    target.ivAuthSwitch = Utils.castView(view, R.id.iv_group_chat_info_auth_switch, "field 'ivAuthSwitch'", ImageView.class);
    authSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_group_chat_info_share_switch, "field 'ivShareSwitch' and method 'clickView'");
    target.ivShareSwitch = Utils.castView(view, R.id.iv_group_chat_info_share_switch, "field 'ivShareSwitch'", ImageView.class);
    shareSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_group_chat_info_no_disturbing_switch, "field 'ivNoDisturbingSwitch' and method 'clickView'");
    target.ivNoDisturbingSwitch = Utils.castView(view, R.id.iv_group_chat_info_no_disturbing_switch, "field 'ivNoDisturbingSwitch'", ImageView.class);
    noDisturbingSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.ivAliasArrow = Utils.findRequiredViewAsType(source, R.id.iv_group_chat_info_alias_arrow, "field 'ivAliasArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_chat_info_tip, "field 'rlOwnTip' and method 'clickView'");
    target.rlOwnTip = Utils.castView(view, R.id.rl_group_chat_info_tip, "field 'rlOwnTip'", RelativeLayout.class);
    ownTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_chat_info_audience_tip, "field 'rlAudienceTip' and method 'clickView'");
    target.rlAudienceTip = Utils.castView(view, R.id.rl_group_chat_info_audience_tip, "field 'rlAudienceTip'", RelativeLayout.class);
    audienceTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.ivTagArrow = Utils.findRequiredViewAsType(source, R.id.iv_group_chat_info_tag_arrow, "field 'ivTagArrow'", ImageView.class);
    target.ivTipArrow = Utils.findRequiredViewAsType(source, R.id.iv_group_chat_info_audience_arrow, "field 'ivTipArrow'", ImageView.class);
    target.rlAuth = Utils.findRequiredViewAsType(source, R.id.rl_group_chat_info_auth, "field 'rlAuth'", RelativeLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_group_chat_info_share, "field 'rlShare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_group_chat_info_exit, "field 'tvExit' and method 'clickView'");
    target.tvExit = Utils.castView(view, R.id.tv_group_chat_info_exit, "field 'tvExit'", TextView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.rvMembersView = Utils.findRequiredViewAsType(source, R.id.rv_group_chat_view, "field 'rvMembersView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_group_member, "field 'tvGroupMembers' and method 'clickView'");
    target.tvGroupMembers = Utils.castView(view, R.id.tv_to_group_member, "field 'tvGroupMembers'", TextView.class);
    groupMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_group_chat, "field 'scrollView'", ScrollView.class);
    target.prorgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'prorgessBar'", MyLoadingProrgessBar.class);
    target.tvGroupChatAlias = Utils.findRequiredViewAsType(source, R.id.iv_group_chat_info_alias, "field 'tvGroupChatAlias'", TextView.class);
    target.tvGroupChatCardId = Utils.findRequiredViewAsType(source, R.id.iv_group_chat_info_card_id, "field 'tvGroupChatCardId'", TextView.class);
    target.tvGroupTip = Utils.findRequiredViewAsType(source, R.id.iv_group_chat_info_tip, "field 'tvGroupTip'", TextView.class);
    target.tvGroupTag = Utils.findRequiredViewAsType(source, R.id.tv_group_chat_info_tag, "field 'tvGroupTag'", TextView.class);
    target.group_chat_tips_tip = Utils.findRequiredViewAsType(source, R.id.group_chat_tips_tip, "field 'group_chat_tips_tip'", TextView.class);
    target.iv_group_chat_info_tip_arrow = Utils.findRequiredViewAsType(source, R.id.iv_group_chat_info_tip_arrow, "field 'iv_group_chat_info_tip_arrow'", ImageView.class);
    // This row has no target field, only a listener, so aliasView holds the only reference needed
    // to unhook it later.
    view = Utils.findRequiredView(source, R.id.rl_group_chat_info_alias, "method 'clickView'");
    aliasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The tag row is handled the same way: it gets a listener only, and its reference is kept in
    // tagView.
    view = Utils.findRequiredView(source, R.id.rl_group_chat_info_tag, "method 'clickView'");
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise reach the already nulled listener fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields means the target no longer refers to any of the views after
    // unbind.
    target.titleBarView = null;
    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.ivAuthSwitch = null;
    target.ivShareSwitch = null;
    target.ivNoDisturbingSwitch = null;
    target.ivAliasArrow = null;
    target.rlOwnTip = null;
    target.rlAudienceTip = null;
    target.ivTagArrow = null;
    target.ivTipArrow = null;
    target.rlAuth = null;
    target.rlShare = null;
    target.tvExit = null;
    target.rvMembersView = null;
    target.tvGroupMembers = null;
    target.scrollView = null;
    target.prorgessBar = null;
    target.tvGroupChatAlias = null;
    target.tvGroupChatCardId = null;
    target.tvGroupTip = null;
    target.tvGroupTag = null;
    target.group_chat_tips_tip = null;
    target.iv_group_chat_info_tip_arrow = null;

    // Each anonymous listener captures target, so removing it keeps a still-attached view from
    // holding the activity; the private field is then nulled as well.
    backView.setOnClickListener(null);
    backView = null;
    authSwitchView.setOnClickListener(null);
    authSwitchView = null;
    shareSwitchView.setOnClickListener(null);
    shareSwitchView = null;
    noDisturbingSwitchView.setOnClickListener(null);
    noDisturbingSwitchView = null;
    ownTipView.setOnClickListener(null);
    ownTipView = null;
    audienceTipView.setOnClickListener(null);
    audienceTipView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    groupMembersView.setOnClickListener(null);
    groupMembersView = null;
    aliasView.setOnClickListener(null);
    aliasView = null;
    tagView.setOnClickListener(null);
    tagView = null;

    // Cleared last, so any later unbind call fails the guard above.
    this.target = null;
  }
}
