package cn.v6.garnetro.ui.phone.me.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.v6.garnetro.bean.radio.NewUserProfileBean;
import cn.v6.garnetro.ui.phone.me.adapter.NewUserSkillAdapter;
import cn.v6.garnetro.ui.phone.order.activity.AffirmOrderActivity;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

/**
 * Handles order clicks and voice play toggles on the skill rows.
 */
class MyPageSkillFragment$1 implements NewUserSkillAdapter.OnClickListener {
  final MyPageSkillFragment fragment;

  MyPageSkillFragment$1(MyPageSkillFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(int position, View view) {
    // 线程延迟更新，设置View为不可用，延迟500ms后恢复
    view.setEnabled(false);
    // The row is re-enabled after 500 ms, so a double tap cannot start two order screens.
    view.postDelayed(() -> {
      view.setEnabled(true);
    }, 500);

    // Only logged-in users go on. The position indexes userProfile's skills, which is the same
    // list the adapter shows.
    if (UserInfoUtils.isLoginWithTips(fragment.getActivity())) {
      AffirmOrderActivity.startActivity(fragment.getActivity(), fragment.tuid, fragment.userProfile.getSkills().get(position).getSid());
      StatisticValue.getInstance().setRadioHomePage(RStatisticInfo.getPageMe());
      StatisticValue.getInstance().setRadioHomeMoudle("homepage_place_order");
      StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "homepage_place_order", fragment.tuid);
    }
  }

  @Override
  public void onPlay(int position, NewUserProfileBean.SkillsBean skillInfo) {
    fragment.resetActivityVoice();

    // Tapping the row that is playing stops it. Tapping another row first sends the stop payload
    // to the old row.
    if (fragment.playingPosition == position) {
      if (fragment.skillAdapter != null) {
        fragment.skillAdapter.notifyItemChanged(position, Integer.valueOf(2));
      }
      fragment.playingPosition = -1;
      if (fragment.mediaPlayer != null) {
        fragment.mediaPlayer.release();
      }

    } else {
      if (fragment.playingPosition != -1){
        fragment.skillAdapter.notifyItemChanged(fragment.playingPosition, Integer.valueOf(2));
      }

      fragment.playingPosition = position;
      // With an empty audio url, the row is marked as playing but nothing is played.
      if (fragment.mediaPlayer != null && !TextUtils.isEmpty(skillInfo.getAudio())) {
        fragment.mediaPlayer.setAudioUrl(skillInfo.getAudio(), true);
      }

    }
  }
}
