/*
 * RecyclerView adapter for a mixed recommendation feed. Each item's data_type picks the row kind:
 * "0" becomes a voice row in MyHolder, "1" or "2" becomes a song card in VoiceCardHolder, and
 * anything else gets a blank placeholder view. The host fills playList through onSetData or
 * onAddData. It then drives playback display through onTimeChanged, resetTime, playCardVoice and
 * pauseCardVoice: each changes a flag on the item's bean and calls notifyItemChanged with an
 * Integer payload (1, 2 or 3). The payload form of onBindViewHolder reads that payload to redraw
 * only the time or the play icon. Clicks are forwarded to the ClickItemListener given to
 * setOnClickListener.
 */
package cn.v6.garnetro.ui.phone.main.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.sing.RecommendCardVoiceBean;
import cn.v6.garnetro.bean.sing.RecommendHomePlayBean;
import cn.v6.garnetro.bean.sing.RecommendPlayVoiceBean;
import cn.v6.garnetro.v6library.bean.UserLabelBean;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.widgets.UserTagView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RecommendPlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;

    //根据type来判断
    private int viewTypePlayList =0;
    /**
     * View type for data_type "1" and "2". getItemViewType returns -1 for any other data_type or
     * for an out-of-range position.
     */
    private  int viewTypeVoiceCard =1;

    /**
     * Set to the type passed with the latest onSetData or onAddData call. The card click reports
     * each item's own data_type, not this field.
     */
    private String dataType;

    /**
     * Both fields are overwritten on each bind, so they refer only to the most recently bound
     * holder. The click listeners capture the local bean and position instead.
     */
    private MyHolder myHolder;
    private VoiceCardHolder voiceCardHolder;

    /**
     * Single backing list; adapter positions index it directly and getItemCount returns its size.
     */
    List<RecommendHomePlayBean.RecommendPlayBean> playList = new ArrayList<>();
    ClickItemListener clickItemListener;

    /**
     * Voice rows call onClickVoice (skill button), onClickSpic (avatar) and toRadioRoom or
     * onClickOther (whole row). Card rows call onClickCardPlay (play icon) and onClickCard (whole
     * card).
     */
    public interface ClickItemListener{
        void onClickVoice(RecommendPlayVoiceBean voiceBean, int postion);
        void onClickSpic(String uid);
        void onClickOther(String uid,String sid);
        void toRadioRoom(String uid, String roomUid, String roomRid);
        void onClickCardPlay(RecommendCardVoiceBean carVoiceBean, int position);
        void onClickCard(RecommendCardVoiceBean carVoiceBean,int position,String dataType);
    }

    /**
     * The activity is the context for inflating both row layouts and the blank placeholder view.
     */
    public RecommendPlayListAdapter(Activity activity, boolean isMainPlayed) {
        this.activity = activity;
    }

    /**
     * Replaces all items. The removal is announced before the insert so RecyclerView sees two
     * consistent ranges. For example, 5 old items and 3 new ones give a remove of 0..4, then an
     * insert of 0..2. data must not be null because addAll reads it.
     */
    public void onSetData(List<RecommendHomePlayBean.RecommendPlayBean> data,String dataType) {
        this.dataType = dataType;

        int oldSize = playList.size();
        if(oldSize > 0){
            playList.clear();
            notifyItemRangeRemoved(0,oldSize);
        }
        playList.addAll(data);
        notifyItemRangeInserted(0,playList.size());
    }

    /**
     * Appends after the current items. The size taken before addAll is the insert start: 10
     * existing items plus 4 new ones notify an insert at 10 with count 4.
     */
    public void onAddData(List<RecommendHomePlayBean.RecommendPlayBean> data,String dataType) {
        this.dataType = dataType;
        int oldSize = getItemCount();
        playList.addAll(data);
        notifyItemRangeInserted(oldSize,data.size());
    }

    //更换时间
    public void onTimeChanged(String lastTime, int position){
        // Positions outside playList are ignored. A voice item is marked as playing and gets the
        // remaining time. Payload 1 makes the bind rewrite only the time text and the play icon.
        if(position < 0 || position >= playList.size()){
            return;
        }
        if(playList.get(position).getRecommendPlayVoiceBean() instanceof RecommendPlayVoiceBean && playList.get(position).getRecommendPlayVoiceBean() != null){
            playList.get(position).getRecommendPlayVoiceBean().setVoicePlay(true);
            playList.get(position).getRecommendPlayVoiceBean().setLastTime(lastTime);
            notifyItemChanged(position,1);
        }
    }

    //重置时间
    public void resetTime(int position){
        // Marks the voice item as not playing. Payload 2 makes the bind put the full duration back
        // in the time text.
        if(position < 0 || position >= playList.size()){
            return;
        }
        if(playList.get(position).getRecommendPlayVoiceBean() instanceof RecommendPlayVoiceBean && playList.get(position).getRecommendPlayVoiceBean() != null){
            playList.get(position).getRecommendPlayVoiceBean().setVoicePlay(false);
            notifyItemChanged(position,2);
        }
    }

    //标记卡片播放
    public void playCardVoice(int position){
        // Sets the card's play flag. Payload 3 makes the bind redraw only the play/pause icon.
        if(position < 0 || position >= playList.size()){
            return;
        }
        if(playList.get(position).getRecommendCardVoiceBean() instanceof  RecommendCardVoiceBean && playList.get(position).getRecommendCardVoiceBean() != null){
            playList.get(position).getRecommendCardVoiceBean().setPlayCard(true);
            notifyItemChanged(position,3);
        }
    }

    /**
     * Same as playCardVoice with the flag cleared; it uses the same payload 3, so the bind picks
     * the icon from isPlayCard.
     */
    public void pauseCardVoice(int position){
        if(position < 0 || position >= playList.size()){
            return;
        }
        if(playList.get(position).getRecommendCardVoiceBean() instanceof  RecommendCardVoiceBean && playList.get(position).getRecommendCardVoiceBean() != null){
            playList.get(position).getRecommendCardVoiceBean().setPlayCard(false);
            notifyItemChanged(position,3);
        }
    }

    /**
     * Maps data_type to the two view types; -1 falls through to the placeholder in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if(position < 0 || position >= playList.size()){
            return -1;
        }

        if("0".equals(playList.get(position).getData_type())){
            return viewTypePlayList;
        } else if("1".equals(playList.get(position).getData_type()) || "2".equals(playList.get(position).getData_type())){
            return viewTypeVoiceCard;
        } else {
            return -1;
        }
    }

    /**
     * Any type other than the two known ones gets an anonymous holder around an empty View. It is
     * neither MyHolder nor VoiceCardHolder, so the bind leaves it untouched.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

      if(viewType == viewTypePlayList){
          View view = LayoutInflater.from(activity).inflate(R.layout.item_main_play_list,parent,false);
          return new MyHolder(view);
      } else if(viewType == viewTypeVoiceCard){
          View view = LayoutInflater.from(activity).inflate(R.layout.item_play_voice_card,parent,false);
          return new VoiceCardHolder(view);
      } else {
          return new RecyclerView.ViewHolder(new View(activity)) { };
      }
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, and all binding happens
     * there.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

    /**
     * Handles both full binds (empty payloads) and partial binds (payloads from
     * notifyItemChanged). Click listeners are set again on every bind, so they always capture the
     * bean and position of the latest bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        if(holder instanceof  MyHolder){
                myHolder = (MyHolder) holder;

                if(position < 0 || position >= playList.size()){
                    return;
                }
                // Full-bind fields are filled only when this bean is non-null.
                final RecommendPlayVoiceBean recommendPlayVoiceBean = playList.get(position).getRecommendPlayVoiceBean();
                // An empty payload list means a full bind. Otherwise only the last payload is
                // read, and it must be an Integer because it is cast to int.
                if(payloads.isEmpty()) {
                    if(recommendPlayVoiceBean != null) {
                        //声音背景
                        if (!TextUtils.isEmpty(recommendPlayVoiceBean.getAvatar())) {
                            myHolder.ivBg.setImageURI(recommendPlayVoiceBean.getAvatar());
                        }

                        //昵称
                        myHolder.tvUserName.setText(recommendPlayVoiceBean.getAlias());
                        //时长
                        myHolder.tvTime.setText(recommendPlayVoiceBean.getDuration() + "\"");
                        //单价
                        myHolder.tvPrice.setText(recommendPlayVoiceBean.getPrice() + "心币");
                        //在离线
                        int time = SafeNumberSwitchUtils.switchIntValue(recommendPlayVoiceBean.getOffline_tm());
                        // switchIntValue turns offline_tm into an int. A value of 0 shows the
                        // online label, and any other value is formatted by
                        // TimeUtils.getOfflineTime.
                        String onlineTime = time == 0 ? "在线" : TimeUtils.getOfflineTime(time);
                        myHolder.tvUserOnline.setText(onlineTime);

                        if(!TextUtils.isEmpty(recommendPlayVoiceBean.getCar_name())){
                            myHolder.tvUserOnline.setVisibility(View.GONE);
                        } else {
                            myHolder.tvUserOnline.setVisibility(View.GONE);
                        }

                        //声优等级
                        if ("1".equals(recommendPlayVoiceBean.getLevel())) {
                            myHolder.ivVoiceGrade.setImageResource(R.drawable.icon_voce_lv1);
                            myHolder.ivVoiceGrade.setVisibility(View.VISIBLE);
                        } else if ("2".equals(recommendPlayVoiceBean.getLevel())) {
                            myHolder.ivVoiceGrade.setImageResource(R.drawable.icon_voce_lv2);
                            myHolder.ivVoiceGrade.setVisibility(View.VISIBLE);
                        } else if ("3".equals(recommendPlayVoiceBean.getLevel())) {
                            myHolder.ivVoiceGrade.setImageResource(R.drawable.icon_voce_lv3);
                            myHolder.ivVoiceGrade.setVisibility(View.VISIBLE);
                        } else {
                            myHolder.ivVoiceGrade.setVisibility(View.GONE);
                        }

                        //性别、年龄、星座
                        List<UserLabelBean> ageBeanList = new ArrayList<>();

                        // getLabels() must not be null, since the enhanced for loop dereferences
                        // it. The list is cleared for each label, so only type "1" labels reach
                        // userAgeTag and the last one wins. If there are none, userAgeTag is
                        // hidden.
                        myHolder.userAgeTag.setVisibility(View.GONE);
                        for (UserLabelBean labelList : recommendPlayVoiceBean.getLabels()) {
                            ageBeanList.clear();
                            if ("1".equals(labelList.getType())) {
                                ageBeanList.add(labelList);
                                myHolder.userAgeTag.setData(ageBeanList, recommendPlayVoiceBean.getSex());
                                myHolder.userAgeTag.setVisibility(View.VISIBLE);
                            }

                        }
                        //房间标签
                        if (!TextUtils.isEmpty(recommendPlayVoiceBean.getRoom_alias()) && !"0".equals(recommendPlayVoiceBean.getRoom_alias()) && !"0".equals(recommendPlayVoiceBean.getRoom_uid())) {
                            // The room alias is used when it is non-empty and neither it nor
                            // room_uid is "0"; the skill voice button is then hidden. Otherwise
                            // the skill title is shown and the button is visible.
                            myHolder.tvTypeDesc.setText(recommendPlayVoiceBean.getRoom_alias());
                            myHolder.rlSkillVoice.setVisibility(View.GONE);
                        } else {
                            myHolder.tvTypeDesc.setText(recommendPlayVoiceBean.getSkill_title());
                            myHolder.rlSkillVoice.setVisibility(View.VISIBLE);
                        }
                        // While the voice is marked playing, the play icon is hidden on a full
                        // bind.
                        if(recommendPlayVoiceBean.isVoicePlay()){
                            myHolder.ivVoicePlay.setVisibility(View.GONE);
                        } else {
                            myHolder.ivVoicePlay.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Payload 1 shows the remaining lastTime and payload 2 restores the full
                    // duration; both make the play icon visible. Any other Integer, such as 3,
                    // changes nothing in this row.
                    if(((int) payloads.get(payloads.size() - 1)) == 1){
                        myHolder.tvTime.setText(recommendPlayVoiceBean.getLastTime() + "\"");
                        myHolder.ivVoicePlay.setVisibility(View.VISIBLE);
                    } else if(((int) payloads.get(payloads.size() - 1)) == 2){
                        myHolder.tvTime.setText(recommendPlayVoiceBean.getDuration() + "\"");
                        myHolder.ivVoicePlay.setVisibility(View.VISIBLE);
                    }
                }

                myHolder.rlSkillVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(clickItemListener != null){
                            clickItemListener.onClickVoice(recommendPlayVoiceBean,position);
                        }
                    }
                });

             myHolder.ivBg.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if(clickItemListener != null){
                         clickItemListener.onClickSpic(recommendPlayVoiceBean.getUid());
                     }
                 }
             });

            // Whole-row click goes to the radio room only when room_alias and room_rid are
            // non-empty and neither room_rid nor room_uid is "0". For example, rid "0" with a
            // valid alias still goes to onClickOther with uid and sid.
            myHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickItemListener != null){
                        if(!TextUtils.isEmpty(recommendPlayVoiceBean.getRoom_alias()) && !TextUtils.isEmpty(recommendPlayVoiceBean.getRoom_rid()) && !"0".equals(recommendPlayVoiceBean.getRoom_rid()) && !"0".equals(recommendPlayVoiceBean.getRoom_uid())){
                            clickItemListener.toRadioRoom(recommendPlayVoiceBean.getUid(),recommendPlayVoiceBean.getRoom_uid(),recommendPlayVoiceBean.getRoom_rid());
                        } else {
                            clickItemListener.onClickOther(recommendPlayVoiceBean.getUid(),recommendPlayVoiceBean.getSid());
                        }
                    }
                }
            });

        } else if(holder instanceof  VoiceCardHolder){
            voiceCardHolder = (VoiceCardHolder) holder;
            if(position < 0 || position >= playList.size()){
                return;
            }
            final RecommendCardVoiceBean recommendCardVoiceBean = playList.get(position).getRecommendCardVoiceBean();
            // Card rows without a card bean stop here, before any views or listeners are set.
            if(recommendCardVoiceBean == null){
                return;
            }
            if(payloads.isEmpty()){
                // The song name is wrapped in 《》; an empty name hides the view instead.
                if (!TextUtils.isEmpty(recommendCardVoiceBean.getMusic_mame())) {
                    voiceCardHolder.tvSingName.setVisibility(View.VISIBLE);
                    voiceCardHolder.tvSingName.setText("《" + recommendCardVoiceBean.getMusic_mame() + "》");
                } else {
                    voiceCardHolder.tvSingName.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(recommendCardVoiceBean.getAvatar())) {
                    voiceCardHolder.ivSpic.setImageURI(Uri.parse(recommendCardVoiceBean.getAvatar()));
                }

                // Only the first lyric line is shown. A null or empty lyrics list clears the text
                // so a recycled holder keeps no old lyric.
                if (recommendCardVoiceBean.getLyrics_text() != null && recommendCardVoiceBean.getLyrics_text().size() > 0) {
                    voiceCardHolder.tvSingLyric.setText(recommendCardVoiceBean.getLyrics_text().get(0));
                } else {
                    voiceCardHolder.tvSingLyric.setText("");
                }
                if(recommendCardVoiceBean.isPlayCard()){
                    voiceCardHolder.ivPlayCard.setImageResource(R.drawable.icon_ting_hei);
                } else {
                    voiceCardHolder.ivPlayCard.setImageResource(R.drawable.icon_playhei);
                }
            } else {
                // Unlike voice rows, this reads the first payload. Only 3, sent by playCardVoice
                // and pauseCardVoice, redraws the icon from isPlayCard.
                if(((int) payloads.get(0)) == 3){
                    if(recommendCardVoiceBean.isPlayCard()){
                        voiceCardHolder.ivPlayCard.setImageResource(R.drawable.icon_ting_hei);
                    } else {
                        voiceCardHolder.ivPlayCard.setImageResource(R.drawable.icon_playhei);
                    }
                }
            }

            voiceCardHolder.ivPlayCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickItemListener != null) {
                        clickItemListener.onClickCardPlay(recommendCardVoiceBean,position);
                    }
                }
            });

            // Reads data_type from playList at click time, so the listener gets "1" or "2" for
            // this card.
            voiceCardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickItemListener != null){
                        clickItemListener.onClickCard(recommendCardVoiceBean,position,playList.get(position).getData_type());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return playList.size();
    }

    public void setOnClickListener(ClickItemListener clickItemListener){
        this.clickItemListener = clickItemListener;
    }

    /**
     * Looks up the voice-row views once per inflated layout so binds reuse the references.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView ivBg;
        TextView tvTypeDesc; //类型
        TextView tvUserName;
        TextView tvTime;
        RelativeLayout rlSkillVoice;
        TextView tvUserOnline;
        ImageView ivVoicePlay;
        TextView tvPrice;
        UserTagView userAgeTag;
        ImageView ivVoiceGrade;

        View rootView;

        public MyHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ivBg = rootView.findViewById(R.id.iv_bg);
            tvTypeDesc = rootView.findViewById(R.id.tv_type_desc);

            tvUserName = rootView.findViewById(R.id.tv_user_name);
            tvTime = rootView.findViewById(R.id.tv_time);
            rlSkillVoice = rootView.findViewById(R.id.rl_skill_voice);
            tvUserOnline = rootView.findViewById(R.id.tv_user_online);

            ivVoicePlay = rootView.findViewById(R.id.iv_voice_play);
            tvPrice = rootView.findViewById(R.id.tv_price);
            userAgeTag = rootView.findViewById(R.id.tv_user_age);
            ivVoiceGrade = rootView.findViewById(R.id.iv_voice_grade);
        }
    }

    /**
     * Looks up the card-row views once per inflated item_play_voice_card layout.
     */
    static class VoiceCardHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivSpic;
        TextView tvSingName;
        TextView tvSingLyric;
        ImageView ivPlayCard;
        CardView cvPlayBanner;

        public VoiceCardHolder(View view) {
            super(view);
            tvSingName = view.findViewById(R.id.tv_card_sing_name);
            ivPlayCard = view.findViewById(R.id.iv_card_voice);
            ivSpic = view.findViewById(R.id.iv_home_card_spic);
            tvSingLyric = view.findViewById(R.id.tv_card_sing_lyric);
            cvPlayBanner = view.findViewById(R.id.cv_play_banner);
        }
    }
}
