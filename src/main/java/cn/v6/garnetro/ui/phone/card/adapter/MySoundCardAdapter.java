/*
 * Shows sound cards in a RecyclerView: avatar, alias, date, lyrics joined into one text, a nested
 * horizontal list of users who liked the card, and a voice button with its length. Refresh, voice
 * and like taps go to the OnClickListener with the card id, bind position and voice URL. Partial
 * updates with payload 1 show the bean's lastTime; payload 2 resets it and shows the full
 * duration, leaving the rest of the row untouched.
 */
package cn.v6.garnetro.ui.phone.card.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.card.MySoundCardBean;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MySoundCardAdapter extends RecyclerView.Adapter<MySoundCardAdapter.ViewHolder> {
    /**
     * getDatas hands out this same instance, so changes made through it reach the adapter without
     * any notification.
     */
    private List<MySoundCardBean.MySoundCardInfo> items = new ArrayList<>();
    private Context context;
    private OnClickListener listener;

    public MySoundCardAdapter(Context context) {
        this.context = context;
    }

    /**
     *
     * @param isReplace 是否替换列表，否则在后面添加
     */
    public void setDatas(List<MySoundCardBean.MySoundCardInfo> datas, boolean isReplace) {
        // Size is taken before the list changes, since both branches need the old count.
        int size = this.items.size();
        if (isReplace) {
            if (size > 0) {
                notifyItemMoved(0, size);
                items.clear();
                notifyDataSetChanged();
            }
            // After clearing, items.size() equals datas.size(), so the insertion covers exactly
            // the new rows.
            this.items.addAll(datas);
            notifyItemRangeInserted(0, this.items.size());
        } else {
            this.items.addAll(datas);
            // Append: 20 existing and 10 new rows give an insertion at 20 of count 10.
            notifyItemRangeInserted(size, datas.size());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_sound_card, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind through the two-argument overload; otherwise only the first
        // payload is read.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            MySoundCardBean.MySoundCardInfo info = this.items.get(position);
            String lastTime = info.getLastTime();

            if ((int) payloads.get(0) == 1) {
                //更新时间
               holder.tvDuration.setText(formatDuration(lastTime));
            } else if ((int) payloads.get(0) == 2) {
                // Payload 2 calls resetLastTime on the bean before showing the full duration, so
                // the stored lastTime is reset along with the text.
                info.resetLastTime();
                holder.tvDuration.setText(formatDuration(info.getDuration()));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MySoundCardBean.MySoundCardInfo info = this.items.get(position);
        holder.sdvUserIcon.setImageURI(info.getAvatar());
        holder.tvAlias.setText(info.getAlias());
        // The tm string is parsed by SafeNumberSwitchUtils and formatted by
        // TimeUtils.getDateForTime_MMDD1.
        long time = SafeNumberSwitchUtils.switchLongValue(info.getTm());
        holder.tvTime.setText(TimeUtils.getDateForTime_MMDD1(time));

        bindLyrics(holder.tvContent, info.getLyrics());
        bindLoveUsers(holder, info.getLoveUserInfoArr());

        // Each lambda captures the info of this bind; the voice lambda also captures this bind's
        // position.
        holder.tvRefresh.setOnClickListener(v -> onRefreshClick(info, v));

        // The voice area shows only when the duration parses to a number above zero; otherwise it
        // is hidden and gets no new click listener.
        int nDuration = SafeNumberSwitchUtils.switchIntValue(info.getDuration());
        if (nDuration > 0) {
            holder.layoutVoice.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(formatDuration(info.getDuration()));
            holder.layoutVoice.setOnClickListener(v -> onVoiceClick(position, info, v));
        } else {
            holder.layoutVoice.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新声卡
     * @param info 声卡数据信息
     * @param view 点击的view
     */
    private void onRefreshClick(MySoundCardBean.MySoundCardInfo info, View view) {
        if (listener != null) {
            listener.refresh(info.getId());
        }
    }

    /**
     * 点击播放语音
     * @param info 声卡数据信息
     * @param view 点击的view
     */
    private void onVoiceClick(int position, MySoundCardBean.MySoundCardInfo info, View view) {
        if (listener != null) {
            listener.playVoice(position, info.getVoiceUrl());
        }
    }

    /**
     *  喜欢当前声卡的用户和IM聊天
     * @param userInfoArrBeans 喜欢者的用户列表
     */
    private void bindLoveUsers(ViewHolder viewHolder, List<MySoundCardBean.LoveUserInfoArrBean> userInfoArrBeans) {
        // Expects a non-null list. A new LinearLayoutManager and SoundUserIconAdapter are made on
        // every bind, so the nested list always shows this card's users.
        int count = userInfoArrBeans.size();
        if (count > 0) {
            viewHolder.recyclerViewUser.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.context,LinearLayoutManager.HORIZONTAL,false);
            SoundUserIconAdapter adapter = new SoundUserIconAdapter(context);
            adapter.setDatas(userInfoArrBeans);
            viewHolder.recyclerViewUser.setLayoutManager(mLayoutManager);
            viewHolder.recyclerViewUser.setAdapter(adapter);  // item添加适配器效果

            // The count is formatted into the label, so 3 users give "3人喜欢过".
            String num = String.format("%d人喜欢过", count);
            viewHolder.tvLikeNum.setText(num);

            viewHolder.layoutLike.setOnClickListener(v -> onLikeClick(v));
        } else {
            viewHolder.recyclerViewUser.setVisibility(View.GONE);
            viewHolder.tvLikeNum.setText("暂无人喜欢");
            // Clearing the listener stops a recycled row from sending like taps for a card nobody
            // liked.
            viewHolder.layoutLike.setOnClickListener(null);
        }
    }

    private void onLikeClick(View v) {
        if (listener != null) {
            listener.toImList();
        }
    }


    /** 绑定声卡歌词
     *
     * @param items 歌词行
     */
    private void bindLyrics(TextView tvContent, List<String> items) {
        // Each line gets "。" appended, then newlines inside lines become commas: ["a\nb", "c"]
        // gives "a,b。c。". An empty list leaves the text empty and the view hidden.
        String displayContent = "";
        StringBuilder builder = new StringBuilder("");

        for (String item : items){
            builder.append(item).append("。");
        }
        if (builder.toString().length() > 0) {
            displayContent = replaceAll(builder, "\n", ",").toString();
        }

        if (!TextUtils.isEmpty(displayContent)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(displayContent);
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public List<MySoundCardBean.MySoundCardInfo> getDatas() {
        return this.items;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    private String formatDuration(String duration) {
        int d = SafeNumberSwitchUtils.switchIntValue(duration);
        // Only one-digit values are padded: 7 gives "00:07", 45 gives "00:45".
        return ( d < 10 ) ? "00:0" + d : "00:" + d;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor from the ids in the annotations.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_item_user_icon)
        SimpleDraweeView sdvUserIcon;
        @BindView(R.id.tv_item_sound_card_alias)
        TextView tvAlias;
        @BindView(R.id.tv_item_sound_card_time)
        TextView tvTime;
        @BindView(R.id.tv_item_sound_card_content)
        TextView tvContent;
        @BindView(R.id.layout_item_sound_card_like)
        LinearLayout layoutLike;
        @BindView(R.id.recycler_item_sound_card_user)
        RecyclerView recyclerViewUser;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.tv_item_sound_card_refresh)
        TextView tvRefresh;
        @BindView(R.id.tv_audio_duration)
        TextView tvDuration;
        @BindView(R.id.layout_item_sound_card_voice)
        RelativeLayout layoutVoice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void refresh(String cardId); // 刷新声卡
        void playVoice(int pos, String voiceUrl); // 播放语音
        void toImList(); // 进入IM列表
    }

    // 用替换所有的指定的字符串的方法
    public static StringBuilder replaceAll(StringBuilder builder, String from, String to) {
        // Works in place and returns the same builder; a null argument, an empty builder or an
        // empty from leaves it unchanged, and equal from and to are skipped too.
        if (builder != null && from != null && to != null && builder.length() != 0 && from.length() != 0) {
            int index = builder.indexOf(from);
            if (index > -1 && !from.equals(to)) {
                while (index > -1) {
                    builder.replace(index, index + from.length(), to);
                    // Searching resumes after the inserted text, so a to that contains from is not
                    // replaced again; "a\nb\n" becomes "a,b,".
                    index = builder.indexOf(from, index + to.length());
                }
            }
            return builder;
        } else {
            return builder;
        }
    }
}
