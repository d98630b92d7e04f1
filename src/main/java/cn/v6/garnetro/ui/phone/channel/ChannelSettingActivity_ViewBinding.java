/*
 * Binds the views of a ChannelSettingActivity layout to the activity's fields and sends clicks on
 * thirteen of them to the activity's single onClick method. The constructor looks up each id under
 * source, casts the view to the field's type and stores it on target. Each clickable view is also
 * kept in a private field here so unbind can detach its listener. unbind reverses all of this: it
 * nulls the target's view fields, clears every stored listener, then drops target, so it can
 * succeed only once after the constructor.
 */
package cn.v6.garnetro.ui.phone.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.facebook.drawee.view.SimpleDraweeView;

public class ChannelSettingActivity_ViewBinding<T extends ChannelSettingActivity> implements Unbinder {
  /**
   * Activity being bound; set by the constructor and cleared at the end of unbind, which uses null
   * here to detect a second call.
   */
  protected T target;

  /**
   * Each private View below holds one clickable view only so unbind can remove the listener set on
   * it; the activity never sees these references.
   */
  private View viewIcon;

  private View viewSwitchCanDrive;

  private View viewSwitchCanZhaoji;

  private View viewPasswordContainer;

  private View viewManagerContainer;

  private View viewFirstManagerContainer;

  private View viewChildChannelMemberContainer;

  private View viewDeleteChannel;

  private View viewManagerMember;

  /**
   * The name, tips, mic type and back views have no matching field on target, so these four
   * references are the only ones this binding keeps for them.
   */
  private View viewNameContainer;

  private View viewTipsContainer;

  private View viewMicTypeContainer;

  private View viewCommonTransBack;

  /**
   * Must run on the UI thread with source as a root containing every listed id; findRequiredView
   * throws when an id is absent, so a layout missing any of them fails here instead of leaving a
   * null field.
   */
  @UiThread
  public ChannelSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'onClick'");
    // castView checks the found view against SimpleDraweeView and throws with the field name if
    // the layout uses another type.
    target.iv_icon = Utils.castView(view, R.id.iv_icon, "field 'iv_icon'", SimpleDraweeView.class);
    viewIcon = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // target.onClick once; the anonymous class captures target, which ties the view to the
    // activity until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three text views get field bindings only and no click handler, so unbind just nulls
    // their fields.
    target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
    target.tv_channel_tips = Utils.findRequiredViewAsType(source, R.id.tv_channel_tips, "field 'tv_channel_tips'", TextView.class);
    target.tv_mic_type = Utils.findRequiredViewAsType(source, R.id.tv_mic_type, "field 'tv_mic_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_can_drive, "field 'iv_switch_can_drive' and method 'onClick'");
    target.iv_switch_can_drive = Utils.castView(view, R.id.iv_switch_can_drive, "field 'iv_switch_can_drive'", ImageView.class);
    viewSwitchCanDrive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_can_zhaoji, "field 'iv_switch_can_zhaoji' and method 'onClick'");
    target.iv_switch_can_zhaoji = Utils.castView(view, R.id.iv_switch_can_zhaoji, "field 'iv_switch_can_zhaoji'", ImageView.class);
    viewSwitchCanZhaoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_container, "field 'password_container' and method 'onClick'");
    target.password_container = Utils.castView(view, R.id.password_container, "field 'password_container'", RelativeLayout.class);
    viewPasswordContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_container, "field 'manager_container' and method 'onClick'");
    target.manager_container = Utils.castView(view, R.id.manager_container, "field 'manager_container'", RelativeLayout.class);
    viewManagerContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_manager_container, "field 'first_manager_container' and method 'onClick'");
    target.first_manager_container = Utils.castView(view, R.id.first_manager_container, "field 'first_manager_container'", RelativeLayout.class);
    viewFirstManagerContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here to holder_view are bound for display only; mic_type_line and holder_view
    // stay plain View because no cast type is given.
    target.can_drive_container = Utils.findRequiredViewAsType(source, R.id.can_drive_container, "field 'can_drive_container'", RelativeLayout.class);
    target.can_zhaoji_container = Utils.findRequiredViewAsType(source, R.id.can_zhaoji_container, "field 'can_zhaoji_container'", RelativeLayout.class);
    target.mic_type_line = Utils.findRequiredView(source, R.id.mic_type_line, "field 'mic_type_line'");
    target.ll_icon_container = Utils.findRequiredViewAsType(source, R.id.ll_icon_container, "field 'll_icon_container'", LinearLayout.class);
    target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    target.title_container = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'title_container'", RelativeLayout.class);
    target.holder_view = Utils.findRequiredView(source, R.id.holder_view, "field 'holder_view'");
    // Like iv_icon, this view is stored on target and kept here, so unbind releases it in two
    // places: the field first, the listener later.
    view = Utils.findRequiredView(source, R.id.child_channel_member_container, "field 'child_channel_member_container' and method 'onClick'");
    target.child_channel_member_container = Utils.castView(view, R.id.child_channel_member_container, "field 'child_channel_member_container'", RelativeLayout.class);
    viewChildChannelMemberContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_channel, "field 'tv_delete_channel' and method 'onClick'");
    target.tv_delete_channel = Utils.castView(view, R.id.tv_delete_channel, "field 'tv_delete_channel'", TextView.class);
    viewDeleteChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name differs from the layout id pb_loading, so the description carries the field
    // name for error messages.
    target.loadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProrgessBar'", MyLoadingProrgessBar.class);
    view = Utils.findRequiredView(source, R.id.manager_member, "field 'manager_member' and method 'onClick'");
    target.manager_member = Utils.castView(view, R.id.manager_member, "field 'manager_member'", RelativeLayout.class);
    viewManagerMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // For the last four ids only a click handler is bound; with no field on target, the
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.name_container, "method 'onClick'");
    viewNameContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tips_container, "method 'onClick'");
    viewTipsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mic_type_container, "method 'onClick'");
    viewMicTypeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
    viewCommonTransBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws a clear error, rather than failing on the
    // cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the view hierarchy be collected even while the activity
    // object itself is still alive.
    target.iv_icon = null;
    target.tv_channel_name = null;
    target.tv_channel_tips = null;
    target.tv_mic_type = null;
    target.iv_switch_can_drive = null;
    target.iv_switch_can_zhaoji = null;
    target.password_container = null;
    target.manager_container = null;
    target.first_manager_container = null;
    target.can_drive_container = null;
    target.can_zhaoji_container = null;
    target.mic_type_line = null;
    target.ll_icon_container = null;
    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.title_container = null;
    target.holder_view = null;
    target.child_channel_member_container = null;
    target.tv_delete_channel = null;
    target.loadingProrgessBar = null;
    target.manager_member = null;

    // Each listener captures target, so a view left holding its listener would keep the activity
    // reachable; clearing it before dropping the reference breaks that link.
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewSwitchCanDrive.setOnClickListener(null);
    viewSwitchCanDrive = null;
    viewSwitchCanZhaoji.setOnClickListener(null);
    viewSwitchCanZhaoji = null;
    viewPasswordContainer.setOnClickListener(null);
    viewPasswordContainer = null;
    viewManagerContainer.setOnClickListener(null);
    viewManagerContainer = null;
    viewFirstManagerContainer.setOnClickListener(null);
    viewFirstManagerContainer = null;
    viewChildChannelMemberContainer.setOnClickListener(null);
    viewChildChannelMemberContainer = null;
    viewDeleteChannel.setOnClickListener(null);
    viewDeleteChannel = null;
    viewManagerMember.setOnClickListener(null);
    viewManagerMember = null;
    viewNameContainer.setOnClickListener(null);
    viewNameContainer = null;
    viewTipsContainer.setOnClickListener(null);
    viewTipsContainer = null;
    viewMicTypeContainer.setOnClickListener(null);
    viewMicTypeContainer = null;
    viewCommonTransBack.setOnClickListener(null);
    viewCommonTransBack = null;

    // Cleared last, so the null check at the top marks the binding as spent only after every step
    // above has run.
    this.target = null;
  }
}
