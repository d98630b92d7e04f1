/*
 * Wires the main activity's views to its fields and sends taps on four views to its single onClick
 * handler. The constructor looks up each view in source by id and casts it wherever a field is
 * assigned. It also keeps the clickable views in private fields so that unbind can detach their
 * listeners and then drop every reference. The constructor must run first, and unbind may run only
 * once, because a second call finds target cleared and throws.
 */
package cn.v6.garnetro.ui.phone.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

public class RTantanMainActivity_ViewBinding<T extends RTantanMainActivity> implements Unbinder {
  protected T target;

  private View viewTvRight;

  private View viewTvPublish;

  private View viewTvMyVoiceList;

  private View viewBack;

  @UiThread
  public RTantanMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes the lookup throw, and the quoted text names
    // the field in that error.
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipeFlingAdapterView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Kept only so that unbind can remove this listener later.
    viewTvRight = view;
    // All four clickable views share target.onClick, which has to tell them apart by v's id, and
    // the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    viewTvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_voice_list, "field 'tvMyVoiceList' and method 'onClick'");
    target.tvMyVoiceList = Utils.castView(view, R.id.tv_my_voice_list, "field 'tvMyVoiceList'", TextView.class);
    viewTvMyVoiceList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPageIndex = Utils.findRequiredViewAsType(source, R.id.tv_page_index, "field 'tvPageIndex'", TextView.class);
    // The back view gets a click handler but no field on the target, so viewBack is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeView = null;
    target.tvRight = null;
    target.tvPublish = null;
    target.tvMyVoiceList = null;
    target.tvPageIndex = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the target, alive.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;
    viewTvMyVoiceList.setOnClickListener(null);
    viewTvMyVoiceList = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
