/*
 * Binds the views of a ChannelEnterApplyActivity layout to the activity's fields and routes clicks
 * on five containers to its onClickBack method. The constructor looks up each view by id in source
 * and casts it to the field's type. It also keeps the five clickable views, because the activity
 * holds no fields for them. unbind later nulls every field, detaches those listeners and clears
 * target, so it can succeed only once.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

import com.facebook.drawee.view.SimpleDraweeView;

public class ChannelEnterApplyActivity_ViewBinding<T extends ChannelEnterApplyActivity> implements Unbinder {
  /**
   * Set by the constructor and held until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these five views is kept only so that unbind can remove its listener.
   */
  private View backView;

  private View gameLevelView;

  private View onlineTimeView;

  private View uploadGamePicView;

  private View submitApplyView;

  @UiThread
  public ChannelEnterApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the five clickable containers in turn.
    View view;
    target.iv_common_trans_back = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    target.mGameLabelRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_user_game_label, "field 'mGameLabelRecycleView'", RecyclerView.class);
    target.mGameEditText = Utils.findRequiredViewAsType(source, R.id.et_game_alias, "field 'mGameEditText'", EditText.class);
    target.tv_game_level = Utils.findRequiredViewAsType(source, R.id.tv_game_level, "field 'tv_game_level'", TextView.class);
    target.tv_app_online_time = Utils.findRequiredViewAsType(source, R.id.tv_app_online_time, "field 'tv_app_online_time'", TextView.class);
    target.iv_user_game_pic = Utils.findRequiredViewAsType(source, R.id.iv_user_game_pic, "field 'iv_user_game_pic'", SimpleDraweeView.class);
    target.loadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProrgessBar'", MyLoadingProrgessBar.class);
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClickBack'");
    backView = view;
    // The debouncing listener ignores clicks that follow another too quickly, so a fast double tap
    // calls onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    // The level, online time, upload and submit rows all call the same onClickBack and pass the
    // clicked view v.
    view = Utils.findRequiredView(source, R.id.rl_game_level, "method 'onClickBack'");
    gameLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_app_online_time, "method 'onClickBack'");
    onlineTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upload_game_pic, "method 'onClickBack'");
    uploadGamePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_apply, "method 'onClickBack'");
    submitApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.mGameLabelRecycleView = null;
    target.mGameEditText = null;
    target.tv_game_level = null;
    target.tv_app_online_time = null;
    target.iv_user_game_pic = null;
    target.loadingProrgessBar = null;

    // Removing a listener also releases the target it captured, so the view no longer holds on to
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    gameLevelView.setOnClickListener(null);
    gameLevelView = null;
    onlineTimeView.setOnClickListener(null);
    onlineTimeView = null;
    uploadGamePicView.setOnClickListener(null);
    uploadGamePicView = null;
    submitApplyView.setOnClickListener(null);
    submitApplyView = null;

    // Cleared last, so an unbind call that throws earlier leaves target set.
    this.target = null;
  }
}
