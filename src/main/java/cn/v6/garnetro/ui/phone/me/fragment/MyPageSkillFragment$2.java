package cn.v6.garnetro.ui.phone.me.fragment;

import cn.v6.voicechat.audio.MediaPlayUtil;

class MyPageSkillFragment$2 implements MediaPlayUtil.PlayerListener{
  final MyPageSkillFragment fragment;

  MyPageSkillFragment$2(MyPageSkillFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPlaying(long playTime, long allTime) {
    // Remaining time in whole seconds, truncated. For example, allTime 15800 and playTime 3000
    // give 12800, shown as "12".
    long reaminTime = allTime - playTime;
    if (fragment.playingPosition != -1 && fragment.skillAdapter != null) {
      fragment.skillAdapter.getmSkillInfo().get(fragment.playingPosition).setLastTime(String.valueOf(reaminTime / 1000));
      fragment.skillAdapter.notifyItemChanged(fragment.playingPosition, Integer.valueOf(1));
    }
  }

  @Override
  public void onPlayerStart(long allTime) {
  }

  /**
   * After completion no row is playing, so the next tap on any row starts playback.
   */
  @Override
  public void onPlayCompletion() {
    if (fragment.skillAdapter != null) {
      fragment.skillAdapter.notifyItemChanged(fragment.playingPosition, Integer.valueOf(2));
    }
    fragment.playingPosition = -1;
  }

  @Override
  public void onPrepared(long allTime) {
  }
}
