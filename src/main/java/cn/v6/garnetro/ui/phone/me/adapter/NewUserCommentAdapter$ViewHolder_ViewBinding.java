/*
 * Binds the six child views of a comment row to the fields of NewUserCommentAdapter.ViewHolder,
 * and clears them again later. The constructor looks each view up by id under the source view and
 * casts it to the field's type. unbind drops those references and the holder itself, so each
 * binding object can be unbound only once.
 */
package cn.v6.garnetro.ui.phone.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.widgets.RatingBar;

import com.facebook.drawee.view.SimpleDraweeView;

public class NewUserCommentAdapter$ViewHolder_ViewBinding<T extends NewUserCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewUserCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // source layout or the view has a different type, so every id here must exist in the layout
    // passed as source.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.skill_comment_user_icon, "field 'mUserIcon'", SimpleDraweeView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.skill_comment_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserComment = Utils.findRequiredViewAsType(source, R.id.skill_comment_user_comment, "field 'mTvUserComment'", TextView.class);
    target.mTvUserTime = Utils.findRequiredViewAsType(source, R.id.skill_comment_user_time, "field 'mTvUserTime'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.skill_comment_user_rating, "field 'mRatingBar'", RatingBar.class);
    target.mTvSkillName = Utils.findRequiredViewAsType(source, R.id.skill_comment_skill_name, "field 'mTvSkillName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind, after the target has been cleared, throws here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserIcon = null;
    target.mTvUserName = null;
    target.mTvUserComment = null;
    target.mTvUserTime = null;
    target.mRatingBar = null;
    target.mTvSkillName = null;

    this.target = null;
  }
}
