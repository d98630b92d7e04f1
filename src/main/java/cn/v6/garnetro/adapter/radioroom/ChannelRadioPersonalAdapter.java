/*
 * Binds a radio room's mic-seat list to a RecyclerView. Each seat shows a numbered badge and
 * either an empty-seat placeholder or the occupant's avatar, name, speaking indicator, mute icon,
 * avatar frame and game status. The constructor reads the uid, room info and room id from the
 * RadioActivityBusiness. setPositionListener must be called to create the
 * CommonRadioSiteClickHelp; until then, taps on a seat head do nothing. The first two positions
 * use one layout and the rest use another. The caller's micList is held by reference and shared
 * with the click helper, so the caller updates that list and notifies the adapter.
 */
package cn.v6.garnetro.adapter.radioroom;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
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
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.listener.MICPositionListener;
import cn.v6.garnetro.utils.TextUIUtils;
import cn.v6.garnetro.utils.radioroom.CommonRadioSiteClickHelp;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.radioroom.CircleView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.common.util.log.LogUtil;

import java.util.List;

public class ChannelRadioPersonalAdapter extends RecyclerView.Adapter<ChannelRadioPersonalAdapter.MicListViewHolder> {

    private final static String TAG = "ChannelRadioPersonalAdapter";
    /**
     * The caller's list, not a copy; setPositionListener hands the same list to the click helper.
     */
    List<RadioMICListBean.RadioMICContentBean> micList;
    private Context context;
    private MICPositionListener positionListener;
    /**
     * This flag and isMicOpen are fixed at construction and passed unchanged to onOpenClick on
     * every seat tap.
     */
    boolean isOpenable;
    boolean isMicOpen;
    RadioActivityBusiness radioBusiness;
    CommonRadioSiteClickHelp siteClickHelp;
    private String currentUid;
    WrapRoomInfo wrapRoomInfo;
    String roomId;

    public class MicListViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mSimpleDraweeView;
        public TextView mAliasTv;
        public ImageView mMuteIv;
        public CircleView mCircleView;
        public TextView tvItemSecond;
        public FrameLayout mMicHead;
        public LottieAnimationView mlottieView;
        public SimpleDraweeView iv_user_head_frame;
        public ImageView ivSiteNumber;
        public TextView tvGameDesc;

        MicListViewHolder(View v, final MICPositionListener listener) {
            super(v);
            mSimpleDraweeView = (SimpleDraweeView) v.findViewById(R.id.iv_mic_head);
            mAliasTv = (TextView) v.findViewById(R.id.tv_mic_alias);
            mMuteIv = (ImageView) v.findViewById(R.id.iv_mic_mute);
            mCircleView = (CircleView) v.findViewById(R.id.circle_view);
            tvItemSecond = (TextView) v.findViewById(R.id.tv_item_second);
            mMicHead = (FrameLayout) v.findViewById(R.id.miclist_head);
            mlottieView = (LottieAnimationView) v.findViewById(R.id.lottie_radio_light);
            iv_user_head_frame = (SimpleDraweeView) v.findViewById(R.id.iv_user_head_frame);
            ivSiteNumber = (ImageView) v.findViewById(R.id.iv_radio_channel_site_number);
            tvGameDesc = v.findViewById(R.id.tv_game_desc);
        }
    }

    /**
     * Precondition: radioActivityBusiness, its WrapRoomInfo and that info's roominfo bean must be
     * non-null, because all three are dereferenced here.
     */
    public ChannelRadioPersonalAdapter(Context context, List<RadioMICListBean.RadioMICContentBean> micList, boolean isOpenable, boolean isMicOpen, RadioActivityBusiness radioActivityBusiness) {
        this.micList = micList;
        this.context = context;
        this.isOpenable = isOpenable;
        this.isMicOpen = isMicOpen;
        radioBusiness = radioActivityBusiness;
        currentUid = radioActivityBusiness.getUid();
        wrapRoomInfo = radioBusiness.getWrapRoomInfo();
        roomId = wrapRoomInfo.getRoominfoBean().getId();
    }

    /**
     * Each call builds a new click helper bound to this listener, the given business object and
     * micList, replacing any earlier helper.
     */
    public void setPositionListener(MICPositionListener positionListener, RadioActivityBusiness radioActivityBusiness) {
        this.positionListener = positionListener;
        siteClickHelp = new CommonRadioSiteClickHelp(context, this.positionListener);
        siteClickHelp.setRadioActivityBusiness(radioActivityBusiness);
        siteClickHelp.setMicContentBeans(micList);
    }

    @NonNull
    @Override
    public MicListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 1 or 2, so one of these two layouts is always inflated.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_channel_miclist, parent, false);
            MicListViewHolder holder = new MicListViewHolder(view, positionListener);
            return holder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_channel_miclist_2, parent, false);
            MicListViewHolder holder = new MicListViewHolder(view, positionListener);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull MicListViewHolder holder, final int position) {
        if (holder != null) {
            if (position >= 0 && position < micList.size()) {
                RadioMICListBean.RadioMICContentBean contentBean = micList.get(position);
                String url = contentBean.getPicuser();
                String uid = contentBean.getUid();
                // The seat badge is looked up by resource name from the 1-based seat number, e.g.
                // position 0 resolves "icon_radio_site_top_1" in the app's drawables.
                int drawableId=ContextHolder.getContext().getResources().getIdentifier("icon_radio_site_top_"+(position+1), "drawable", ContextHolder.getContext().getPackageName());
                holder.ivSiteNumber.setImageResource(drawableId);
                // An empty uid marks an empty seat. Every occupant view is reset here because the
                // holder may have shown an occupied seat before.
                if (TextUtils.isEmpty(uid)) {//无人
                    holder.mSimpleDraweeView.setImageResource(R.drawable.icon_mic_seat_empty);
                    holder.mCircleView.setVisibility(View.GONE);
                    holder.mMuteIv.setVisibility(View.GONE);
                    holder.mAliasTv.setTextColor(Color.parseColor("#B3FFFFFF"));
                    holder.mAliasTv.setText("虚位以待");
                    holder.mAliasTv.setCompoundDrawables(null, null, null, null);
                    holder.mAliasTv.setVisibility(View.VISIBLE);
                    holder.iv_user_head_frame.setVisibility(View.GONE);
                    updateGameDesc(holder.tvGameDesc, contentBean.getSaysomething_game());

                } else {//有人
                    holder.mSimpleDraweeView.setImageURI(url);
                    holder.mAliasTv.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.mic_list_position_color));
                    holder.mAliasTv.setVisibility(View.VISIBLE);
                    holder.mAliasTv.setText(contentBean.getAlias());
                    holder.mAliasTv.setCompoundDrawablePadding(DensityUtil.dip2px(1));
                    TextUIUtils.setTextLeftDrawableWithScale(holder.mAliasTv, contentBean.getPower_id(), contentBean.getSex(), 0.7f);
                    LogUtil.e("虚位以待", "文本高度：" + holder.mAliasTv.getMeasuredHeight());
                    updateGameDesc(holder.tvGameDesc, contentBean.getSaysomething_game());
                    // The speaking ring runs only when sound is "1". For the logged-in user it
                    // follows getLocatVolume, and for anyone else it follows getVolume. A value of
                    // "1" shows and starts the ring, while anything else hides and stops it.
                    // getUid is non-empty on this branch, so the equals call has a receiver.
                    if ("1".equals(contentBean.getSound())) {
                        if (contentBean.getUid().equals(UserInfoUtils.getLoginUID())) {
                            if ("1".equals(contentBean.getLocatVolume())) {
                                holder.mCircleView.setVisibility(View.VISIBLE);
                                holder.mCircleView.start();
                            } else {
                                holder.mCircleView.setVisibility(View.GONE);
                                holder.mCircleView.stop();
                            }
                        } else {
                            if ("1".equals(contentBean.getVolume())) {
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

                    //禁麦状态，1表示为正常状态
                    if ("1".equals(contentBean.getSound())) {
                        holder.mMuteIv.setVisibility(View.GONE);
                    } else {
                        holder.mMuteIv.setVisibility(View.VISIBLE);
                    }
                    // The avatar frame is shown only when a border URI is present; otherwise it is
                    // hidden so a recycled holder drops the old frame.
                    if (!TextUtils.isEmpty(contentBean.getAvatar_border())) {
                        holder.iv_user_head_frame.setImageURI(Uri.parse(contentBean.getAvatar_border()));
                        holder.iv_user_head_frame.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_user_head_frame.setVisibility(View.GONE);
                    }

                }

                // A new listener is set on every bind and captures the position it was bound at.
                holder.mMicHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int mark = position;
                        if (FastDoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // Guards against the list having shrunk since this row was bound.
                        if (position >= micList.size()) {
                            return;
                        }
                        mark = position;
                        // The value passed on as mark depends on the room type. For a channel
                        // radio it is position + 1, e.g. position 2 gives 3. Otherwise it is the
                        // position itself, except that position 0 gives 99.
                        if (radioBusiness.isChannelRadio()) {
                            mark = position + 1;
                        }else{
                            if(position==0){
                                mark = 99;
                            }
                        }
                        // siteClickHelp stays null until setPositionListener runs, so taps before
                        // that are ignored.
                        if (siteClickHelp != null) {
                            if (radioBusiness.isChannelRadio()) {
                                siteClickHelp.onOpenClick(micList.get(position), wrapRoomInfo, mark, isOpenable, isMicOpen);
                            } else {
                                siteClickHelp.onOpenClick(micList.get(position), wrapRoomInfo, mark, isOpenable, isMicOpen);
                            }
                        }

                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MicListViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. A non-empty one only reads the view type and
        // leaves the views as they are.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int type = getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return micList.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        int type;
        // Positions 0 and 1 get type 1 and all others get type 2, e.g. five seats give 1, 1, 2, 2,
        // 2.
        if (position == 0 || position == 1) {
            type = 1;
        } else {
            type = 2;
        }
        return type;
    }


    /**
     * Status "0" hides the game label. "1" and "2" show it, each with its own text, text colour
     * and background. Any other value, including null, leaves the label as the previous bind set
     * it.
     */
    private void updateGameDesc(TextView tvGameDesc, String status) {
        if ("0".equals(status)) {
            tvGameDesc.setVisibility(View.GONE);
        } else if ("1".equals(status)) {
            tvGameDesc.setVisibility(View.VISIBLE);
            tvGameDesc.setText("已准备");
            tvGameDesc.setTextColor(Color.parseColor("#FFFFFF"));
            tvGameDesc.setBackgroundResource(R.drawable.shape_ff000000_8dp_bg);
        } else if ("2".equals(status)) {
            tvGameDesc.setVisibility(View.VISIBLE);
            tvGameDesc.setText("描述中");
            tvGameDesc.setTextColor(Color.parseColor("#104768"));
            tvGameDesc.setBackgroundResource(R.drawable.shape_65cfff_8dp_bg);

        }
    }

}
