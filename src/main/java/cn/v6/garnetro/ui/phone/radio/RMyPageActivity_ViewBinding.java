/*
 * Each lookup uses a required finder, so a missing id or a wrong view type stops binding. The four
 * clickable views are kept here as well as on the target, because unbind() needs them to drop
 * their listeners after the target's fields are cleared. The call order is one binding
 * constructor, then a single unbind().
 */
package cn.v6.garnetro.ui.phone.radio;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.view.SixRoomPullToRefreshRecyclerView;

/**
 * Binds the views of RMyPageActivity and its four click handlers (back, edit, follow, upload
 * video). unbind() detaches the listeners and clears the fields.
 */
public class RMyPageActivity_ViewBinding<T extends RMyPageActivity> implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as released.
   */
  protected T target;

  /**
   * Held only so unbind() can detach its listener; the next three fields follow the same pattern.
   */
  private View backView;

  private View editView;

  private View followView;

  private View uploadVideoView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  @UiThread
  public RMyPageActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RMyPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns the plain View so it can be stored and given a listener; castView
    // then checks its type. The description string names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so rapid repeat taps do not run clickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.ivLargeBg = Utils.findRequiredViewAsType(source, R.id.iv_my_large_bg, "field 'ivLargeBg'", SimpleDraweeView.class);
    target.ivPensenIcon = Utils.findRequiredViewAsType(source, R.id.iv_avatar_top1, "field 'ivPensenIcon'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.top_layout2_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.top_layout2_sex, "field 'ivSex'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.top_layout2_id, "field 'tvId'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.top_layout2_intro, "field 'tvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'clickEdit'");
    // castView requires iv_edit to be a TextView in the layout.
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'refreshView'", SixRoomPullToRefreshRecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mTitleBar'", RelativeLayout.class);
    target.mLayoutTop1 = Utils.findRequiredViewAsType(source, R.id.top_layout_1, "field 'mLayoutTop1'", RelativeLayout.class);
    target.mLayoutTop2 = Utils.findRequiredViewAsType(source, R.id.top_layout_2, "field 'mLayoutTop2'", RelativeLayout.class);
    // mLayoutTop3 is taken as a plain View, so no type check applies to it.
    target.mLayoutTop3 = Utils.findRequiredView(source, R.id.top_layout_3, "field 'mLayoutTop3'");
    view = Utils.findRequiredView(source, R.id.top_layout2_follow, "field 'followLayout' and method 'clickFollow'");
    target.followLayout = Utils.castView(view, R.id.top_layout2_follow, "field 'followLayout'", LinearLayout.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollow();
      }
    });
    target.ivFollowStatus = Utils.findRequiredViewAsType(source, R.id.top_layout2_follow_icon, "field 'ivFollowStatus'", ImageView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.top_layout2_follow_num, "field 'tvFollowNum'", TextView.class);
    target.ivTopShade = Utils.findRequiredViewAsType(source, R.id.iv_my_top_shade, "field 'ivTopShade'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_page_upload_video, "field 'tvUploadVideo' and method 'clickUploadVideo'");
    target.tvUploadVideo = Utils.castView(view, R.id.tv_my_page_upload_video, "field 'tvUploadVideo'", TextView.class);
    uploadVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUploadVideo();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivLargeBg = null;
    target.ivPensenIcon = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvId = null;
    target.tvIntro = null;
    target.ivEdit = null;
    target.refreshView = null;
    target.mTitleBar = null;
    target.mLayoutTop1 = null;
    target.mLayoutTop2 = null;
    target.mLayoutTop3 = null;
    target.followLayout = null;
    target.ivFollowStatus = null;
    target.tvFollowNum = null;
    target.ivTopShade = null;
    target.tvUploadVideo = null;

    // Listeners are detached before the held views are dropped, so these views no longer call into
    // the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
    followView.setOnClickListener(null);
    followView = null;
    uploadVideoView.setOnClickListener(null);
    uploadVideoView = null;

    // Nulling target last makes any later unbind() hit the check above.
    this.target = null;
  }
}
