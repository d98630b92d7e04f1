/*
 * A RecyclerView adapter draws the microphone seats of a voice radio room from a shared list of
 * seat beans. Position 0 is always the host seat, with its own layout showing the room title, an
 * audience count and an empty-host marker; every later position is a guest seat. Each bind reads
 * the seat's uid, sound and volume flags to set the avatar, alias, speaking ring and mute icon,
 * and attaches a tap handler on the seat head. Taps are routed through siteClickHelp, which exists
 * only once setPositionListener has run, so that call must come before seat taps are expected to
 * work.
 */
package cn.v6.garnetro.adapter.radioroom;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.bean.RadioRoomInfoBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.listener.MICPositionListener;
import cn.v6.garnetro.presenter.SpectatorsPresenter;
import cn.v6.garnetro.ui.phone.RadioSettingActivity;
import cn.v6.garnetro.utils.radioroom.CommonRadioSiteClickHelp;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.radioroom.CircleView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Binding reads the room's wrapper info, the business callbacks and the host/manager flags
 * captured at construction; only the seat list and the click helpers can change afterwards.
 */
public class RadioPersonalAdapter extends RecyclerView.Adapter<RadioPersonalAdapter.MicListViewHolder> {

    final static String TAG = RadioPersonalAdapter.class.getSimpleName();

    Context context;
    /**
     * setPositionListener hands this same list reference to the click helper. getItemCount and
     * every bind read it directly, so code that changes it must notify the adapter to keep rows
     * and list in step.
     */
    List<RadioMICListBean.RadioMICContentBean> micContentBeans;
    private String uid;
    boolean isHost;
    /**
     * Id of the room, compared with the logged-in UID to tell whether the viewer owns the room.
     */
    String roomId;
    boolean isManager;
    WrapRoomInfo roomInfo;
    RadioActivityBusiness activityBusiness;
    MICPositionListener positionListener;
    /**
     * Null until setPositionListener is called; guest taps check for this, host taps use it
     * directly.
     */
    CommonRadioSiteClickHelp siteClickHelp;


    /**
     * radioActivityBusiness must be non-null and already hold a WrapRoomInfo with a room info
     * bean, because the uid, room info and room id are all read from it here.
     */
    public RadioPersonalAdapter(Context context, List<RadioMICListBean.RadioMICContentBean> micList, boolean isHost, boolean isManager, RadioActivityBusiness radioActivityBusiness) {
        this.micContentBeans = micList;
        this.context = context;
        this.isHost = isHost;
        this.isManager = isManager;
        this.activityBusiness = radioActivityBusiness;
        uid = radioActivityBusiness.getUid();
        roomInfo = activityBusiness.getWrapRoomInfo();
        roomId = roomInfo.getRoominfoBean().getId();
    }

    /**
     * Builds a new click helper each time it is called, wiring it to the listener, the business
     * callbacks and the current seat list.
     */
    public void setPositionListener(MICPositionListener positionListener, RadioActivityBusiness radioActivityBusiness) {
        this.positionListener = positionListener;
        siteClickHelp = new CommonRadioSiteClickHelp(context, positionListener);
        siteClickHelp.setRadioActivityBusiness(radioActivityBusiness);
        siteClickHelp.setMicContentBeans(micContentBeans);
    }

    @NonNull
    @Override
    public MicListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType 1 comes from getItemViewType only for position 0, so the first row always gets
        // the host layout and holder.
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_radio_personal_host, viewGroup, false);
            return new MicListHostViewHolder(view, positionListener);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_radio_personal_miclist, viewGroup, false);
            LogUtils.e(TAG, "MicListViewHolder");
            return new MicListViewHolder(view, positionListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MicListViewHolder holder, int position) {
        // This local uid is the seat occupant's id and hides the field of the same name inside
        // this method.
        RadioMICListBean.RadioMICContentBean micContentBean = micContentBeans.get(position);
        String picUrl = micContentBean.getPicuser();
        String uid = micContentBean.getUid();
        // Guest seats; an empty uid means nobody sits there, so only the placeholder avatar stays
        // visible.
        if (getItemViewType(position) == 2) {
            if (TextUtils.isEmpty(uid)) {
                holder.mSimpleDraweeView.setImageResource(R.drawable.voice_room_guest);
                holder.mCircleView.setVisibility(View.GONE);
                holder.mMuteIv.setVisibility(View.GONE);
                holder.mAliasTv.setVisibility(View.GONE);
            } else {
                holder.mSimpleDraweeView.setImageURI(picUrl);
                holder.mAliasTv.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.mic_list_position_color));
                holder.mAliasTv.setVisibility(View.VISIBLE);
                holder.mAliasTv.setText(micContentBean.getAlias());
                // Sound "1" means the occupant's mic is open. For the logged-in user the ring
                // follows the local volume flag, for others the remote one. For example, sound "1"
                // with volume "0" hides and stops the ring, and sound "0" always hides it.
                if ("1".equals(micContentBean.getSound())) {
                    // getUid is non-empty in this branch, so the equals call has a receiver.
                    if (micContentBean.getUid().equals(UserInfoUtils.getLoginUID())) {
                        if ("1".equals(micContentBean.getLocatVolume()) ) {
                            holder.mCircleView.setVisibility(View.VISIBLE);
                            holder.mCircleView.start();
                        } else {
                            holder.mCircleView.setVisibility(View.GONE);
                            holder.mCircleView.stop();
                        }
                    } else {
                        if ("1".equals(micContentBean.getVolume())) {
                            holder.mCircleView.setVisibility(View.VISIBLE);
                            holder.mCircleView.start();
                        } else {
                            holder.mCircleView.setVisibility(View.GONE);
                            holder.mCircleView.stop();
                        }
                    }
                } else {
                    holder.mCircleView.setVisibility(View.GONE);
                    holder.mCircleView.stop();
                }

                // The mute icon is the inverse of the open-mic flag: shown for any sound value
                // other than "1".
                if ("1".equals(micContentBean.getSound())) {
                    holder.mMuteIv.setVisibility(View.GONE);
                } else {
                    holder.mMuteIv.setVisibility(View.VISIBLE);
                }
            }
            holder.mMicHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so the size check stops a tap on a stale
                    // row from reading past the end of a list that has since shrunk.
                    if (FastDoubleClickUtil.isFastDoubleClick() || position >= micContentBeans.size()) {
                        LogUtils.d(TAG, "isFastDoubleClick000---");
                        return;
                    }
                    LogUtils.d("RadioPathLayoutManager", "isFastDoubleClick111---" + position);
                    // In a channel radio the seat index sent on is shifted up by one, so row 2
                    // opens seat 3; otherwise the row index is used as is.
                    int openPosition = position;
                    if (activityBusiness.isChannelRadio()) {
                        openPosition = position + 1;
                    } else {
                        // 99 marks the host seat outside channel radio
                        if (position == 0) {
                            openPosition = 99;
                        }
                    }
                    if (siteClickHelp != null) {
                        if (activityBusiness.isChannelRadio()) {
                            // Both branches make the same call with the same arguments; only
                            // openPosition differs by room type.
                            siteClickHelp.onOpenClick(micContentBeans.get(position), roomInfo, openPosition, isHost, isManager);
                        } else {
                            siteClickHelp.onOpenClick(micContentBeans.get(position), roomInfo, openPosition, isHost, isManager);
                        }
                    }
                }
            });
        } else {
            // The cast holds because view type 1 always inflates a MicListHostViewHolder. The
            // title is refreshed on every full bind.
            MicListHostViewHolder hostViewHolder = ((MicListHostViewHolder) holder);
            setRoomTitle(hostViewHolder.micDesTv);
            // Empty host seat: the ring and mute icon are hidden, the no-host marker is shown and
            // the audience count is hidden.
            if (TextUtils.isEmpty(uid)) {
                holder.mCircleView.setVisibility(View.GONE);
                // When the logged-in user owns the room, the empty seat invites them to go on mic.
                // Any other viewer sees the owner's alias and avatar taken from the room info.
                boolean isPinkMode = UserInfoUtils.isLogin()&&UserInfoUtils.getLoginUID().equals(roomId);
                if (isPinkMode) {
                    holder.mAliasTv.setText("上麦开播");
                    holder.mAliasTv.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.mic_list_position_default_color));
                    holder.mSimpleDraweeView.setImageResource(R.drawable.voice_room_guest);
                } else {
                    hostViewHolder.mAliasTv.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.mic_list_position_color));
                    hostViewHolder.mAliasTv.setText(roomInfo.getRoominfoBean().getAlias());
                    String picuser = roomInfo.getRoominfoBean().getUoption().getPicuser();
                    holder.mSimpleDraweeView.setImageURI(picuser);
                }
                holder.mMuteIv.setVisibility(View.GONE);
                hostViewHolder.noHostIv.setVisibility(View.VISIBLE);
                hostViewHolder.micNumsTv.setVisibility(View.GONE);
            } else {
                hostViewHolder.noHostIv.setVisibility(View.GONE);
                hostViewHolder.mSimpleDraweeView.setImageURI(picUrl);
                hostViewHolder.mAliasTv.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.mic_list_position_color));
                hostViewHolder.mAliasTv.setText(micContentBean.getAlias());
                hostViewHolder.micNumsTv.setVisibility(View.VISIBLE);
                // The audience count comes from the spectators presenter when it holds user info,
                // then from the room info, and falls back to "0". Either number is comma-formatted
                // into the radio_audience_count string.
                if (SpectatorsPresenter.getInstance().getmWrapUserInfo() != null) {
                    hostViewHolder.micNumsTv.setText(String.format(ContextHolder.getContext().getString(R.string.radio_audience_count), CharacterUtils.formatStringWithComma(SpectatorsPresenter.getInstance().getmWrapUserInfo().getNum())));
                } else if (roomInfo.getWrapUserInfo() != null) {
                    hostViewHolder.micNumsTv.setText(String.format(ContextHolder.getContext().getString(R.string.radio_audience_count), CharacterUtils.formatStringWithComma(roomInfo.getWrapUserInfo().getNum())));
                } else {
                    hostViewHolder.micNumsTv.setText(String.format(ContextHolder.getContext().getString(R.string.radio_audience_count), "0"));
                }
                // Same ring rule as the guest seat: local volume flag for the logged-in user,
                // remote volume flag for anyone else, and hidden whenever sound is not "1".
                if ("1".equals(micContentBean.getSound())) {
                    if (micContentBean.getUid().equals(UserInfoUtils.getLoginUID())) {
                        if ("1".equals(micContentBean.getLocatVolume())) {
                            hostViewHolder.mCircleView.setVisibility(View.VISIBLE);
                            hostViewHolder.mCircleView.start();
                        } else {
                            hostViewHolder.mCircleView.setVisibility(View.GONE);
                            hostViewHolder.mCircleView.stop();
                        }
                    } else {
                        if ("1".equals(micContentBean.getVolume())) {
                            hostViewHolder.mCircleView.setVisibility(View.VISIBLE);
                            hostViewHolder.mCircleView.start();
                        } else {
                            hostViewHolder.mCircleView.setVisibility(View.GONE);
                            hostViewHolder.mCircleView.stop();
                        }
                    }

                } else {
                    hostViewHolder.mCircleView.setVisibility(View.GONE);
                    hostViewHolder.mCircleView.stop();
                }

                if ("1".equals(micContentBean.getSound())) {
                    hostViewHolder.mMuteIv.setVisibility(View.GONE);
                } else {
                    hostViewHolder.mMuteIv.setVisibility(View.VISIBLE);
                }
            }
            // The host tap mirrors the guest tap, except that outside channel radio row 0 is sent
            // as seat 99.
            hostViewHolder.mMicHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastDoubleClickUtil.isFastDoubleClick() || position >= micContentBeans.size()) {
                        LogUtils.d(TAG, "isFastDoubleClick000---");
                        return;
                    }
                    LogUtils.d("RadioPathLayoutManager", "isFastDoubleClick111---" + position);
                    int openPosition = position;
                    // For example, in a channel radio row 0 becomes seat 1; otherwise it becomes
                    // 99.
                    if (activityBusiness.isChannelRadio()) {
                        openPosition = position + 1;
                    } else {
                        if (position == 0) {
                            openPosition = 99;
                        }
                    }
                    if (activityBusiness.isChannelRadio()) {
                        siteClickHelp.onOpenClick(micContentBeans.get(position), roomInfo, openPosition, isHost, isManager);
                    } else {
                        // Others tapping the empty host seat open the room owner's profile
                        if (openPosition == 99 && TextUtils.isEmpty(micContentBeans.get(position).getUid()) && !roomId.equals(UserInfoUtils.getLoginUID())) {
                            // A bean is built carrying only the owner's uid, so the profile
                            // listener receives the owner rather than the empty seat's data.
                            RadioMICListBean.RadioMICContentBean micHostContentBean = new RadioMICListBean.RadioMICContentBean();
                            micHostContentBean.setUid(roomId);
                            positionListener.onViewProfilesClick(micHostContentBean);
                        } else {
                            siteClickHelp.onOpenClick(micContentBeans.get(position), roomInfo, openPosition, isHost, isManager);
                        }
                    }
                }
            });

        }

    }

    /**
     * With no payload this falls through to a full bind. With any payload only the host row's
     * title is refreshed, and other rows are left untouched.
     */
    @Override
    public void onBindViewHolder(@NonNull MicListViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (getItemViewType(position) == 1) {
                RadioPersonalAdapter.MicListHostViewHolder hostViewHolder = ((MicListHostViewHolder) holder);
                setRoomTitle(hostViewHolder.micDesTv);
            }
        }
    }

    /**
     * Shows the host row's title and sets a tap on it that opens RadioSettingActivity, passing the
     * radio room info bean, the auth key bean and the room id as extras.
     */
    private void setRoomTitle(TextView micDesTv) {
        micDesTv.setVisibility(View.VISIBLE);
        micDesTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The tap does nothing if the room info or its
                                            // parameter bean is missing at tap time.
                                            if (roomInfo == null || roomInfo.getRoomParamInfoBean() == null) return;
                                            Intent intent = new Intent(context, RadioSettingActivity.class);
                                            intent.putExtra("radio_room_info_bean", roomInfo.getRoomParamInfoBean().getRadioRoomInfoBean());
                                            intent.putExtra("radio_auth_key_bean", activityBusiness.getAuthKeyBean());
                                            intent.putExtra("radio_uid", roomInfo.getRoominfoBean().getId());
                                            context.startActivity(intent);
                                        }
                                    }
        );
        // The title comes from the room parameter bean's radio room info; a missing inner bean
        // leaves it null.
        RadioRoomInfoBean radioRoomInfoBean = roomInfo.getRoomParamInfoBean().getRadioRoomInfoBean();
        String title = null;
        if (radioRoomInfoBean != null) {
            title = radioRoomInfoBean.getTitle();
        }

        // An empty or missing title falls back to a fixed placeholder.
        if (TextUtils.isEmpty(title)) title = "房间标题";
        // Long titles are cut to about two widths of the view, leaving room for the ellipsis
        if (title.length() > 5) {
            // breakText returns how many leading characters fit within the view's max width, and
            // the cut length is twice that minus five. For example, if 10 characters fit, the
            // limit is 15: a 20-character title shows its first 15 characters plus "... >", and a
            // 12-character title just gets " >".
            int textMeasureLength = micDesTv.getPaint().breakText(title, true, micDesTv.getMaxWidth(), null);
            LogUtils.e(TAG, "textMeasureLength=" + textMeasureLength);
            if (title.length() > (2 * textMeasureLength - 5)) {
                title = title.substring(0, (2 * textMeasureLength - 5)) + "... >";
            } else {
                title = title + " >";
            }
        } else {
            // Titles of five characters or fewer skip measuring and only get the trailing " >".
            title = title + " >";
        }
        micDesTv.setText(title);
    }

    @Override
    public int getItemCount() {
        // One row per seat bean, including the host seat at index 0.
        return micContentBeans.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal row positions, so they identify seats rather than the users sitting in them.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only two view types exist: 1 for the host row at position 0 and 2 for every guest row.
        return (position == 0) ? 1 : 2;
    }

    /**
     * Holds the views shared by both layouts; the host holder extends it, so onBindViewHolder can
     * take either type.
     */
    public class MicListViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mSimpleDraweeView;
        public TextView mAliasTv;
        public ImageView mMuteIv;
        public CircleView mCircleView;
        public TextView tvItemSecond;
        public FrameLayout mMicHead;

        MicListViewHolder(@NonNull View itemView, MICPositionListener viewClickListener) {
            super(itemView);
            // Views are looked up once per holder and reused across binds, which is why every bind
            // sets visibility in both directions.
            mSimpleDraweeView = itemView.findViewById(R.id.iv_mic_head);
            mAliasTv = itemView.findViewById(R.id.tv_mic_alias);
            mMuteIv = itemView.findViewById(R.id.iv_mic_mute);
            mCircleView = itemView.findViewById(R.id.circle_view);
            tvItemSecond = itemView.findViewById(R.id.tv_item_second);
            mMicHead = itemView.findViewById(R.id.miclist_head);
        }
    }

    /**
     * Adds the host-only views: the title line, the audience count, the empty-host marker and an
     * attention view.
     */
    public class MicListHostViewHolder extends MicListViewHolder {
        TextView micDesTv;
        TextView micNumsTv;
        ImageView noHostIv;
        public ImageView vAttention;

        MicListHostViewHolder(@NonNull View itemView, MICPositionListener viewClickListener) {
            super(itemView, viewClickListener);
            micDesTv = itemView.findViewById(R.id.tv_mic_des);
            micNumsTv = itemView.findViewById(R.id.tv_mic_nums);
            // noHostIv is shown only while the host seat's uid is empty.
            noHostIv = itemView.findViewById(R.id.iv_radio_no_host);
            vAttention = itemView.findViewById(R.id.v_attention);
        }
    }

}
