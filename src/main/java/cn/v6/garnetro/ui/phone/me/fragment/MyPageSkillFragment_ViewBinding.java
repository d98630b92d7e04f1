/*
 * Binds views from an inflated layout into the fields of a MyPageSkillFragment, and routes clicks
 * on the "comment more" view to its clickView method. The constructor looks up each required view
 * once and fails if any is missing or of the wrong type. unbind reverses this by nulling the
 * fields and removing the click listener, and it may be called only once.
 */
package cn.v6.garnetro.ui.phone.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

public class MyPageSkillFragment_ViewBinding<T extends MyPageSkillFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View commentMoreView;

  @UiThread
  public MyPageSkillFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.skillRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_my_page_skill_recyclerview, "field 'skillRecyclerView'", RecyclerView.class);
    target.layoutSkillEmpty = Utils.findRequiredViewAsType(source, R.id.layout_my_page_skill_empty, "field 'layoutSkillEmpty'", LinearLayout.class);
    target.mSkillComment = Utils.findRequiredViewAsType(source, R.id.new_my_page_skill_comment, "field 'mSkillComment'", TextView.class);
    // Looked up as a plain View first because it serves both as a field and as the click source;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.new_my_page_skill_comment_more, "field 'mSkillCommentMore' and method 'clickView'");
    target.mSkillCommentMore = Utils.castView(view, R.id.new_my_page_skill_comment_more, "field 'mSkillCommentMore'", TextView.class);
    commentMoreView = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one, so a double
    // tap does not run clickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView();
      }
    });
    target.mSkillCommentRecyclerview = Utils.findRequiredViewAsType(source, R.id.new_my_page_skill_comment_recyclerview, "field 'mSkillCommentRecyclerview'", RecyclerView.class);
    target.layoutCommentEmpty = Utils.findRequiredViewAsType(source, R.id.layout_my_page_comment_empty, "field 'layoutCommentEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.skillRecyclerView = null;
    target.layoutSkillEmpty = null;
    target.mSkillComment = null;
    target.mSkillCommentMore = null;
    target.mSkillCommentRecyclerview = null;
    target.layoutCommentEmpty = null;

    // Removing the listener also drops the anonymous class's reference to target, so the view no
    // longer holds the fragment.
    commentMoreView.setOnClickListener(null);
    commentMoreView = null;

    this.target = null;
  }
}
