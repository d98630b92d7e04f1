/*
 * Looks up the required RecyclerView in the given root view and stores it on the fragment's
 * recyclerView field, where unbind() later clears it along with the target reference.
 */
package cn.v6.garnetro.ui.phone.master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

/**
 * Binds the task list of CardApprenticeTaskFragment.
 */
public class CardApprenticeTaskFragment_ViewBinding<T extends CardApprenticeTaskFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CardApprenticeTaskFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view is not a RecyclerView, so
    // binding stops at once rather than leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_card_apprentice_task, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so each binding is released once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
