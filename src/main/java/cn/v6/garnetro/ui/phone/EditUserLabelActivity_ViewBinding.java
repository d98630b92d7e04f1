/*
 * Connects EditUserLabelActivity's annotated fields and click handler to the views of a given
 * root, and undoes that on unbind. The constructor looks up each required view by id, casts it and
 * stores it on the activity. Clicks on the save and back views go to onClick through debouncing
 * listeners. unbind nulls those fields and detaches the listeners, and it may run only once.
 */
package cn.v6.garnetro.ui.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.CustomSelectedLabelView;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;

public class EditUserLabelActivity_ViewBinding<T extends EditUserLabelActivity> implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  protected T target;

  private View rightView;

  private View backView;

  @UiThread
  public EditUserLabelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is missing from source or has the wrong view type,
    // so binding fails right away.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'mTitleTV'", TextView.class);
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.iv_common_trans_back, "field 'mBackIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTitleRightTV' and method 'onClick'");
    target.mTitleRightTV = Utils.castView(view, R.id.tv_right, "field 'mTitleRightTV'", TextView.class);
    rightView = view;
    // The debouncing listener ignores a repeated click that comes before the previous one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.prorgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'prorgessBar'", MyLoadingProrgessBar.class);
    target.userLabelView = Utils.findRequiredViewAsType(source, R.id.sv_user_impression_label, "field 'userLabelView'", CustomSelectedLabelView.class);
    target.mGameEditText = Utils.findRequiredViewAsType(source, R.id.et_game_alias, "field 'mGameEditText'", EditText.class);
    target.rl_game_alias = Utils.findRequiredViewAsType(source, R.id.rl_game_alias, "field 'rl_game_alias'", RelativeLayout.class);
    // The back id is bound only for its click; no field keeps the view.
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
    backView = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTV = null;
    target.mBackIV = null;
    target.mTitleRightTV = null;
    target.prorgessBar = null;
    target.userLabelView = null;
    target.mGameEditText = null;
    target.rl_game_alias = null;

    // Detaching the listeners stops the views from holding the activity through these callbacks.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
