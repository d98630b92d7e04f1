/*
 * Binds RMainActivity's views and click handling: the constructor looks up each required view in
 * the source tree, stores it into the activity's fields, and routes clicks on nine views to the
 * activity's single onClick. References to those clicked views are kept here so unbind can detach
 * their listeners and null the activity's fields. A binding can be unbound only once.
 */
package cn.v6.garnetro.ui.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.CustomTablayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class RMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
   */
  private RMainActivity target;

  /**
   * Held only so unbind can remove the click listeners; the wallet, message, service, setting,
   * attention and fans containers have no matching activity field.
   */
  private View userIconMainView;
  private View drawerUserIconView;
  private View myRoomContainerView;
  private View walletContainerView;
  private View messageContainerView;
  private View serviceContainerView;
  private View settingContainerView;
  private View attentionContainerView;
  private View fansContainerView;

  @UiThread
  public RMainActivity_ViewBinding(RMainActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RMainActivity_ViewBinding(final RMainActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an exception that names the quoted field or method when
    // the id is absent or the view has the wrong type, so a layout change shows up here rather
    // than as a later null.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.root_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // Views that are both a field and a click source are found once as a plain View and then cast,
    // so the same instance gets both the listener and the field.
    view = Utils.findRequiredView(source, R.id.iv_user_icon_main, "field 'mMainUserIcon' and method 'onClick'");
    target.mMainUserIcon = Utils.castView(view, R.id.iv_user_icon_main, "field 'mMainUserIcon'", SimpleDraweeView.class);
    userIconMainView = view;
    // The debouncing listener drops a further click that arrives before it re-enables itself, so a
    // double tap reaches target.onClick once; the View passed on lets onClick tell the sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", CustomTablayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'mDrawerUserIcon' and method 'onClick'");
    target.mDrawerUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'mDrawerUserIcon'", SimpleDraweeView.class);
    drawerUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'mTvMessageNum'", TextView.class);
    target.mTvXinChenNum = Utils.findRequiredViewAsType(source, R.id.tv_xinchen_num, "field 'mTvXinChenNum'", TextView.class);
    target.mDrawerUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mDrawerUserId'", TextView.class);
    target.mDrawerAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mDrawerAttentionNum'", TextView.class);
    target.mDrawerFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mDrawerFansNum'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_room_container, "field 'mMyRoomContainer' and method 'onClick'");
    target.mMyRoomContainer = Utils.castView(view, R.id.my_room_container, "field 'mMyRoomContainer'", RelativeLayout.class);
    myRoomContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only carry the click handler and are not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.wallet_container, "method 'onClick'");
    walletContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_container, "method 'onClick'");
    messageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_container, "method 'onClick'");
    serviceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_container, "method 'onClick'");
    settingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_container, "method 'onClick'");
    attentionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_container, "method 'onClick'");
    fansContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the remaining lines can still
    // reach the activity.
    RMainActivity target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds references to the bound views.
    target.mDrawerLayout = null;
    target.mMainUserIcon = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mDrawerUserIcon = null;
    target.mTvMessageNum = null;
    target.mTvXinChenNum = null;
    target.mDrawerUserId = null;
    target.mDrawerAttentionNum = null;
    target.mDrawerFansNum = null;
    target.mTvUserName = null;
    target.mMyRoomContainer = null;

    // Listeners are removed before each reference is dropped, since each anonymous listener holds
    // the activity as target and would otherwise keep it reachable from the views.
    userIconMainView.setOnClickListener(null);
    userIconMainView = null;
    drawerUserIconView.setOnClickListener(null);
    drawerUserIconView = null;
    myRoomContainerView.setOnClickListener(null);
    myRoomContainerView = null;
    walletContainerView.setOnClickListener(null);
    walletContainerView = null;
    messageContainerView.setOnClickListener(null);
    messageContainerView = null;
    serviceContainerView.setOnClickListener(null);
    serviceContainerView = null;
    settingContainerView.setOnClickListener(null);
    settingContainerView = null;
    attentionContainerView.setOnClickListener(null);
    attentionContainerView = null;
    fansContainerView.setOnClickListener(null);
    fansContainerView = null;
  }
}
