/*
 * Connects an EditUserInfoActivity to the views of its inflated layout. The constructor finds each
 * view by resource id and stores it, cast to its type, in a field of the target. Ten clickable
 * views get debounced listeners, and every one of them forwards to the target's single click(View)
 * method. This class keeps its own references to those ten views so that unbind can remove their
 * listeners. The constructor needs the layout to exist already, and unbind must follow it exactly
 * once, because a second call throws.
 */
package cn.v6.garnetro.ui.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the bound target and one reference per view that received a listener; a null target means
 * the bindings were already cleared.
 */
public class EditUserInfoActivity_ViewBinding<T extends EditUserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields is the exact view that got a listener, kept so unbind can detach it; most
   * of these views have no field on the target at all.
   */
  private View spicView;

  private View backView;

  private View aliasEditView;

  private View signEditView;

  private View sexEditView;

  private View birthdayView;

  private View labelView;

  private View voiceView;

  private View gameAliasView;

  private View registerGiftCloseView;

  /**
   * Every lookup here uses ButterKnife's required variants, which throw when the id is missing
   * from source, so each listed id must exist in the layout; the quoted text names the field or
   * method for that error.
   */
  @UiThread
  public EditUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, so the same view serves both the optional cast
    // and the listener setup.
    View view;
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'mBackIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'mTitleTV'", TextView.class);
    // The avatar is both a target field and a click source, so it is looked up once as a plain
    // View and then cast, instead of being searched twice.
    view = Utils.findRequiredView(source, R.id.iv_user_spic, "field 'mSpicIV' and method 'click'");
    target.mSpicIV = Utils.castView(view, R.id.iv_user_spic, "field 'mSpicIV'", SimpleDraweeView.class);
    spicView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through, so the target must tell the ten sources apart by the
        // view's id.
        target.click(v);
      }
    });
    target.mAliasTV = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'mAliasTV'", TextView.class);
    target.mSexTV = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mSexTV'", TextView.class);
    target.mSignTV = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mSignTV'", TextView.class);
    target.tv_user_voice = Utils.findRequiredViewAsType(source, R.id.tv_user_voice, "field 'tv_user_voice'", TextView.class);
    target.tv_user_xingzuo = Utils.findRequiredViewAsType(source, R.id.tv_user_xingzuo, "field 'tv_user_xingzuo'", TextView.class);
    target.tv_user_age = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tv_user_age'", TextView.class);
    target.tv_user_label1 = Utils.findRequiredViewAsType(source, R.id.tv_user_label1, "field 'tv_user_label1'", TextView.class);
    target.tv_user_label2 = Utils.findRequiredViewAsType(source, R.id.tv_user_label2, "field 'tv_user_label2'", TextView.class);
    target.mPhotoWallTV = Utils.findRequiredViewAsType(source, R.id.tv_user_info_photos, "field 'mPhotoWallTV'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_user_photos, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_user_love_label1 = Utils.findRequiredViewAsType(source, R.id.tv_user_love_label1, "field 'tv_user_love_label1'", TextView.class);
    target.tv_user_love_label2 = Utils.findRequiredViewAsType(source, R.id.tv_user_love_label2, "field 'tv_user_love_label2'", TextView.class);
    target.tv_user_love_label3 = Utils.findRequiredViewAsType(source, R.id.tv_user_love_label3, "field 'tv_user_love_label3'", TextView.class);
    target.mLabelRecycleView = Utils.findRequiredViewAsType(source, R.id.id_rv_user_label, "field 'mLabelRecycleView'", RecyclerView.class);
    target.tv_game_alias = Utils.findRequiredViewAsType(source, R.id.tv_game_alias, "field 'tv_game_alias'", TextView.class);
    target.tv_new_register_user_hint = Utils.findRequiredViewAsType(source, R.id.tv_new_register_user_hint, "field 'tv_new_register_user_hint'", TextView.class);
    target.rl_user_register_hint = Utils.findRequiredViewAsType(source, R.id.rl_user_register_hint, "field 'rl_user_register_hint'", RelativeLayout.class);
    target.loadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProrgessBar'", MyLoadingProrgessBar.class);
    // From here on the views exist only as click sources, and the local fields below are the only
    // handles to them.
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_alias, "method 'click'");
    aliasEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_sign, "method 'click'");
    signEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_sex, "method 'click'");
    sexEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_birthday, "method 'click'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_label, "method 'click'");
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_voice, "method 'click'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_game_alias, "method 'click'");
    gameAliasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_gift_close, "method 'click'");
    registerGiftCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, or the listeners
   * and the target reference would stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the view fields this method
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the target's view fields read null, so target code that runs after unbind must
    // check them first.
    target.mBackIV = null;
    target.mTitleTV = null;
    target.mSpicIV = null;
    target.mAliasTV = null;
    target.mSexTV = null;
    target.mSignTV = null;
    target.tv_user_voice = null;
    target.tv_user_xingzuo = null;
    target.tv_user_age = null;
    target.tv_user_label1 = null;
    target.tv_user_label2 = null;
    target.mPhotoWallTV = null;
    target.mRecyclerView = null;
    target.tv_user_love_label1 = null;
    target.tv_user_love_label2 = null;
    target.tv_user_love_label3 = null;
    target.mLabelRecycleView = null;
    target.tv_game_alias = null;
    target.tv_new_register_user_hint = null;
    target.rl_user_register_hint = null;
    target.loadingProrgessBar = null;

    // Each listener is removed before its view reference is dropped, because every listener
    // captures target; a listener left on a live view would keep the activity reachable.
    spicView.setOnClickListener(null);
    spicView = null;
    backView.setOnClickListener(null);
    backView = null;
    aliasEditView.setOnClickListener(null);
    aliasEditView = null;
    signEditView.setOnClickListener(null);
    signEditView = null;
    sexEditView.setOnClickListener(null);
    sexEditView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    labelView.setOnClickListener(null);
    labelView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    gameAliasView.setOnClickListener(null);
    gameAliasView = null;
    registerGiftCloseView.setOnClickListener(null);
    registerGiftCloseView = null;

    // Cleared last, so the state check above catches any repeated call.
    this.target = null;
  }
}
