/*
 * Binds a blind-date radio room's seat list into a RecyclerView: index 0 is the host seat, index 1
 * a step button, index 2 a step-description image, and every later index a mic seat. Every row,
 * step rows included, reads the bean at its own index in beanList, and the step rows draw from
 * that bean's blind-date step. Seat and step clicks go either to a MICBlindDatePositionListener or
 * to a CommonRadioSiteClickHelp built in setmPositionListener, which is handed the same list
 * reference. setmBeanList must run before the RecyclerView asks for a count or a bind, because
 * neither checks for a null list.
 */
package cn.v6.garnetro.adapter.radioroom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.listener.MICPositionListener;
import cn.v6.garnetro.utils.BlindDataBeanUtils;
import cn.v6.garnetro.utils.radioroom.CommonRadioSiteClickHelp;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.radioroom.CircleView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RadioBlindDateAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; only the
     * adapter position picks the type, never the bean.
     */
    public static final int TYPE_STEP_BUTTON = 2;
    public static final int TYPE_STEP_DES = 3;
    public static final int TYPE_RADIO = 1;
    private RecyclerView.LayoutParams stepDesLayoutParams;
    private RecyclerView.LayoutParams micLayoutParams;
    /**
     * Backing list, also handed to siteClickHelp; replacing it through setmBeanList keeps the
     * adapter and the helper pointing at the same list.
     */
    List<RadioMICListBean.RadioMICContentBean> beanList;
    /**
     * Read at click time by step rows, but seat rows capture it when they are created.
     */
    MICBlindDatePositionListener positionListener;
    CommonRadioSiteClickHelp siteClickHelp;

    /**
     * Used to build the step views and load their drawables; mic rows inflate with the parent's
     * context instead.
     */
    private Context context;
    BlindDataBeanUtils blindDataBeanUtils;

    /**
     * Row heights are converted from dp once here (100 for mic rows, 80 for step descriptions)
     * rather than on every view creation.
     */
    public RadioBlindDateAdapter(Context context) {
        this.context = context;
        // The step-description LayoutParams instance is shared by every step-description row, and
        // each mic row gets its own copy of the mic one.
        micLayoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(100));
        stepDesLayoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(80));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtils.e("RadioBlindDateAdapter", "viewType=" + viewType);
        // The step button is 34 dp high and wraps its width; its start drawable is only an initial
        // background that onBindViewHolder replaces per step.
        if (viewType == TYPE_STEP_BUTTON) {
            ImageView stepView = new ImageView(context);
            RecyclerView.LayoutParams layoutParams = new RecyclerView
                    .LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(34));
            stepView.setLayoutParams(layoutParams);
            stepView.setBackground(context.getResources()
                    .getDrawable(R.drawable.selector_blindate_start));
            return new StepHolder(stepView);
        } else if (viewType == TYPE_STEP_DES) {
            ImageView stepDesView = new ImageView(context);
            stepDesView.setLayoutParams(stepDesLayoutParams);
            stepDesView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return new StepDesHolder(stepDesView);
        } else {
            // Inflating with a null root drops the layout params from the XML root, so the copy of
            // micLayoutParams set next supplies the row size.
            View view = View.inflate(parent.getContext(), R.layout.radio_bdate_mic_item, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(micLayoutParams));
            // The holder keeps whatever positionListener is set at this moment, so rows created
            // before setmPositionListener hold null for choice and announce clicks.
            return new RadioBindDateHolder(view, positionListener);
        }
    }

    public MICBlindDatePositionListener getmPositionListener() {
        return positionListener;
    }

    /**
     * Builds a new click helper on every call, wired to the listener, the activity business and
     * the current list; if the list is still null, a later setmBeanList hands it over.
     */
    public void setmPositionListener(MICBlindDatePositionListener micPositionListener, RadioActivityBusiness radioActivityBusiness) {
        this.positionListener = micPositionListener;
        siteClickHelp = new CommonRadioSiteClickHelp(context, micPositionListener);
        siteClickHelp.setRadioActivityBusiness(radioActivityBusiness);
        siteClickHelp.setMicContentBeans(beanList);
    }

    /**
     * Does not notify the adapter, so the caller must trigger a refresh after swapping the list.
     */
    public void setmBeanList(List<RadioMICListBean.RadioMICContentBean> mBeanList) {
        this.beanList = mBeanList;
        if (siteClickHelp != null) {
            siteClickHelp.setMicContentBeans(beanList);
        }
    }

    /**
     * Click handlers use this to turn an adapter position into a seat number before opening a
     * seat.
     */
    public void setBlindDataBeanUtils(BlindDataBeanUtils blindDataBeanUtils) {
        this.blindDataBeanUtils = blindDataBeanUtils;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bean is fetched before dispatching on holder type, so positions 1 and 2 also need
        // entries in beanList or this throws.
        RadioMICListBean.RadioMICContentBean bean = beanList.get(position);
        if (holder instanceof RadioBindDateHolder) {
            RadioBindDateHolder holder1 = (RadioBindDateHolder) holder;
            // Only the first row shows the compere label; every other row hides it, because
            // holders are recycled.
            if (position == 0) {
                holder1.compereView.setVisibility(View.VISIBLE);
            } else {
                holder1.compereView.setVisibility(View.GONE);
            }
            String headUrl = bean.getPicuser();
            // An empty uid means a vacant seat: a placeholder avatar and grey label are shown,
            // every status widget is hidden, and seatView and the blind-date status are left as
            // the recycled row had them.
            if (TextUtils.isEmpty(bean.getUid())) {
                holder1.headView.setImageResource(R.drawable.voice_room_guest);
                holder1.aliasView.setText("虚位以待");
                holder1.aliasView.setTextColor(ContextHolder.getContext().getResources()
                        .getColor(R.color.mic_list_position_default_color));
                holder1.moreView.setVisibility(View.GONE);
                holder1.circleView.setVisibility(View.GONE);
                holder1.crownView.setVisibility(View.GONE);
                holder1.muteView.setVisibility(View.GONE);
                holder1.lightView.setVisibility(View.GONE);
                holder1.announceLayout.setVisibility(View.GONE);
                holder1.sexCircleView.setVisibility(View.GONE);
                holder1.announceLayout.setVisibility(View.GONE);
                holder1.announceView.setVisibility(View.GONE);
            } else {
                // Occupied seat: the avatar loads from the user's picture URL, and each widget
                // below is set explicitly so that recycled rows carry nothing over.
                holder1.headView.setImageURI(headUrl);
                holder1.aliasView.setTextColor(ContextHolder.getContext().getResources()
                        .getColor(R.color.mic_list_position_color));
                holder1.aliasView.setText(bean.getAlias());
                if (bean.isCanClose()) {
                    holder1.moreView.setVisibility(View.VISIBLE);
                } else {
                    holder1.moreView.setVisibility(View.GONE);
                }
                // show circle
                if ("1".equals(bean.getSound())) {
                    // On the logged-in user's own seat the local volume flag drives the speaking
                    // ring; on other seats the volume flag from the bean does. Example: sound "1",
                    // another user, volume "0" gives a hidden, stopped ring.
                    if (bean.getUid().equals(UserInfoUtils.getLoginUID())) {
                        if ("1".equals(bean.getLocatVolume())) {
                            holder1.circleView.setVisibility(View.VISIBLE);
                            holder1.circleView.start();
                        } else {
                            holder1.circleView.setVisibility(View.GONE);
                            holder1.circleView.stop();
                        }
                    } else if ("1".equals(bean.getVolume())) {
                        holder1.circleView.setVisibility(View.VISIBLE);
                        holder1.circleView.start();
                    } else {
                        holder1.circleView.setVisibility(View.GONE);
                        holder1.circleView.stop();
                    }
                } else {
                    holder1.circleView.setVisibility(View.GONE);
                    holder1.circleView.stop();
                }
                // show crown
                if (CharacterUtils.convertToInt(bean.getHat()) > 0 && !TextUtils.isEmpty(bean.getBlidDateHatPic())) {
                    holder1.crownView.setVisibility(View.VISIBLE);
                    holder1.crownView.setImageURI(bean.getBlidDateHatPic());
                } else {
                    holder1.crownView.setVisibility(View.GONE);
                }
                // The mute icon is the inverse of the sound flag: any value other than "1", null
                // included, shows it.
                if ("1".equals(bean.getSound())) {
                    holder1.muteView.setVisibility(View.GONE);
                } else {
                    holder1.muteView.setVisibility(View.VISIBLE);
                }
                // Seat 0 hides the gender icon; seats up to 4 and seat 99 get the girl icon; any
                // other seat gets the boy icon. Example: seat 3 is girl, 5 is boy, 99 is girl.
                int seat = CharacterUtils.convertToInt(bean.getSeat());
                if (seat == 0) {
                    holder1.sexCircleView.setVisibility(View.GONE);
                } else {
                    if (seat == 99 || seat <= 4) {
                        holder1.sexCircleView.setImageResource(R.drawable.icon_radio_girl);
                    } else {
                        holder1.sexCircleView.setImageResource(R.drawable.icon_radio_boy);
                    }
                    holder1.sexCircleView.setVisibility(View.VISIBLE);
                }
                // Status widgets are only refreshed for occupied seats.
                bindBlindDateStatus(holder1, bean, position);
            }
        } else if (holder instanceof StepHolder) {
            LogUtils.e("RadioBlindDateAdapter", "StepHolder set");
            // Only the user sitting in the host seat sees the step button; everyone else gets it
            // hidden.
            if (isLoginUserOnMic()) {
                StepHolder holder1 = (StepHolder) holder;
                holder1.stepView.setVisibility(View.VISIBLE);
                // Steps 1 and 2 share the next drawable; any step outside 0–3 leaves whatever
                // background the recycled view already had.
                switch (bean.getBlindDateStep()) {
                    case 0:
                        holder1.stepView.setBackground(context.getResources().getDrawable(R.drawable.selector_blindate_start));
                        break;
                    case 1:
                        holder1.stepView.setBackground(context.getResources().getDrawable(R.drawable.selector_blindate_next));
                        break;
                    case 2:
                        holder1.stepView.setBackground(context.getResources().getDrawable(R.drawable.selector_blindate_next));
                        break;
                    case 3:
                        holder1.stepView.setBackground(context.getResources().getDrawable(R.drawable.selector_blindate_over));
                        break;
                }
            } else {
                ((StepHolder) holder).stepView.setVisibility(View.GONE);
            }
        } else if (holder instanceof StepDesHolder) {
            LogUtils.e("RadioBlindDateAdapter", "StepDesHolder set");
            // Each step 0–3 has its own description image; other step values keep the previous
            // image.
            switch (bean.getBlindDateStep()) {
                case 0:
                    ((StepDesHolder) holder).stepDesView.setImageResource(R.drawable.radio_bdate_step_zero);
                    break;
                case 1:
                    ((StepDesHolder) holder).stepDesView.setImageResource(R.drawable.radio_bdate_step_one);
                    break;
                case 2:
                    ((StepDesHolder) holder).stepDesView.setImageResource(R.drawable.radio_bdate_step_two);
                    break;
                case 3:
                    ((StepDesHolder) holder).stepDesView.setImageResource(R.drawable.radio_bdate_step_three);
                    break;
            }
        }
    }

    /**
     * True only when a user is logged in and occupies index 0, the host seat; it reads the first
     * bean, so the list must not be empty.
     */
    final boolean isLoginUserOnMic() {
        return UserInfoUtils.isLogin() &&
                !TextUtils.isEmpty(beanList.get(0).getUid()) &&
                beanList.get(0).getUid().equals(UserInfoUtils.getLoginUID());
    }

    /**
     * Sets the seat number and the envelope or announce widgets for a non-host seat, driven by the
     * step and the love-heart type of its bean.
     */
    private void bindBlindDateStatus(RadioBindDateHolder holder1, RadioMICListBean.RadioMICContentBean model, int position) {
        // An empty seat value is shown as "0".
        holder1.seatView.setText(TextUtils.isEmpty(model.getSeat()) ? "0" : model.getSeat());
        // The light icon is reset first so that only step 3 with type 3 turns it back on.
        holder1.lightView.setVisibility(View.GONE);
        if (model.getBlindDateStep() == 2 && position > 0) {
            // Step 2 shows the envelope frame with its text hidden; a type other than 0 or 1 keeps
            // the background the recycled frame had.
            holder1.announceLayout.setVisibility(View.VISIBLE);
            holder1.announceView.setVisibility(View.GONE);
            // 归0，代表还未并未点亮信封；=1代表已经点亮过信封了；设置不同的背景即可
            if (model.getBlindDateLoveHeartType() == 0) {
                holder1.announceLayout.setBackgroundResource(R.drawable.icon_radio_unselect);
            } else if (model.getBlindDateLoveHeartType() == 1) {
                holder1.announceLayout.setBackgroundResource(R.drawable.icon_radio_select);
            }
        } else if (model.getBlindDateStep() == 3 && position > 0) {
            holder1.announceLayout.setVisibility(View.GONE);
            // Step 3 hides the envelope frame and starts with the announce text hidden, then
            // reveals it by type.
            holder1.announceView.setBackgroundResource(R.drawable.bg_blinddate_announce);
            holder1.announceView.setVisibility(View.GONE);
            // Types 0 and 1 behave the same: only the host sees the publish prompt, other viewers
            // see nothing. Type 2 shows the published text to everyone; type 3 shows the light
            // icon instead.
            if (model.getBlindDateLoveHeartType() == 0) {
                if (isLoginUserOnMic()) {
                    holder1.announceView.setVisibility(View.VISIBLE);
                    holder1.announceView.setText("公布>");
                }
            } else if (model.getBlindDateLoveHeartType() == 1) {
                if (isLoginUserOnMic()) {
                    holder1.announceView.setVisibility(View.VISIBLE);
                    holder1.announceView.setText("公布>");
                }
            } else if (model.getBlindDateLoveHeartType() == 2) {
                holder1.announceView.setVisibility(View.VISIBLE);
                holder1.announceView.setText("已公布");
            } else if (model.getBlindDateLoveHeartType() == 3) {
                holder1.announceView.setVisibility(View.GONE);
                holder1.lightView.setVisibility(View.VISIBLE);
            }
        } else {
            // The host row and steps 0 and 1 show neither widget.
            holder1.announceLayout.setVisibility(View.GONE);
            holder1.announceView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every row, including the two step rows at positions 1 and 2.
        return beanList.size();
    }

    /**
     * Inner class so that its click handlers read the adapter's current beanList, siteClickHelp
     * and blindDataBeanUtils at click time.
     */
    public class RadioBindDateHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView headView;
        private TextView aliasView;
        ImageView moreView;
        private SimpleDraweeView crownView;
        private ImageView muteView;
        private CircleView circleView;
        private ImageView lightView;
        private FrameLayout announceLayout;
        private TextView announceView;
        private ImageView sexCircleView;
        private TextView seatView;
        private TextView compereView;
        public LottieAnimationView mlottieView;

        /**
         * mPositionListener is the listener captured at creation and is used by the choice and
         * announce handlers; the head and more handlers go through siteClickHelp.
         */
        RadioBindDateHolder(View bdateView, MICBlindDatePositionListener mPositionListener) {
            super(bdateView);
            headView = bdateView.findViewById(R.id.iv_mic_head);
            aliasView = bdateView.findViewById(R.id.tv_mic_alias);
            moreView = bdateView.findViewById(R.id.iv_mic_more);
            crownView = bdateView.findViewById(R.id.iv_mic_crown);
            muteView = bdateView.findViewById(R.id.iv_mic_mute);
            circleView = bdateView.findViewById(R.id.superview);
            lightView = bdateView.findViewById(R.id.iv_light);
            announceLayout = bdateView.findViewById(R.id.fl_announce);
            announceView = bdateView.findViewById(R.id.tv_announce);
            sexCircleView = bdateView.findViewById(R.id.iv_mic_sexcircle);
            seatView = bdateView.findViewById(R.id.tv_seat);
            compereView = bdateView.findViewById(R.id.tv_compere);
            mlottieView = bdateView.findViewById(R.id.lottie_radio_light);

            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the row is being removed or not yet laid out, so the click
                    // is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The double-click check runs on every click before the bound test; the bound
                    // test guards against a list that shrank since layout.
                    if (FastDoubleClickUtil.isFastDoubleClick() || position >= beanList.size()) {
                        LogUtils.d("SessionMICListAadpter", "isFastDoubleClick000---");
                        return;
                    }
                    LogUtils.d("SessionMICListAadpter", "isFastDoubleClick111---");
                    if (siteClickHelp != null) {
                        // The helper gets the seat number converted from the position, not the raw
                        // adapter position.
                        siteClickHelp.onOpenClick(beanList.get(position), null, blindDataBeanUtils.convertPositionToSeat(position), false);
                    }
                }
            });

            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A position of -1, which is NO_POSITION, fails the lower bound here, so no
                    // separate check is needed.
                    if (!FastDoubleClickUtil.isFastDoubleClick()) {
                        if (getAdapterPosition() >= 0 && getAdapterPosition() < beanList.size()) {
                            if (siteClickHelp != null) {
                                siteClickHelp.onMoreClick(moreView, beanList.get(getAdapterPosition()));
                            }
                        }
                    }
                }
            });

            // 公布环节与信封环节的点击处理
            announceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-out users get no response from the envelope frame at all.
                    if (!UserInfoUtils.isLogin()) {
                        return;
                    }
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (FastDoubleClickUtil.isFastDoubleClick() || position >= beanList.size()) {
                        LogUtils.d("SessionMICListAadpter", "isFastDoubleClick000---");
                        return;
                    }
                    LogUtils.d("SessionMICListAadpter", "isFastDoubleClick222---");
                    RadioMICListBean.RadioMICContentBean bean = beanList.get(position);
                    // During step 2 a user tapping the envelope on their own seat makes a choice;
                    // any other tap falls back to opening the seat.
                    if (mPositionListener != null && bean.getBlindDateStep() == 2 && UserInfoUtils.getLoginUID().equals(bean.getUid())) {
                        // 信封环节，可以选择
                        mPositionListener.onChoiceClick(bean);
                    } else if (siteClickHelp != null) {
                        siteClickHelp.onOpenClick(beanList.get(position), null,
                                blindDataBeanUtils.convertPositionToSeat(position), false);
                    }
                }
            });
            announceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (FastDoubleClickUtil.isFastDoubleClick() || position >= beanList.size()) {
                        LogUtils.d("SessionMICListAadpter", "isFastDoubleClick000---");
                        return;
                    }
                    LogUtils.d("SessionMICListAadpter", "isFastDoubleClick111333");
                    RadioMICListBean.RadioMICContentBean bean = beanList.get(position);
                    // Only the host may publish, and only at step 3 with type 0, 1 or 2; type 3 or
                    // any other viewer opens the seat instead.
                    if (isLoginUserOnMic() && mPositionListener != null &&
                            bean.getBlindDateStep() == 3 &&
                            bean.getBlindDateLoveHeartType() <= 2) {
                        mPositionListener.onAnnounceClick(bean);
                    } else if (siteClickHelp != null) {
                        siteClickHelp.onOpenClick(beanList.get(position), null,
                                blindDataBeanUtils.convertPositionToSeat(position), false);
                    }
                }
            });
        }
    }

    /**
     * Extends the mic position callbacks with the three blind-date actions fired by the step
     * button, the envelope frame and the announce text.
     */
    public interface MICBlindDatePositionListener extends MICPositionListener {

        void onStepClick(RadioMICListBean.RadioMICContentBean bean);

        void onChoiceClick(RadioMICListBean.RadioMICContentBean bean);

        void onAnnounceClick(RadioMICListBean.RadioMICContentBean bean);
    }

    /**
     * Affects only views and drawables created after the call; existing rows keep the old context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Reads positionListener at click time, so a listener set after creation still receives step
     * clicks.
     */
    class StepHolder extends RecyclerView.ViewHolder {
        public ImageView stepView;

        public StepHolder(View itemView) {
            super(itemView);
            stepView = (ImageView) itemView;
            stepView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (FastDoubleClickUtil.isFastDoubleClick() || position >= beanList.size()) {
                        LogUtils.d("SessionMICListAadpter", "isFastDoubleClick000---");
                        return;
                    }
                    if (positionListener != null) {
                        positionListener.onStepClick(beanList.get(position));
                    }
                }
            });
        }
    }

    /**
     * Static and without a click handler; the description image is display only.
     */
    private static class StepDesHolder extends RecyclerView.ViewHolder {

        public ImageView stepDesView;

        public StepDesHolder(View itemView) {
            super(itemView);
            stepDesView = (ImageView) itemView;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed layout: position 1 gives 2, position 2 gives 3, and 0 or 3 and above give 1,
        // whatever the list holds.
        if (position == 1) {
            return TYPE_STEP_BUTTON;
        } else if (position == 2) {
            return TYPE_STEP_DES;
        } else {
            return TYPE_RADIO;
        }
    }
}
