/*
 * Feeds a RecyclerView with voice-room rows held in the rooms list. onSetData replaces the rows
 * and onAddData appends to them, each with range notifications rather than a full reset.
 * onTimeChanged and resetTime change one row's play state and notify it with an Integer payload, 1
 * or 2. The payload overload of onBindViewHolder then refreshes only the time text and play icon
 * instead of rebinding the whole row. A full bind fills every view from the bean, wires the three
 * click targets to ClickItemListener and records a statistics entry for the anchor.
 */
package cn.v6.garnetro.ui.phone.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.VoiceListBean;
import cn.v6.garnetro.v6library.bean.UserLabelBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.widgets.UserTagView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MainPlayListAdapter extends RecyclerView.Adapter<MainPlayListAdapter.MyHolder> {

    /**
     * Rows shown by the list; adapter positions index this list directly. Incoming lists are
     * copied in with addAll, so later changes to a caller's list are not seen here.
     */
    private List<VoiceListBean.ContentBean.RoomListBean> rooms = new ArrayList<>();
    private Context context;
    private boolean enabled;

    /**
     * Source tag from the latest onSetData or onAddData call. It is passed to the statistics call
     * on every full bind, as "" when null or empty.
     */
    private String statSource;
    /**
     * Null until setOnClickListener is called; every click handler checks it at click time, so a
     * listener set after binding still receives clicks.
     */
    ClickItemListener clickListener;

    public MainPlayListAdapter(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    /**
     * Replaces all rows: first a removal of the old range, then an insertion of the new one. For
     * example, 5 old rows and 3 new ones give remove(0, 5) and then insert(0, 3). lists must not
     * be null, since its size is read.
     */
    public void onSetData(List<VoiceListBean.ContentBean.RoomListBean> lists, String from) {
        this.statSource = from;
        int size = rooms.size();
        // With no old rows, the removal notification is skipped entirely.
        if (size > 0) {
            rooms.clear();
            notifyItemRangeRemoved(0, size);
        }

        rooms.addAll(lists);
        notifyItemRangeInserted(0, lists.size());
    }

    /**
     * Appends after the existing rows. With 10 rows and 4 new ones, the inserted range starts at
     * 10 with a count of 4.
     */
    public void onAddData(List<VoiceListBean.ContentBean.RoomListBean> lists, String from) {
        this.statSource = from;
        int size = rooms.size();
        rooms.addAll(lists);
        notifyItemRangeInserted(size, lists.size());
    }

    /**
     * Marks row pos as playing, with lastTime as the time to show. Payload 1 makes the bind step
     * update only that row's time text and icon. Positions outside the list are ignored.
     */
    public void onTimeChanged(String lastTime, int pos) {
        if (pos < 0 || pos >= rooms.size()) {
            return;
        }
        rooms.get(pos).setLastTime(lastTime);
        rooms.get(pos).setVoicePlay(true);
        notifyItemChanged(pos, 1);
    }

    /**
     * Clears the playing flag on row pos. Payload 2 makes the bind step show the full duration
     * again. Out-of-range positions are ignored.
     */
    public void resetTime(int pos) {
        if (pos < 0 || pos >= rooms.size()) {
            return;
        }
        rooms.get(pos).setVoicePlay(false);
        notifyItemChanged(pos, 2);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_main_play_list, viewGroup, false);
        return new MyHolder(rootView);
    }

    /**
     * All binding happens here. An empty payload list means a full bind. Otherwise only the first
     * payload is read, and it must be an Integer or the cast throws.
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i, @NonNull List<Object> payloads) {
        // The super call routes to the two-argument overload below, which is empty.
        super.onBindViewHolder(myHolder, i, payloads);
        // Positions past the end, and null entries, return early and leave the holder showing
        // whatever it was last bound to.
        if (i < rooms.size()) {
            VoiceListBean.ContentBean.RoomListBean bean = rooms.get(i);
            if (bean == null) {
                return;
            }
            if (payloads.isEmpty()) {
                //背景图片
                if (!TextUtils.isEmpty(bean.getPic())) {
                    myHolder.background.setImageURI(bean.getPic());
                }
                /**
                 * 用户名昵称
                 */
                myHolder.userName.setText(bean.getAlias());
                /**
                 * 主播声音价格
                 */
                myHolder.price.setText(bean.getPrice() + "心币");
                /**
                 * 单条语音播放时长
                 */
                myHolder.time.setText(bean.getDuration() + "\"");

                // offline_tm is converted to an int. A value of 0 shows "在线", and any other value
                // is formatted by TimeUtils.getOfflineTime.
                int offlineTime = SafeNumberSwitchUtils.switchIntValue(bean.getOffline_tm());
                String onlineText = offlineTime == 0 ? "在线" : TimeUtils.getOfflineTime(offlineTime);
                myHolder.online.setText(onlineText);
                /**
                 * 性别
                 */
                if ("1".equals(bean.getSex())) {
                    myHolder.userAgeTag.setBackgroundResource(R.drawable.icon_nanbiaoqian);
                } else {
                    myHolder.userAgeTag.setBackgroundResource(R.drawable.icon_nvbaioqian);
                }
                // Levels "1" to "3" show the matching grade icon and anything else hides it. The
                // explicit GONE matters because holders are recycled from other rows.
                if ("1".equals(bean.getLevel())) {

                    myHolder.voiceGrade.setImageResource(R.drawable.icon_voce_lv1);
                    myHolder.voiceGrade.setVisibility(View.VISIBLE);
                } else if ("2".equals(bean.getLevel())) {
                    myHolder.voiceGrade.setImageResource(R.drawable.icon_voce_lv2);
                    myHolder.voiceGrade.setVisibility(View.VISIBLE);

                } else if ("3".equals(bean.getLevel())) {
                    myHolder.voiceGrade.setImageResource(R.drawable.icon_voce_lv3);
                    myHolder.voiceGrade.setVisibility(View.VISIBLE);
                } else {
                    myHolder.voiceGrade.setVisibility(View.GONE);
                }
                /**
                 * 用户标签
                 */
                List<UserLabelBean> labels = new ArrayList<>();
                // The tag view is hidden first and shown only if a label has type "1". The list is
                // cleared on every iteration, so after the loop the view holds just the last
                // type-"1" label. getLabels() must not return null.
                myHolder.userAgeTag.setVisibility(View.GONE);
                for (UserLabelBean label : bean.getLabels()) {
                    labels.clear();
                    if ("1".equals(label.getType())) {
                        labels.add(label);
                        myHolder.userAgeTag.setData(labels, bean.getSex());
                        myHolder.userAgeTag.setVisibility(View.VISIBLE);
                    }
                }
                if (!TextUtils.isEmpty(bean.getCar_name()) && !"0".equals(bean.getCar_name())) {
                    myHolder.online.setVisibility(View.GONE);
                } else {
                    myHolder.online.setVisibility(View.GONE);
                }
                // 显示电台节目
                if (!TextUtils.isEmpty(bean.getRoom_alias()) && !"0".equals(bean.getRoom_alias()) && !"0".equals(bean.getRoom_uid())) {
                    myHolder.typeDesc.setText(bean.getRoom_alias());
                    // 隐藏语音入口
                    myHolder.skillVoice.setVisibility(View.GONE);
                } else {
                    myHolder.typeDesc.setText(bean.getTitle());
                    // 显示语音入口
                    myHolder.skillVoice.setVisibility(View.VISIBLE);
                }
                if (bean.isVoicePlay()) {
                    myHolder.voicePlayIcon.setVisibility(View.VISIBLE);
                } else {
                    myHolder.voicePlayIcon.setVisibility(View.VISIBLE);
                }

                // Listeners are recreated on each full bind and capture this bind's bean and
                // position i. Payload-only binds keep the earlier listeners.
                myHolder.skillVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击语音播放item
                        if (clickListener != null) {
                            clickListener.onClickVoice(bean, i);
                        }
                    }
                });
                myHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 进入相应的节目房间
                        if (clickListener != null) {
                            // Opening the radio room also needs a room_rid that is non-empty and
                            // not "0", a stricter test than the one used for display above.
                            // Failing rows go to onClickOther with uid and sid.
                            if (!TextUtils.isEmpty(bean.getRoom_alias()) && !TextUtils.isEmpty(bean.getRoom_rid()) && !"0".equals(bean.getRoom_rid()) && !"0".equals(bean.getRoom_uid())) {
                                clickListener.toRadioRoom(bean);
                            } else {
                                clickListener.onClickOther(bean.getUid(), bean.getSid());
                            }
                        }
                    }
                });
                myHolder.background.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 进入主播背景图所属用户个人主页
                        if (clickListener != null) {
                            clickListener.onClickSpic(bean.getUid());
                        }
                    }
                });
                // 统计数据采集
                bean.setModule(StatisticValue.getInstance().getRadioHomeMoudle());
                StatiscProxy.collectAnchorUid(bean.getUid(), TextUtils.isEmpty(statSource) ? "" : statSource, bean.getModule());
            } else {
                // Payload 1 shows the remaining time from lastTime, and payload 2 restores the
                // duration. Any other Integer value changes nothing.
                if ((Integer) payloads.get(0) == 1) {
                    myHolder.voicePlayIcon.setVisibility(View.VISIBLE);
                    myHolder.time.setText(bean.getLastTime() + "\"");
                } else if ((Integer) payloads.get(0) == 2) {
                    myHolder.voicePlayIcon.setVisibility(View.VISIBLE);
                    myHolder.time.setText(bean.getDuration() + "\"");
                }
            }
        }
    }

    /**
     * Left empty because all binding is done in the payload overload above.
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    /**
     * Looks up each child view once by id; itemRoot is the whole row and takes the row-wide click.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView background;
        TextView typeDesc;
        TextView userName;
        TextView time;
        RelativeLayout skillVoice;
        TextView online;
        ImageView voicePlayIcon;
        TextView price;
        UserTagView userAgeTag;
        ImageView voiceGrade;
        View itemRoot;

        public MyHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.iv_bg);
            typeDesc = itemView.findViewById(R.id.tv_type_desc);
            userName = itemView.findViewById(R.id.tv_user_name);
            time = itemView.findViewById(R.id.tv_time);
            skillVoice = itemView.findViewById(R.id.rl_skill_voice);
            online = itemView.findViewById(R.id.tv_user_online);
            voicePlayIcon = itemView.findViewById(R.id.iv_voice_play);
            price = itemView.findViewById(R.id.tv_price);
            userAgeTag = itemView.findViewById(R.id.tv_user_age);
            voiceGrade = itemView.findViewById(R.id.iv_voice_grade);
            itemRoot = itemView;
        }
    }

    public void setOnClickListener(ClickItemListener listener) {
        this.clickListener = listener;
    }

    /**
     * Callbacks for the three click targets of a row. The bean, uid and sid passed are those
     * captured at the row's last full bind.
     */
    public interface ClickItemListener {
        //点击播放语音
        void onClickVoice(VoiceListBean.ContentBean.RoomListBean bean, int pos);

        //点击item进入节目房间
        void toRadioRoom(VoiceListBean.ContentBean.RoomListBean bean);

        //点击item其他区域进个人详情
        void onClickOther(String uid, String sid);

        //点击背景图片进入个人详情
        void onClickSpic(String uid);
    }
}
