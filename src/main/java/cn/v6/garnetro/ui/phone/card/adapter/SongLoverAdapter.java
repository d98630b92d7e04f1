/*
 * Supplies card views for a list of song-lover entries to an AdapterView, keeping the entries in
 * an in-memory list that callers fill with addAll or add and shrink with clear or remove. getView
 * inflates or reuses a card and binds the sex-dependent icons and backgrounds, the label texts and
 * the liker avatars (shown in a nested horizontal RecyclerView), then wires the click handlers.
 * Taps on love, no-love, report and play go to the registered OnCardListener, while the room link
 * opens a room itself through IntentUtils. A single shared RotateAnimation spins the avatar of the
 * card at position 0, and setRotateAnimation lets callers start or stop it on any drawee view.
 */
package cn.v6.garnetro.ui.phone.card.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.v6.garnetro.bean.sing.SongLoverListBean;
import cn.v6.garnetro.ui.phone.card.activity.SongLoverActivity;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collection;

public class SongLoverAdapter extends BaseAdapter {

    /**
     * Backing list, created in the constructor, so it is never null; a card's position is its
     * index here.
     */
    private ArrayList<SongLoverListBean.ContentBean.ListBean> items;
    /**
     * Holder of the card most recently bound; getView reassigns it on every call, so it only
     * describes the current card during that call.
     */
    private ViewHolder viewHolder;
    /**
     * One instance is shared by every card that uses it: a full turn every 5000 ms, repeated
     * without end.
     */
    private RotateAnimation rotateAnimation;
    SongLoverActivity activity;

    public SongLoverAdapter(SongLoverActivity activity) {
        items = new ArrayList<>();
        this.activity = activity;
        initAnimation();
    }

    private void initAnimation() {
        // Pivot 0.5 relative to self on both axes, so the view turns about its own centre.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//创建旋转动画
        rotateAnimation.setDuration(5000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // A linear interpolator with infinite repeat gives a constant-speed spin, with no easing
        // at the seam between turns.
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * Card actions forwarded to the host; each click handler checks for null, so nothing happens
     * while no listener is set.
     */
    public interface OnCardListener {

        void onClickNoLove();

        void onClickLove();

        void onClickReport(String uid);

        void onClickPlayAudio(String audioUrl);
    }

    OnCardListener onCardListener;

    public OnCardListener getOnCardListener() {
        return onCardListener;
    }

    public void setOnCardListener(OnCardListener onCardListener) {
        this.onCardListener = onCardListener;
    }

    /**
     * Notifies only when the list was empty before adding. Example: empty list, add 3 → notify;
     * then add 5 → count 8 with no notify, so the new cards appear at the next notify from clear,
     * remove or the caller.
     */
    public void addAll(Collection<SongLoverListBean.ContentBean.ListBean> musicList) {

        if (isEmpty()) {
            items.addAll(musicList);
            notifyDataSetChanged();
        } else {
            items.addAll(musicList);
        }
    }

    /**
     * Never notifies; the caller must refresh the view.
     */
    public void add(SongLoverListBean.ContentBean.ListBean musicList) {
        items.add(musicList);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Out-of-range positions return null and leave the list unchanged. Example: size 3, remove(3)
     * → null; remove(0) → removes the entry and notifies.
     */
    public SongLoverListBean.ContentBean.ListBean remove(int position) {
        if (position > -1 && position < items.size()) {
            SongLoverListBean.ContentBean.ListBean ret = items.remove(position);
            notifyDataSetChanged();
            return ret;
        } else {
            return null;
        }
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SongLoverListBean.ContentBean.ListBean getItem(int position) {
        // An empty list returns null; otherwise ArrayList.get throws for a position outside
        // 0..size-1.
        if (items == null || items.size() == 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so the ids of later entries shift after a remove.
        return position;
    }

    /**
     * Gets the entry, reuses the holder from the view's tag or builds a new one, binds every field
     * from the entry, and rebinds all listeners so that they capture this entry.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SongLoverListBean.ContentBean.ListBean item = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_lover_card, parent, false);
            viewHolder = new ViewHolder();
            // The holder is stored on the tag, so recycled views skip the findViewById lookups
            // below.
            convertView.setTag(viewHolder);

            viewHolder.avatar = convertView.findViewById(R.id.iv_user_apic);
            viewHolder.cardBg = convertView.findViewById(R.id.iv_card_bg);
            viewHolder.reportText = convertView.findViewById(R.id.tv_report);
            viewHolder.toRadioText = convertView.findViewById(R.id.tv_to_radio);
            viewHolder.aliasText = convertView.findViewById(R.id.tv_user_alias);
            viewHolder.sexLayout = convertView.findViewById(R.id.rl_user_sex);
            viewHolder.sexAgeText = convertView.findViewById(R.id.tv_user_sex_age);
            viewHolder.xingzuoText = convertView.findViewById(R.id.tv_user_xingzuo);
            viewHolder.noLoveEmptyText = convertView.findViewById(R.id.tv_no_love_empty);
            viewHolder.findSongFriendText = convertView.findViewById(R.id.tv_find_song_friend);

            viewHolder.audioPlay = convertView.findViewById(R.id.iv_audio_play);
            viewHolder.noLoveIcon = convertView.findViewById(R.id.iv_no_love);
            viewHolder.loveIcon = convertView.findViewById(R.id.iv_love);
            viewHolder.loveView = convertView.findViewById(R.id.rv_love_view);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The icon and the background key on the same value. "2" selects the girl icon, and
        // anything else, including null, selects the man icon.
        String sex = item.getSex();
        Drawable sexIcon;
        if ("2".equals(sex)) {
            sexIcon = ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_song_sex_girl);
        } else {
            sexIcon = ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_song_sex_man);
        }
        // setCompoundDrawables draws a drawable using the bounds already set on it, so the bounds
        // are set here from the drawable's minimum size.
        sexIcon.setBounds(0, 0, sexIcon.getMinimumWidth(), sexIcon.getMinimumHeight());
        viewHolder.sexAgeText.setCompoundDrawables(sexIcon, null, null, null);
        if ("2".equals(sex)) {
            viewHolder.cardBg.setImageResource(R.drawable.icon_song_lover_girl_bg);
            viewHolder.sexLayout.setBackground(ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_song_lover_sex_girl));
        } else {
            viewHolder.cardBg.setImageResource(R.drawable.icon_song_lover_boy_bg);
            viewHolder.sexLayout.setBackground(ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_song_lover_sex_boy));
        }

        // Values "1", "2" and "3" pick one of three fixed labels; any other value sets no text
        // here.
        if ("1".equals(item.getVoiceType())) {
            viewHolder.findSongFriendText.setText("以歌会友");
        } else if ("2".equals(item.getVoiceType())) {
            viewHolder.findSongFriendText.setText("情感驿站");
        } else if ("3".equals(item.getVoiceType())) {
            viewHolder.findSongFriendText.setText("自由发挥");
        }
        // Every bind resets the play button to the stop image.
        viewHolder.audioPlay.setImageResource(R.drawable.icon_song_lover_stop);
        // The room link is shown only when isLianMai is "1".
        viewHolder.toRadioText.setVisibility("1".equals(item.getIsLianMai()) ? View.VISIBLE : View.GONE);

        // Each bind creates a new layout manager and adapter for the liker icons (width 34).
        // Example: 3 likers → the text reads "3人喜欢Ta" and the list is shown; none or null → the
        // fixed empty text, and the list is hidden.
        if (item.getLoveUserInfoArr() != null && item.getLoveUserInfoArr().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            SoundUserIconAdapter adapter = new SoundUserIconAdapter(activity);
            adapter.setIconWidth(34);
            adapter.setDatas(item.getLoveUserInfoArr());
            viewHolder.loveView.setLayoutManager(linearLayoutManager);
            viewHolder.loveView.setAdapter(adapter);
            viewHolder.loveView.setHasFixedSize(true);

            viewHolder.noLoveEmptyText.setText(item.getLoveUserInfoArr().size() + "人喜欢Ta");
            viewHolder.loveView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.noLoveEmptyText.setText("暂无人喜欢");
            viewHolder.loveView.setVisibility(View.GONE);
        }

        // Labels of type "1" fill the sex/age text and labels of type "2" fill xingzuoText; null
        // entries are skipped, and when several share a type the last one wins.
        if (item.getLabel() != null) {
            for (SongLoverListBean.ContentBean.ListBean.LabelBean bean : item.getLabel()) {
                if (bean == null) {
                    continue;
                }
                if ("1".equals(bean.getType())) {
                    viewHolder.sexAgeText.setText(bean.getName());
                } else if ("2".equals(bean.getType())) {
                    viewHolder.xingzuoText.setText(bean.getName());
                }
            }
        }

        // An empty avatar URL sets no image.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            viewHolder.avatar.setImageURI(item.getAvatar());
        }
        // On position 0, cancel, then set and start, restarts the shared animation from 0°. Other
        // positions clear it, so a recycled view that was once the front card stops spinning.
        if (position == 0) {
            rotateAnimation.cancel();
            viewHolder.avatar.setAnimation(rotateAnimation);
            rotateAnimation.start();
        } else {
            viewHolder.avatar.clearAnimation();
        }

        viewHolder.aliasText.setText(item.getAlias());

        // Passes the item bound in this call, so a reused view reports its current entry.
        viewHolder.audioPlay.setOnClickListener(v -> playAudio(item,v));
        viewHolder.noLoveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCardListener != null) {
                    onCardListener.onClickNoLove();
                }
            }
        });
        viewHolder.loveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCardListener != null) {
                    onCardListener.onClickLove();
                }
            }
        });
        viewHolder.reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCardListener != null) {
                    onCardListener.onClickReport(item.getUid());
                }
            }
        });
        // Returns early when crid is empty, and shows a toast while the floating voice-chat view
        // is visible. Otherwise it closes any floating room view and opens the room with template
        // "3", using crid as both uid and rid.
        viewHolder.toRadioText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item.getCrid()) || TextUtils.isEmpty(item.getCrid())) {
                    return;
                }
                if (FloatChatViewManager.isFloatViewVisible) {
                    ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
                    return;
                }
                if (FloatRoomViewManager.isFloatViewVisible) {
                    // The argument is true when the floating room's mCurUid differs from this
                    // entry's crid.
                    FloatRoomViewManager.closeFloatView(!item.getCrid().equals(FloatRoomViewManager.mCurUid));
                }
                SimpleRoomBean bean = new SimpleRoomBean();
                bean.setTplType("3");
                bean.setUid(item.getCrid());
                bean.setRid(item.getCrid());
                IntentUtils.gotoRoomForOutsideRoom(activity, bean);
            }
        });
        return convertView;
    }

    /**
     * Forwards the entry's voice URL to the listener; playback itself is left to the listener.
     */
    private void playAudio(SongLoverListBean.ContentBean.ListBean item, View view) {
        if (onCardListener != null) {
            onCardListener.onClickPlayAudio(item.getVoiceUrl());
        }
    }

    /**
     * Returns without action when either the view or the animation is null; otherwise it starts
     * the shared animation on the view or clears the view's animation.
     */
    public void setRotateAnimation(SimpleDraweeView draweeView, boolean isStart) {
        if (draweeView == null || rotateAnimation == null) {
            return;
        }
        if (isStart) {
            draweeView.startAnimation(rotateAnimation);
        } else {
            draweeView.clearAnimation();
        }
    }


    /**
     * Views of one card, looked up once at inflation and kept on the view's tag.
     */
    private static class ViewHolder {
        SimpleDraweeView avatar;
        ImageView cardBg;
        ImageView audioPlay;
        ImageView noLoveIcon;
        ImageView loveIcon;
        TextView reportText;
        TextView toRadioText;
        TextView aliasText;
        RelativeLayout sexLayout;
        TextView sexAgeText;
        TextView xingzuoText;
        TextView noLoveEmptyText;
        TextView findSongFriendText;
        RecyclerView loveView;
    }
}
