/*
 * Binds the views of a voice-recording screen into fields of the target activity and connects
 * seven clickable views to the activity's single onClick method through debouncing listeners. The
 * constructor looks up every view in the given layout root, stores it on the target, and keeps its
 * own reference to each clickable view. unbind reverses this: it clears the target's fields,
 * detaches each listener, and drops the target. Because unbind nulls the target at its end, a
 * second call fails its opening check.
 */
package cn.v6.garnetro.ui.phone.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.v6library.widget.RoundProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;

public class RTantanFollowVoiceActivity_ViewBinding<T extends RTantanFollowVoiceActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value is how unbind detects that the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Each of these seven fields keeps a clickable view so unbind can detach its listener later; the
   * plain View type is enough because only setOnClickListener is called on them.
   */
  private View rlBackView;

  private View ivOperationSongView;

  private View ivOperationRecordView;

  private View tvChangeView;

  private View tvMyVoiceView;

  private View tvReRecordView;

  private View tvUploadView;

  @UiThread
  public RTantanFollowVoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are done separately so that the same View
    // instance both fills the activity field and receives the listener.
    view = Utils.findRequiredView(source, R.id.rl_common_trans_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_common_trans_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The listener keeps both this binding and the activity. The debouncing base class drops a
    // click that arrives before the previous one has been handled, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new BackClickListener(this, target));
    // Views without a click handler use the combined find-and-cast call, and no reference to them
    // is kept here because there is no listener to remove.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_trans_title, "field 'tvTitle'", TextView.class);
    target.tvLyric1 = Utils.findRequiredViewAsType(source, R.id.tv_lyric_1, "field 'tvLyric1'", TextView.class);
    target.tvLyric2 = Utils.findRequiredViewAsType(source, R.id.tv_lyric_2, "field 'tvLyric2'", TextView.class);
    target.tvHintVoice = Utils.findRequiredViewAsType(source, R.id.tv_hint_voice, "field 'tvHintVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_operation_song, "field 'ivOperationSong' and method 'onClick'");
    target.ivOperationSong = Utils.castView(view, R.id.iv_operation_song, "field 'ivOperationSong'", ImageView.class);
    ivOperationSongView = view;
    view.setOnClickListener(new SongClickListener(this, target));
    target.tvSongAndSinger = Utils.findRequiredViewAsType(source, R.id.tv_song_and_singer, "field 'tvSongAndSinger'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_operation_record, "field 'ivOperationRecord' and method 'onClick'");
    target.ivOperationRecord = Utils.castView(view, R.id.iv_operation_record, "field 'ivOperationRecord'", ImageView.class);
    ivOperationRecordView = view;
    view.setOnClickListener(new RecordClickListener(this, target));
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvSpeakHint = Utils.findRequiredViewAsType(source, R.id.tv_speak_hint, "field 'tvSpeakHint'", TextView.class);
    target.tvSpeak = Utils.findRequiredViewAsType(source, R.id.tv_speak, "field 'tvSpeak'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onClick'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new ChangeClickListener(this, target));
    target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_voice, "field 'tvMyVoice' and method 'onClick'");
    target.tvMyVoice = Utils.castView(view, R.id.tv_my_voice, "field 'tvMyVoice'", TextView.class);
    tvMyVoiceView = view;
    view.setOnClickListener(new MyVoiceClickListener(this, target));
    target.tvStartRecord = Utils.findRequiredViewAsType(source, R.id.tv_start_record, "field 'tvStartRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_re_record, "field 'tvReRecord' and method 'onClick'");
    target.tvReRecord = Utils.castView(view, R.id.tv_re_record, "field 'tvReRecord'", TextView.class);
    tvReRecordView = view;
    view.setOnClickListener(new ReRecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onClick'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    tvUploadView = view;
    view.setOnClickListener(new UploadClickListener(this, target));
    target.pbDuration = Utils.findRequiredViewAsType(source, R.id.pb_duration, "field 'pbDuration'", RoundProgressBar.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.loadingProrgessBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingProrgessBar'", MyLoadingProrgessBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy of the target is used for the field clearing that follows.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields lets the views be released once the screen is gone, even
    // if the activity object lives on.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvLyric1 = null;
    target.tvLyric2 = null;
    target.tvHintVoice = null;
    target.ivOperationSong = null;
    target.tvSongAndSinger = null;
    target.ivOperationRecord = null;
    target.tvDuration = null;
    target.tvSpeakHint = null;
    target.tvSpeak = null;
    target.tvChange = null;
    target.sdvAvatar = null;
    target.tvMyVoice = null;
    target.tvStartRecord = null;
    target.tvReRecord = null;
    target.tvUpload = null;
    target.pbDuration = null;
    target.tvHint = null;
    target.loadingProrgessBar = null;

    // Each listener holds the activity, so removing it breaks the link from the view back to the
    // activity. The saved view is then nulled.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivOperationSongView.setOnClickListener(null);
    ivOperationSongView = null;
    ivOperationRecordView.setOnClickListener(null);
    ivOperationRecordView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvMyVoiceView.setOnClickListener(null);
    tvMyVoiceView = null;
    tvReRecordView.setOnClickListener(null);
    tvReRecordView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;

    // Nulled last, after all the clearing above, so a later unbind call hits the already-cleared
    // check.
    this.target = null;
  }

  /**
   * All seven listener classes below have the same shape: they keep the binding and the activity
   * and forward the click to activity.onClick. The activity tells the views apart by their id.
   */
  static class BackClickListener extends DebouncingOnClickListener {
    final RTantanFollowVoiceActivity_ViewBinding binding;
    final RTantanFollowVoiceActivity activity;

    BackClickListener(RTantanFollowVoiceActivity_ViewBinding binding, RTantanFollowVoiceActivity activity) {

      this.binding = binding;
      this.activity = activity;
    }

    /**
     * The debouncing base class calls doClick in place of onClick once a click has passed its
     * double-tap filter.
     */
    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  static class SongClickListener extends DebouncingOnClickListener {
    final RTantanFollowVoiceActivity_ViewBinding binding;
    final RTantanFollowVoiceActivity activity;

    SongClickListener(RTantanFollowVoiceActivity_ViewBinding binding, RTantanFollowVoiceActivity activity) {

      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  static class RecordClickListener extends DebouncingOnClickListener {
    final RTantanFollowVoiceActivity_ViewBinding binding;
    final RTantanFollowVoiceActivity activity;

    RecordClickListener(RTantanFollowVoiceActivity_ViewBinding binding, RTantanFollowVoiceActivity activity) {

      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  static class ChangeClickListener extends DebouncingOnClickListener {
    final RTantanFollowVoiceActivity_ViewBinding binding;
    final RTantanFollowVoiceActivity activity;

    ChangeClickListener(RTantanFollowVoiceActivity_ViewBinding binding, RTantanFollowVoiceActivity activity) {

      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  static class MyVoiceClickListener extends DebouncingOnClickListener {
    final RTantanFollowVoiceActivity_ViewBinding binding;
    final RTantanFollowVoiceActivity activity;

    MyVoiceClickListener(RTantanFollowVoiceActivity_ViewBinding binding, RTantanFollowVoiceActivity activity) {

      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  static class ReRecordClickListener extends DebouncingOnClickListener {
    final RTantanFollowVoiceActivity_ViewBinding binding;
    final RTantanFollowVoiceActivity activity;

    ReRecordClickListener(RTantanFollowVoiceActivity_ViewBinding binding, RTantanFollowVoiceActivity activity) {

      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }

  static class UploadClickListener extends DebouncingOnClickListener {
    final RTantanFollowVoiceActivity_ViewBinding binding;
    final RTantanFollowVoiceActivity activity;

    UploadClickListener(RTantanFollowVoiceActivity_ViewBinding binding, RTantanFollowVoiceActivity activity) {

      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }
}
