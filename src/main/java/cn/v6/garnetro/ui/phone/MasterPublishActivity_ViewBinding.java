/*
 * Binds the views of a MasterPublishActivity to its fields and routes taps on six controls to the
 * activity's single onClick(View). The constructor looks up each view by id under the given
 * source, casts it into a field on the target, and keeps the clickable ones in private fields.
 * unbind() later clears the target's fields, detaches those listeners and drops the target, so it
 * must run after the constructor and only once.
 */
package cn.v6.garnetro.ui.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;

/**
 * Holds the bound activity until unbind() and the clickable views whose listeners must be removed
 * then.
 */
public class MasterPublishActivity_ViewBinding<T extends MasterPublishActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six views is kept only so unbind() can remove the click listener that the
   * constructor installed on it.
   */
  private View commonTransBackView;

  private View searchMasterBtnView;

  private View searchApprenticeBtnView;

  private View publishBtnView;

  private View recordAgainBtnView;

  private View voiceContainerView;

  @UiThread
  public MasterPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View, then cast into the field and given a listener, so
    // the field and the click handler share one lookup.
    view = Utils.findRequiredView(source, R.id.iv_common_trans_back, "field 'iv_common_trans_back' and method 'onClick'");
    target.iv_common_trans_back = Utils.castView(view, R.id.iv_common_trans_back, "field 'iv_common_trans_back'", ImageView.class);
    commonTransBackView = view;
    // Every listener below forwards to the same activity.onClick, so the activity receives the
    // tapped View and has to tell the buttons apart from it.
    view.setOnClickListener(new BackClickListener(this, target));
    target.tv_common_trans_title = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tv_common_trans_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_master_btn, "field 'iv_search_master_btn' and method 'onClick'");
    target.iv_search_master_btn = Utils.castView(view, R.id.iv_search_master_btn, "field 'iv_search_master_btn'", ImageView.class);
    searchMasterBtnView = view;
    view.setOnClickListener(new SearchMasterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_search_apprentice_btn, "field 'iv_search_apprentice_btn' and method 'onClick'");
    target.iv_search_apprentice_btn = Utils.castView(view, R.id.iv_search_apprentice_btn, "field 'iv_search_apprentice_btn'", ImageView.class);
    searchApprenticeBtnView = view;
    view.setOnClickListener(new SearchApprenticeClickListener(this, target));
    target.condition_container = Utils.findRequiredViewAsType(source, R.id.condition_container, "field 'condition_container'", LinearLayout.class);
    target.iv_search_top = Utils.findRequiredViewAsType(source, R.id.iv_search_top, "field 'iv_search_top'", ImageView.class);
    target.tv_publish_top_title = Utils.findRequiredViewAsType(source, R.id.tv_publish_top_title, "field 'tv_publish_top_title'", TextView.class);
    target.game_recyclerview = Utils.findRequiredViewAsType(source, R.id.game_recyclerview, "field 'game_recyclerview'", RecyclerView.class);
    target.grade_recyclerview = Utils.findRequiredViewAsType(source, R.id.grade_recyclerview, "field 'grade_recyclerview'", RecyclerView.class);
    target.time_recyclerview = Utils.findRequiredViewAsType(source, R.id.time_recyclerview, "field 'time_recyclerview'", RecyclerView.class);
    target.sex_recyclerview = Utils.findRequiredViewAsType(source, R.id.sex_recyclerview, "field 'sex_recyclerview'", RecyclerView.class);
    target.tv_request_title = Utils.findRequiredViewAsType(source, R.id.tv_request_title, "field 'tv_request_title'", TextView.class);
    target.bottom_container = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottom_container'", LinearLayout.class);
    target.tv_grade_title = Utils.findRequiredViewAsType(source, R.id.tv_grade_title, "field 'tv_grade_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_record_again, "field 'tv_btn_record_again' and method 'onClick'");
    target.tv_btn_record_again = Utils.castView(view, R.id.tv_btn_record_again, "field 'tv_btn_record_again'", TextView.class);
    recordAgainBtnView = view;
    view.setOnClickListener(new RecordAgainClickListener(this, target));
    target.voice_time_container = Utils.findRequiredViewAsType(source, R.id.voice_time_container, "field 'voice_time_container'", RelativeLayout.class);
    target.tv_voice_time = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tv_voice_time'", TextView.class);
    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    // The publish button and the voice container get only click handlers and no field on the
    // target, so they are held solely in this binding.
    view = Utils.findRequiredView(source, R.id.tv_publish_btn, "method 'onClick'");
    publishBtnView = view;
    view.setOnClickListener(new PublishClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.voice_container, "method 'onClick'");
    voiceContainerView = view;
    view.setOnClickListener(new VoiceContainerClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the activity stop referencing views of a layout that is being torn
    // down.
    target.iv_common_trans_back = null;
    target.tv_common_trans_title = null;
    target.iv_search_master_btn = null;
    target.iv_search_apprentice_btn = null;
    target.condition_container = null;
    target.iv_search_top = null;
    target.tv_publish_top_title = null;
    target.game_recyclerview = null;
    target.grade_recyclerview = null;
    target.time_recyclerview = null;
    target.sex_recyclerview = null;
    target.tv_request_title = null;
    target.bottom_container = null;
    target.tv_grade_title = null;
    target.tv_btn_record_again = null;
    target.voice_time_container = null;
    target.tv_voice_time = null;
    target.tv_record = null;

    // Removing each listener breaks the chain from the view back to the activity through the
    // listener's fields.
    commonTransBackView.setOnClickListener(null);
    commonTransBackView = null;
    searchMasterBtnView.setOnClickListener(null);
    searchMasterBtnView = null;
    searchApprenticeBtnView.setOnClickListener(null);
    searchApprenticeBtnView = null;
    recordAgainBtnView.setOnClickListener(null);
    recordAgainBtnView = null;
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
    voiceContainerView.setOnClickListener(null);
    voiceContainerView = null;

    this.target = null;
  }

  /**
   * Butter Knife's DebouncingOnClickListener ignores further clicks until a re-enable it posts to
   * the main thread has run, which stops a fast double tap from calling onClick twice.
   */
  static class BackClickListener extends DebouncingOnClickListener {
    final MasterPublishActivity_ViewBinding binding;

    final MasterPublishActivity activity;

    BackClickListener(MasterPublishActivity_ViewBinding binding, MasterPublishActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      // Forwards the tapped view unchanged, so the activity sees the same View object as its bound
      // field.
      activity.onClick(view);
    }
  }

  /**
   * Same debounced forwarding as the back listener, installed on the master search button.
   */
  static class SearchMasterClickListener extends DebouncingOnClickListener {
    final MasterPublishActivity_ViewBinding binding;

    final MasterPublishActivity activity;

    SearchMasterClickListener(MasterPublishActivity_ViewBinding binding, MasterPublishActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  /**
   * Same debounced forwarding, installed on the apprentice search button.
   */
  static class SearchApprenticeClickListener extends DebouncingOnClickListener {
    final MasterPublishActivity_ViewBinding binding;

    final MasterPublishActivity activity;

    SearchApprenticeClickListener(MasterPublishActivity_ViewBinding binding, MasterPublishActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  /**
   * Same debounced forwarding, installed on the record-again text button.
   */
  static class RecordAgainClickListener extends DebouncingOnClickListener {
    final MasterPublishActivity_ViewBinding binding;

    final MasterPublishActivity activity;

    RecordAgainClickListener(MasterPublishActivity_ViewBinding binding, MasterPublishActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  /**
   * Same debounced forwarding, installed on the publish button, which has no field on the
   * activity.
   */
  static class PublishClickListener extends DebouncingOnClickListener {
    final MasterPublishActivity_ViewBinding binding;

    final MasterPublishActivity activity;

    PublishClickListener(MasterPublishActivity_ViewBinding binding, MasterPublishActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  /**
   * Same debounced forwarding, installed on the voice container, which has no field on the
   * activity.
   */
  static class VoiceContainerClickListener extends DebouncingOnClickListener {
    final MasterPublishActivity_ViewBinding binding;

    final MasterPublishActivity activity;

    VoiceContainerClickListener(MasterPublishActivity_ViewBinding binding, MasterPublishActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }
}
