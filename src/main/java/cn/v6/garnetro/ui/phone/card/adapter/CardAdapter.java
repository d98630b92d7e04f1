/*
 * Turns a list of `VoiceCardBean` into swipeable card views for `RTantanMainActivity`. `getView`
 * renders each card in one of two ways, chosen by `voice_type`: a song card shows its title and
 * two lyric lines, and a voice card shows a large avatar that spins while it is at position 0.
 * Each card's buttons send their actions out: playback to the `OnCardListener`, chat to
 * `SessionHelper`, the profile and reply screens, and follow toggling to `CommonFollowPresenter`.
 * The presenter reports back through the `CommonFollowViewable` methods, which update the follow
 * state of the cards and tell the activity. One `RotateAnimation` instance is shared by all views.
 */
package cn.v6.garnetro.ui.phone.card.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.VoiceCardBean;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.ui.phone.card.activity.RTantanFollowVoiceActivity;
import cn.v6.garnetro.ui.phone.card.activity.RTantanMainActivity;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.v6library.interfaces.CommonFollowViewable;
import cn.v6.garnetro.v6library.presenter.CommonFollowPresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collection;

public class CardAdapter extends BaseAdapter implements CommonFollowViewable {
    /**
     * Backing list owned by the adapter; every read and change goes through the methods below.
     */
    private ArrayList<VoiceCardBean> cards = new ArrayList<>();
    private RTantanMainActivity activity;
    private CommonFollowPresenter followPresenter;
    private OnCardListener onCardListener;
    /**
     * A single shared animation; `getView` attaches it only to the card at position 0 and clears
     * it from others, so one view spins at a time.
     */
    private RotateAnimation rotateAnimation;
    private ViewHolder holder;

    public CardAdapter(RTantanMainActivity activity) {
        this.activity = activity;
        // The presenter is given this adapter as its view, so follow results arrive in
        // `updateFollow` and the two error callbacks.
        followPresenter = new CommonFollowPresenter(this);
        initRotateAnimation();
    }

    private void initRotateAnimation() {
        // One full turn (0 to 360 degrees) about the view's center, at 0.5 of its own width and
        // height; 5000ms per turn, repeated forever with linear timing, gives a steady 72 degrees
        // per second.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    public OnCardListener getOnCardListener() {
        return onCardListener;
    }

    public void setOnCardListener(OnCardListener onCardListener) {
        this.onCardListener = onCardListener;
    }

    /**
     * Only the empty-to-filled case notifies. Items added to a non-empty list stay out of the
     * views until a later `remove`, `clear` or explicit notify refreshes them.
     */
    public void addAll(Collection<VoiceCardBean> collection) {
        if (isEmpty()) {
            cards.addAll(collection);
            notifyDataSetChanged();
        } else {
            cards.addAll(collection);
        }
    }

    /**
     * Does not notify; the caller must refresh the adapter for the new card to appear.
     */
    public void add(VoiceCardBean object) {
        cards.add(object);
    }

    public void clear() {
        cards.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return cards.isEmpty();
    }

    /**
     * Indexes outside 0..size-1, for example -1 or `cards.size()`, leave the list untouched and
     * return null. Only a real removal triggers a refresh.
     */
    public VoiceCardBean remove(int position) {
        VoiceCardBean voiceCardBean = null;
        if (position > -1 && position < cards.size()) {
            voiceCardBean = cards.remove(position);
            notifyDataSetChanged();
        }
        return voiceCardBean;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public VoiceCardBean getItem(int position) {
        // Returns null for an empty list; otherwise it hands the position to `ArrayList.get`.
        return cards == null || cards.size() == 0 || cards.isEmpty() ? null : cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a card's id shifts when an earlier card is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoiceCardBean cardBean = getItem(position);

        // A new row is inflated without attaching it to the parent, and its looked-up views are
        // cached in a holder kept as the view's tag. A recycled `convertView` reuses that holder
        // and skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tantan_voice_card, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.sdv_avatar);
            holder.alias = (TextView) convertView.findViewById(R.id.tv_alias);
            holder.gender = (ImageView) convertView.findViewById(R.id.iv_gender);
            holder.fansAndTime = (TextView) convertView.findViewById(R.id.tv_fans_and_time);
            holder.followStatus = (TextView) convertView.findViewById(R.id.tv_follow_status);
            holder.hintVoice = (TextView) convertView.findViewById(R.id.tv_hint_voice);
            holder.songAndSinger = (TextView) convertView.findViewById(R.id.tv_song_and_singer);
            holder.songLayout = (RelativeLayout) convertView.findViewById(R.id.fl_song);
            holder.speakAvatar = (SimpleDraweeView) convertView.findViewById(R.id.sdv_speak);
            holder.avatarBigBg = (ImageView) convertView.findViewById(R.id.iv_avatar_big_bg);
            holder.lyric1 = (TextView) convertView.findViewById(R.id.tv_lyric_1);
            holder.lyric2 = (TextView) convertView.findViewById(R.id.tv_lyric_2);
            holder.operationVoice = (ImageView) convertView.findViewById(R.id.iv_operation_voice);
            holder.startChat = (ImageView) convertView.findViewById(R.id.iv_start_chat);
            holder.followVoice = (ImageView) convertView.findViewById(R.id.iv_follow_voice);
            holder.followVoiceContent = (TextView) convertView.findViewById(R.id.tv_follow_voice_content);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置头像
        holder.avatar.setImageURI(Uri.parse(cardBean.getAvatar()));
        //设置姓名
        holder.alias.setText(cardBean.getAlias());
        //设置性别
        holder.gender.setImageResource(("1").equals(cardBean.getSex()) ? R.drawable.icon_r_nan : R.drawable.icon_r_nv);
        //设置粉丝数和语音发布时间
        holder.fansAndTime.setText(activity.getString(R.string.tantan_fans_and_time, cardBean.getFans_num(), TimeUtils.timeFormat2(SafeNumberSwitchUtils.switchLongValue(cardBean.getTm()))));
        //关注非关注
        String uid = cardBean.getUid();
        // The user's own card shows a fixed label instead of follow state; other cards show
        // followed only when `is_follow` is "1".
        if (UserInfoUtils.getLoginUID().equals(uid)) {
            holder.followStatus.setText("自己");
        } else {
            holder.followStatus.setText("1".equals(cardBean.getIs_follow()) ? activity.getString(R.string.followed) : activity.getString(R.string.follow));
        }
        //1 歌曲，否则为声音
        if ("1".equals(cardBean.getVoice_type())) {
            holder.followVoiceContent.setText("我要接唱");
            holder.hintVoice.setText(activity.getString(R.string.tantan_sing));
            //歌名和歌手
            holder.songAndSinger.setVisibility(View.VISIBLE);
            // With no singer only the song name is shown; otherwise name and singer fill the
            // `tantan_song_and_singer` format.
            if (TextUtils.isEmpty(cardBean.getSinger())) {
                holder.songAndSinger.setText(cardBean.getMusic_mame());
            } else {
                holder.songAndSinger.setText(activity.getString(R.string.tantan_song_and_singer, cardBean.getMusic_mame(), cardBean.getSinger()));
            }

            //歌词框
            holder.songLayout.setVisibility(View.VISIBLE);
            holder.speakAvatar.setVisibility(View.GONE);
            holder.avatarBigBg.setVisibility(View.GONE);
            // Song cards need at least two entries in `lyrics_text`, shown as the first two lyric
            // lines.
            holder.lyric1.setText(cardBean.getLyrics_text().get(0));
            holder.lyric2.setText(cardBean.getLyrics_text().get(1));
        } else {
            holder.followVoiceContent.setText("我要回复");
            holder.hintVoice.setText(activity.getString(R.string.tantan_speak));
            //歌名和歌手
            holder.songAndSinger.setVisibility(View.GONE);
            //歌词框
            holder.songLayout.setVisibility(View.GONE);
            holder.speakAvatar.setVisibility(View.VISIBLE);
            holder.avatarBigBg.setVisibility(View.VISIBLE);
            holder.speakAvatar.setImageURI(Uri.parse(cardBean.getAvatar()));
            // Cancelling before reattaching restarts the turn from 0 degrees for the top card.
            // Other positions clear their animation so a recycled view that was the top card stops
            // spinning.
            if (position == 0) {
                rotateAnimation.cancel();
                holder.speakAvatar.setAnimation(rotateAnimation);
                rotateAnimation.start();
            } else {
                holder.speakAvatar.clearAnimation();
            }

        }

        // The play icon is reset on every bind because recycled views may still show another
        // card's icon.
        holder.operationVoice.setImageResource(R.drawable.icon_ting_hei);
        //播放语音
        holder.operationVoice.setOnClickListener(v -> onPlayAudioClick(cardBean, v));
        //私信
        holder.startChat.setOnClickListener(v -> onMessageClick(cardBean, v));
        //头像
        holder.avatar.setOnClickListener(v -> onAvatarClick(cardBean, v));
        //关注
        holder.followStatus.setOnClickListener(v -> onFollowClick(cardBean, v));
        //回复语音
        holder.followVoice.setOnClickListener(v -> onFollowVoiceClick(cardBean, v));

        return convertView;
    }

    private void onPlayAudioClick(VoiceCardBean cardBean, View v) {
        if (onCardListener != null) {
            // Only the voice URL is passed on; with no listener set, the click does nothing.
            onCardListener.clickPlayAudio(cardBean.getVoice_url());
        }
    }

    private void onMessageClick(VoiceCardBean cardBean, View v) {
        // Stops when `isLoginWithTips` reports no login or when the card is the user's own.
        // Otherwise it opens a one-to-one session and records the click against the page and
        // module values set just before.
        if (!UserInfoUtils.isLoginWithTips(activity) || UserInfoUtils.getLoginUID().equals(cardBean.getUid())) {
            return;
        }
        SessionHelper.startP2PSession(activity, cardBean.getUid());
        StatisticValue.getInstance().setRadioHomePage(RStatisticInfo.getPageMe());
        StatisticValue.getInstance().setRadioHomeMoudle("homepage_message");
        //点击统计
        StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "card_message", cardBean.getUid());
    }

    private void onAvatarClick(VoiceCardBean cardBean, View v) {
        NewMyPageActivity.gotoMySelf(activity, cardBean.getUid());
    }

    private void onFollowClick(VoiceCardBean cardBean, View v) {
        if (!UserInfoUtils.isLoginWithTips(activity)) {
            return;
        }

        if (UserInfoUtils.getLoginUID().equals(cardBean.getUid())) {
            return;
        }
        // The fourth argument is true when the card is already followed, telling the presenter
        // whether to follow or cancel. The outcome comes back through `updateFollow` or an error
        // callback.
        followPresenter.followOrCancel(cardBean.getUid(), Provider.readId(), Provider.readEncpass(), "1".equals(cardBean.getIs_follow()), null);
    }

    private void onFollowVoiceClick(VoiceCardBean cardBean, View v) {
        if (!UserInfoUtils.isLoginWithTips(activity)) {
            return;
        }

        // The reply screen is opened for the card's id, not the author's uid, so the reply targets
        // this voice post.
        RTantanFollowVoiceActivity.startSelf(activity, cardBean.getId());
    }

    /**
     * Starts or clears the shared rotation on the given view; it does nothing if either the view
     * or the animation is null.
     */
    public void setRotateAnimation(SimpleDraweeView imgComicsCover, boolean b) {
        if (imgComicsCover != null && rotateAnimation != null) {
            if (b) {
                imgComicsCover.startAnimation(rotateAnimation);
            } else {
                imgComicsCover.clearAnimation();
            }

        }
    }

    @Override
    public void initFollow(String uid, boolean isFollow) {
        //关注 关系
    }

    @Override
    public void updateFollow(String operatedId, boolean isFollow) {
        //更新被关注人或取消关注人的关注状态
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getUid().equals(operatedId)) {
                cards.get(i).setIs_follow(isFollow ? "1" : "0");
            }
        }

        // After the list is updated the activity is told the new state, with index 0 passed as the
        // position.
        activity.updateSingleToFollow(0, isFollow);

    }

    @Override
    public void updateFollowSystemError(String operatedId, Throwable e) {
        //关注接口的异常处理
        HandleErrorUtils.showSystemErrorByRetrofit(e, activity);
    }

    @Override
    public void updateFollowServerError(String operatedId, String result, String message) {
        //关注接口的异常处理
        HandleErrorUtils.handleErrorResult(result, message, activity);
    }

    /**
     * Implemented by the host to play a card's voice or song from its URL.
     */
    public interface OnCardListener {
        void clickPlayAudio(String audioUrl);
    }

    /**
     * Holds one card's looked-up views so a recycled row is rebound without calling `findViewById`
     * again.
     */
    private static class ViewHolder {
        SimpleDraweeView avatar;
        TextView alias;
        ImageView gender;
        TextView fansAndTime;
        TextView followStatus;
        TextView hintVoice;
        TextView songAndSinger;
        RelativeLayout songLayout;
        SimpleDraweeView speakAvatar;
        ImageView avatarBigBg;
        TextView lyric1;
        TextView lyric2;
        ImageView operationVoice;
        ImageView startChat;
        ImageView followVoice;
        TextView followVoiceContent;
    }
}
