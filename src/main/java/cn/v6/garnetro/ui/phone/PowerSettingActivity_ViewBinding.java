/*
 * Binds the power-setting screen's views from an inflated layout into fields of a
 * PowerSettingActivity and routes clicks on eight of those views to the activity. The constructor
 * looks up each required view by id and stores it on the target. For clickable views it also keeps
 * its own reference and attaches a debouncing listener that calls the activity's single
 * onClick(View). unbind() reverses this, clearing the target's fields, detaching every listener
 * and dropping the target. A second unbind() call then fails.
 */
package cn.v6.garnetro.ui.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

/**
 * T lets the same binder serve PowerSettingActivity or a subclass, since the fields it assigns
 * only need to exist on that type.
 */
public class PowerSettingActivity_ViewBinding<T extends PowerSettingActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value is what marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each of these private View fields keeps a clickable view so that unbind() can remove its
   * listener even after the target's own field has been nulled.
   */
  private View backIcon;

  private View rightImage;

  private View micSwitch;

  private View kickSwitch;

  private View saySwitch;

  private View revocationSwitch;

  private View channelSettingSwitch;

  private View airTicketSwitch;

  @UiThread
  public PowerSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back' and method 'onClick'");
    target.iv_common_trans_back = Utils.castView(view, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    // The same view object is both cast into the target's field and kept here, so the field and
    // this reference point at one instance.
    backIcon = view;
    // Every clickable view gets its own listener object, but all of them forward to the same
    // activity method, which tells the views apart by the View argument.
    view.setOnClickListener(new BackClickListener(this, target));
    // Views bound with findRequiredViewAsType get no click handling and need no private reference,
    // because unbind() only has to null the target field.
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    target.title_container = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'title_container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_common_title_right_image, "field 'tv_common_title_right_image' and method 'onClick'");
    target.tv_common_title_right_image = Utils.castView(view, R.id.tv_common_title_right_image, "field 'tv_common_title_right_image'", ImageView.class);
    rightImage = view;
    view.setOnClickListener(new RightImageClickListener(this, target));
    target.revocation_container = Utils.findRequiredViewAsType(source, R.id.revocation_container, "field 'revocation_container'", RelativeLayout.class);
    target.channel_setting_container = Utils.findRequiredViewAsType(source, R.id.channel_setting_container, "field 'channel_setting_container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_mic, "field 'iv_switch_mic' and method 'onClick'");
    target.iv_switch_mic = Utils.castView(view, R.id.iv_switch_mic, "field 'iv_switch_mic'", ImageView.class);
    micSwitch = view;
    view.setOnClickListener(new MicSwitchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_switch_kick, "field 'iv_switch_kick' and method 'onClick'");
    target.iv_switch_kick = Utils.castView(view, R.id.iv_switch_kick, "field 'iv_switch_kick'", ImageView.class);
    kickSwitch = view;
    view.setOnClickListener(new KickSwitchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_switch_say, "field 'iv_switch_say' and method 'onClick'");
    target.iv_switch_say = Utils.castView(view, R.id.iv_switch_say, "field 'iv_switch_say'", ImageView.class);
    saySwitch = view;
    view.setOnClickListener(new SaySwitchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_switch_revocation, "field 'iv_switch_revocation' and method 'onClick'");
    target.iv_switch_revocation = Utils.castView(view, R.id.iv_switch_revocation, "field 'iv_switch_revocation'", ImageView.class);
    revocationSwitch = view;
    view.setOnClickListener(new RevocationSwitchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_switch_channel_setting, "field 'iv_switch_channel_setting' and method 'onClick'");
    target.iv_switch_channel_setting = Utils.castView(view, R.id.iv_switch_channel_setting, "field 'iv_switch_channel_setting'", ImageView.class);
    channelSettingSwitch = view;
    view.setOnClickListener(new ChannelSettingSwitchClickListener(this, target));
    // The container is bound between the switches, but order does not matter here: each lookup is
    // independent and only the id matters.
    target.air_ticket_container = Utils.findRequiredViewAsType(source, R.id.air_ticket_container, "field 'air_ticket_container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_air_ticket, "field 'iv_switch_air_ticket' and method 'onClick'");
    target.iv_switch_air_ticket = Utils.castView(view, R.id.iv_switch_air_ticket, "field 'iv_switch_air_ticket'", ImageView.class);
    airTicketSwitch = view;
    view.setOnClickListener(new AirTicketSwitchClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local lets the null check and all clears work on one reference.
    T target = this.target;
    // Guards against a repeated unbind(): the last step nulls this.target, so any later call lands
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field on the activity releases its references to the view tree. All thirteen
    // fields the constructor assigned are cleared, including the containers and title.
    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.title_container = null;
    target.tv_common_title_right_image = null;
    target.revocation_container = null;
    target.channel_setting_container = null;
    target.iv_switch_mic = null;
    target.iv_switch_kick = null;
    target.iv_switch_say = null;
    target.iv_switch_revocation = null;
    target.iv_switch_channel_setting = null;
    target.air_ticket_container = null;
    target.iv_switch_air_ticket = null;

    // Each listener holds the activity. Setting it to null on the view breaks that link in both
    // directions before the binder's own reference is dropped.
    backIcon.setOnClickListener(null);
    backIcon = null;
    rightImage.setOnClickListener(null);
    rightImage = null;
    micSwitch.setOnClickListener(null);
    micSwitch = null;
    kickSwitch.setOnClickListener(null);
    kickSwitch = null;
    saySwitch.setOnClickListener(null);
    saySwitch = null;
    revocationSwitch.setOnClickListener(null);
    revocationSwitch = null;
    channelSettingSwitch.setOnClickListener(null);
    channelSettingSwitch = null;
    airTicketSwitch.setOnClickListener(null);
    airTicketSwitch = null;

    // Cleared last so that the guard above trips only after all other cleanup has run.
    this.target = null;
  }

  /**
   * DebouncingOnClickListener calls doClick only for a click that is not a rapid repeat, so a fast
   * double tap on the back icon reaches the activity once.
   */
  static class BackClickListener extends DebouncingOnClickListener {
    /**
     * The binder reference is stored alongside the activity; doClick reads only the activity.
     */
    final PowerSettingActivity_ViewBinding binding;

    final PowerSettingActivity activity;

    BackClickListener(PowerSettingActivity_ViewBinding binding, PowerSettingActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    /**
     * Passes the clicked view through unchanged so the activity can switch on its id.
     */
    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  static class RightImageClickListener extends DebouncingOnClickListener {
    final PowerSettingActivity_ViewBinding binding;

    final PowerSettingActivity activity;

    RightImageClickListener(PowerSettingActivity_ViewBinding binding, PowerSettingActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  /**
   * Like the other switch listeners below, this differs from BackClickListener only in name. Each
   * one is attached to a single switch view and forwards it to activity.onClick.
   */
  static class MicSwitchClickListener extends DebouncingOnClickListener {
    final PowerSettingActivity_ViewBinding binding;

    final PowerSettingActivity activity;

    MicSwitchClickListener(PowerSettingActivity_ViewBinding binding, PowerSettingActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  static class KickSwitchClickListener extends DebouncingOnClickListener {
    final PowerSettingActivity_ViewBinding binding;

    final PowerSettingActivity activity;

    KickSwitchClickListener(PowerSettingActivity_ViewBinding binding, PowerSettingActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  static class SaySwitchClickListener extends DebouncingOnClickListener {
    final PowerSettingActivity_ViewBinding binding;

    final PowerSettingActivity activity;

    SaySwitchClickListener(PowerSettingActivity_ViewBinding binding, PowerSettingActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  static class RevocationSwitchClickListener extends DebouncingOnClickListener {
    final PowerSettingActivity_ViewBinding binding;

    final PowerSettingActivity activity;

    RevocationSwitchClickListener(PowerSettingActivity_ViewBinding binding, PowerSettingActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  static class ChannelSettingSwitchClickListener extends DebouncingOnClickListener {
    final PowerSettingActivity_ViewBinding binding;

    final PowerSettingActivity activity;

    ChannelSettingSwitchClickListener(PowerSettingActivity_ViewBinding binding, PowerSettingActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  /**
   * Last of the eight forwarding listeners. Adding a new clickable view means adding one of these,
   * a private View field, a constructor block and a detach step in unbind().
   */
  static class AirTicketSwitchClickListener extends DebouncingOnClickListener {
    final PowerSettingActivity_ViewBinding binding;

    final PowerSettingActivity activity;

    AirTicketSwitchClickListener(PowerSettingActivity_ViewBinding binding, PowerSettingActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }
}
