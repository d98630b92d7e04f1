/*
 * Connects an apprentice row holder to its layout. The constructor finds seven views in the source
 * view by id, casts each to its declared type and stores it in the holder's fields. unbind later
 * nulls those fields and drops the holder, so each binding can be cleared only once.
 */
package cn.v6.garnetro.ui.phone.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.widgets.UserTagView;

import com.facebook.drawee.view.SimpleDraweeView;

public class MyApprenticeAdapter$MyApprenticeHolder_ViewBinding<T extends MyApprenticeAdapter.MyApprenticeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyApprenticeAdapter$MyApprenticeHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the row
    // layout must contain all seven ids. The quoted field name is used in that error message.
    target.mSpicIV = Utils.findRequiredViewAsType(source, R.id.iv_spic, "field 'mSpicIV'", SimpleDraweeView.class);
    target.mGradeIconIV = Utils.findRequiredViewAsType(source, R.id.iv_master_grade_icon, "field 'mGradeIconIV'", SimpleDraweeView.class);
    target.mAliasTV = Utils.findRequiredViewAsType(source, R.id.tv_user_alias, "field 'mAliasTV'", TextView.class);
    target.userTagView = Utils.findRequiredViewAsType(source, R.id.new_my_page_user_tag, "field 'userTagView'", UserTagView.class);
    target.tv_qingan_num = Utils.findRequiredViewAsType(source, R.id.tv_qingan_num, "field 'tv_qingan_num'", TextView.class);
    target.tv_user_grade = Utils.findRequiredViewAsType(source, R.id.tv_user_grade, "field 'tv_user_grade'", TextView.class);
    target.tv_relieve = Utils.findRequiredViewAsType(source, R.id.tv_relieve, "field 'tv_relieve'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of this method, a second unbind call fails here instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpicIV = null;
    target.mGradeIconIV = null;
    target.mAliasTV = null;
    target.userTagView = null;
    target.tv_qingan_num = null;
    target.tv_user_grade = null;
    target.tv_relieve = null;

    this.target = null;
  }
}
