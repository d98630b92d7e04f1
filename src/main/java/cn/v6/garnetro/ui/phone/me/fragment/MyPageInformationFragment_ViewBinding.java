/*
 * Connects the views of the information fragment's layout to the fragment's fields and routes
 * clicks on five of them to the fragment's single clickView method. The constructor looks up each
 * view by id in the source view and casts it to the field's type, and the description string names
 * the field and method for the library's error message if the view is missing or of the wrong
 * type. Five of the found views are also kept in private fields so unbind can detach their
 * listeners later. The binding is meant to be built once per inflated view and unbound once when
 * that view goes away, since unbind clears target and a second call throws.
 */
package cn.v6.garnetro.ui.phone.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.widgets.UserTagView;

import com.facebook.drawee.view.SimpleDraweeView;

public class MyPageInformationFragment_ViewBinding<T extends MyPageInformationFragment> implements Unbinder {
  /**
   * The fragment being bound. It stays set from construction until unbind, and null is how unbind
   * recognises that the bindings were already cleared.
   */
  protected T target;

  /**
   * Holds the channel "more" view so unbind can remove its click listener; the four fields below
   * serve the same purpose for the other clickable views.
   */
  private View viewChannelMore;

  private View viewLayoutGame;

  private View viewBestIcon;

  private View viewMinivideoMore;

  /**
   * The user-id copy view has no field on the fragment, so this reference is the only handle
   * unbind has for it.
   */
  private View viewUserIdCopy;

  /**
   * Must run on the UI thread. Each lookup fails immediately if the layout lacks the id, so the
   * layout and the fragment's fields have to stay in step.
   */
  @UiThread
  public MyPageInformationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the layoutGame field and its click handler, and the same view is
    // then cast, stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_my_page_game, "field 'layoutGame' and method 'clickView'");
    target.layoutGame = Utils.castView(view, R.id.layout_my_page_game, "field 'layoutGame'", RelativeLayout.class);
    viewLayoutGame = view;
    // Each listener holds the fragment, so it keeps the fragment reachable from the view until
    // unbind clears it.
    view.setOnClickListener(new GameClickListener(this, target));
    target.layoutGameEmpty = Utils.findRequiredViewAsType(source, R.id.layout_my_page_game_empty, "field 'layoutGameEmpty'", LinearLayout.class);
    target.sdvGameIcon = Utils.findRequiredViewAsType(source, R.id.sdv_my_page_game_icon, "field 'sdvGameIcon'", SimpleDraweeView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.sdv_my_page_game_name, "field 'tvGameName'", TextView.class);
    target.mTvUserIntro = Utils.findRequiredViewAsType(source, R.id.new_my_page_user_intro, "field 'mTvUserIntro'", TextView.class);
    target.mUserUid = Utils.findRequiredViewAsType(source, R.id.new_my_page_user_uid, "field 'mUserUid'", TextView.class);
    target.mTvUserFans = Utils.findRequiredViewAsType(source, R.id.new_my_page_user_fans, "field 'mTvUserFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_my_page_minivideo_layout_more, "field 'mTvMinivideoLayoutMore' and method 'clickView'");
    target.mTvMinivideoLayoutMore = Utils.castView(view, R.id.new_my_page_minivideo_layout_more, "field 'mTvMinivideoLayoutMore'", TextView.class);
    viewMinivideoMore = view;
    view.setOnClickListener(new MinivideoMoreClickListener(this, target));
    target.mMinivideoRecyclerview = Utils.findRequiredViewAsType(source, R.id.new_my_page_minivideo_recyclerview, "field 'mMinivideoRecyclerview'", RecyclerView.class);
    target.mMinivideoLayout = Utils.findRequiredViewAsType(source, R.id.new_my_page_minivideo_layout, "field 'mMinivideoLayout'", RelativeLayout.class);
    target.mChannelRecyclerview = Utils.findRequiredViewAsType(source, R.id.new_my_page_channel_recyclerview, "field 'mChannelRecyclerview'", RecyclerView.class);
    target.layoutChannelEmpty = Utils.findRequiredViewAsType(source, R.id.layout_my_page_channel_empty, "field 'layoutChannelEmpty'", LinearLayout.class);
    target.layoutMiniVideoEmpty = Utils.findRequiredViewAsType(source, R.id.layout_my_page_minivideo_empty, "field 'layoutMiniVideoEmpty'", LinearLayout.class);
    // The line view is stored as a plain View, so no cast or type check happens here.
    target.viewMiniLine = Utils.findRequiredView(source, R.id.new_my_page_minivideo_line, "field 'viewMiniLine'");
    target.layoutBestApprenticeEmpty = Utils.findRequiredViewAsType(source, R.id.layout_my_page_best_apprentice_empty, "field 'layoutBestApprenticeEmpty'", LinearLayout.class);
    target.layoutBestApprenticeContent = Utils.findRequiredViewAsType(source, R.id.layout_my_page_best_apprentice_content, "field 'layoutBestApprenticeContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.new_my_page_best_icon, "field 'sdvBestIcon' and method 'clickView'");
    target.sdvBestIcon = Utils.castView(view, R.id.new_my_page_best_icon, "field 'sdvBestIcon'", SimpleDraweeView.class);
    viewBestIcon = view;
    view.setOnClickListener(new BestIconClickListener(this, target));
    target.sdvBestBorderIcon = Utils.findRequiredViewAsType(source, R.id.new_my_page_best_border_icon, "field 'sdvBestBorderIcon'", SimpleDraweeView.class);
    target.tvBestApprenticeTitle = Utils.findRequiredViewAsType(source, R.id.new_my_page_best_apprentice_title, "field 'tvBestApprenticeTitle'", TextView.class);
    target.mBestTagView = Utils.findRequiredViewAsType(source, R.id.new_my_page_best_apprentice_tag, "field 'mBestTagView'", UserTagView.class);
    target.sdvBestMasterIcon = Utils.findRequiredViewAsType(source, R.id.new_my_page_best_master_icon, "field 'sdvBestMasterIcon'", SimpleDraweeView.class);
    target.sdvBestApprenticeIcon = Utils.findRequiredViewAsType(source, R.id.new_my_page_best_apprentice_icon, "field 'sdvBestApprenticeIcon'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.new_my_page_channel_layout_more, "field 'tvChannelMore' and method 'clickView'");
    target.tvChannelMore = Utils.castView(view, R.id.new_my_page_channel_layout_more, "field 'tvChannelMore'", TextView.class);
    viewChannelMore = view;
    view.setOnClickListener(new ChannelMoreClickListener(this, target));
    target.layoutBestApprentice = Utils.findRequiredViewAsType(source, R.id.layout_my_page_best_apprentice, "field 'layoutBestApprentice'", LinearLayout.class);
    target.mUserTagView = Utils.findRequiredViewAsType(source, R.id.new_my_page_user_tag, "field 'mUserTagView'", UserTagView.class);
    // This view is bound for its click only, and no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tv_my_page_user_id_copy, "method 'clickView'");
    viewUserIdCopy = view;
    view.setOnClickListener(new UserIdCopyClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before the null check so the clearing below works on one snapshot
    // of the field.
    T target = this.target;
    // Calling unbind twice ends here, because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field the constructor set so the fragment stops referencing views from a
    // destroyed layout. Any field added to the constructor needs a matching line here.
    target.layoutGame = null;
    target.layoutGameEmpty = null;
    target.sdvGameIcon = null;
    target.tvGameName = null;
    target.mTvUserIntro = null;
    target.mUserUid = null;
    target.mTvUserFans = null;
    target.mTvMinivideoLayoutMore = null;
    target.mMinivideoRecyclerview = null;
    target.mMinivideoLayout = null;
    target.mChannelRecyclerview = null;
    target.layoutChannelEmpty = null;
    target.layoutMiniVideoEmpty = null;
    target.viewMiniLine = null;
    target.layoutBestApprenticeEmpty = null;
    target.layoutBestApprenticeContent = null;
    target.sdvBestIcon = null;
    target.sdvBestBorderIcon = null;
    target.tvBestApprenticeTitle = null;
    target.mBestTagView = null;
    target.sdvBestMasterIcon = null;
    target.sdvBestApprenticeIcon = null;
    target.tvChannelMore = null;
    target.layoutBestApprentice = null;
    target.mUserTagView = null;

    // Detaches each listener before dropping the view reference, which breaks the view-to-fragment
    // link the listener created.
    viewLayoutGame.setOnClickListener(null);
    viewLayoutGame = null;
    viewMinivideoMore.setOnClickListener(null);
    viewMinivideoMore = null;
    viewBestIcon.setOnClickListener(null);
    viewBestIcon = null;
    viewChannelMore.setOnClickListener(null);
    viewChannelMore = null;
    viewUserIdCopy.setOnClickListener(null);
    viewUserIdCopy = null;

    // Clearing target last marks the binding as spent for the check above.
    this.target = null;
  }

  /**
   * The debouncing base class filters rapid repeat clicks before it calls doClick. Here doClick
   * forwards the clicked view to the fragment.
   */
  static class GameClickListener extends DebouncingOnClickListener {
    final MyPageInformationFragment_ViewBinding binding;

    final MyPageInformationFragment fragment;

    GameClickListener(MyPageInformationFragment_ViewBinding binding,
        MyPageInformationFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      // All five listeners call the same clickView with the clicked view, so the fragment has to
      // tell the sources apart by that view.
      fragment.clickView(view);
    }
  }

  /**
   * Same forwarding as the game listener, attached to the mini-video "more" view.
   */
  static class MinivideoMoreClickListener extends DebouncingOnClickListener {
    final MyPageInformationFragment_ViewBinding binding;

    final MyPageInformationFragment fragment;

    MinivideoMoreClickListener(MyPageInformationFragment_ViewBinding binding,
        MyPageInformationFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.clickView(view);
    }
  }

  /**
   * Same forwarding, attached to the best icon.
   */
  static class BestIconClickListener extends DebouncingOnClickListener {
    final MyPageInformationFragment_ViewBinding binding;

    final MyPageInformationFragment fragment;

    BestIconClickListener(MyPageInformationFragment_ViewBinding binding,
        MyPageInformationFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.clickView(view);
    }
  }

  /**
   * Same forwarding, attached to the channel "more" view.
   */
  static class ChannelMoreClickListener extends DebouncingOnClickListener {
    final MyPageInformationFragment_ViewBinding binding;

    final MyPageInformationFragment fragment;

    ChannelMoreClickListener(MyPageInformationFragment_ViewBinding binding,
        MyPageInformationFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.clickView(view);
    }
  }

  /**
   * Same forwarding, attached to the user-id copy view.
   */
  static class UserIdCopyClickListener extends DebouncingOnClickListener {
    final MyPageInformationFragment_ViewBinding binding;

    final MyPageInformationFragment fragment;

    UserIdCopyClickListener(MyPageInformationFragment_ViewBinding binding,
        MyPageInformationFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.clickView(view);
    }
  }
}
