/*
 * Binds a list of mic seat entries into RecyclerView items, showing the avatar, alias, speaking
 * ring, crown, mute and rank badges for each occupied seat, or a placeholder for a free one. Two
 * flags fixed at construction choose the rules: person mode resizes the items so position 1 is the
 * large seat and may hide the side seats, and anchor mode changes crown handling, the host label
 * and the seat number sent on click. Avatar and more-button taps go to a CommonRadioSiteClickHelp,
 * which exists only after setPositionListener runs; until then taps do nothing. The seat list is
 * held by reference and shared with that helper.
 */
package cn.v6.garnetro.adapter.radioroom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CharmRankBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.interfaces.RadioActivityBusiness;
import cn.v6.garnetro.listener.MICPositionListener;
import cn.v6.garnetro.presenter.FansPresenter;
import cn.v6.garnetro.utils.TextUIUtils;
import cn.v6.garnetro.utils.radioroom.CommonRadioSiteClickHelp;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.radioroom.CircleView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 广播间座位列表Adapter
 */
public class RadioSiteListAadpter extends RecyclerView.Adapter<RadioSiteListAadpter.MicListViewHolder> {

	private static final String TAG = RadioSiteListAadpter.class.getSimpleName();
	private Context context;
	private MICPositionListener positionListener;
	CommonRadioSiteClickHelp clickHelper;
	/**
	 * Host uid, read once from business in the constructor; isRoomOwner compares it with the
	 * logged-in user.
	 */
	private String ownerUid;
	List<RadioMICListBean.RadioMICContentBean> micList;
	boolean isPersonMode;
	RadioActivityBusiness business;
	/**
	 * Seat type sent per position in person mode: positions 0, 1 and 2 send 1, 99 and 2, so the
	 * central seat at position 1 sends 99.
	 */
	static final int[] SEAT_TYPES = {1, 99, 2};
	boolean isAnchorMode;

	/**
	 * business must be non-null here because its uid is read at once.
	 */
	public RadioSiteListAadpter(Context context, List<RadioMICListBean.RadioMICContentBean> micList, boolean isPerson, RadioActivityBusiness business, boolean isAnchor) {
		super();
		this.micList = micList;
		this.context = context;
		isPersonMode = isPerson;
		isAnchorMode = isAnchor;
		this.business = business;
		this.ownerUid = business.getUid();
	}

	@Override
	public MicListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		//加载列表项布局
        LayoutInflater mInflate=LayoutInflater.from(parent.getContext());
        View view = mInflate.inflate(R.layout.item_miclist,parent,false);
		LogUtils.e(TAG,"MicListViewHolder");
		return new MicListViewHolder(view,positionListener);
	}

	/**
	 * Builds the click helper that both item listeners forward to and gives it the same seat list
	 * this adapter binds. Calling it again replaces the helper. The listener field only reaches
	 * holders created after this call.
	 */
	public void setPositionListener(MICPositionListener positionListener, RadioActivityBusiness business) {
		this.positionListener = positionListener;
		clickHelper = new CommonRadioSiteClickHelp(context, positionListener);
		clickHelper.setRadioActivityBusiness(business);
		clickHelper.setMicContentBeans(micList);
	}

	@Override
	public void onBindViewHolder(@NonNull MicListViewHolder holder, int position) {
		RadioMICListBean.RadioMICContentBean bean = micList.get(position);
		String picuser = bean.getPicuser();//用户头像
		if (isPersonMode) {
			// In person mode size and visibility are set before the content, so the binding below
			// works on views that are already resized.
			bindSeatLayout(holder, position);
		}

		String uid = bean.getUid();
		// An empty uid means a free seat: placeholder avatar and caption, and every badge hidden
		// so that a recycled holder does not keep the previous occupant's state.
		if (TextUtils.isEmpty(uid)) {
			holder.headImage.setImageResource(R.drawable.voice_room_guest);
			holder.aliasText.setCompoundDrawables(null,null,null,null);
			// Position 1 in person mode gets a different placeholder caption from all other free
			// seats.
			if (isPersonMode && position == 1) {
				holder.aliasText.setText("上麦开播");
			} else {
				holder.aliasText.setText("虚位以待");
			}
			holder.aliasText.setTextColor(ContextHolder.getContext().getResources().getColor(
					R.color.mic_list_position_default_color));
			holder.moreButton.setVisibility(View.GONE);
			holder.circleView.setVisibility(View.GONE);
			holder.crownImage.setVisibility(View.GONE);
			holder.muteImage.setVisibility(View.GONE);
			holder.rankImage.setVisibility(View.GONE);
		} else {
			holder.headImage.setImageURI(picuser);
			holder.aliasText.setCompoundDrawablePadding(DensityUtil.dip2px(2));
			TextUIUtils.setTextLeftDrawableWithScale(holder.aliasText, bean.getPower_id(), bean.getSex(), 0.9f);
			holder.aliasText.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.mic_list_position_color));
			holder.aliasText.setText(bean.getAlias());
			if (bean.isCanClose()) {
				holder.moreButton.setVisibility(View.VISIBLE);
			} else {
				holder.moreButton.setVisibility(View.GONE);
			}
			// The speaking ring needs sound "1"; on the logged-in user's own seat it then follows
			// the local volume flag, on other seats the volume flag. Example: own seat, sound "1",
			// local volume "0" hides and stops the ring even if the volume flag is "1".
			if ("1".equals(bean.getSound())) {
				if (bean.getUid().equals(UserInfoUtils.getLoginUID())) {
					if ("1".equals(bean.getLocatVolume())) {
						holder.circleView.setVisibility(View.VISIBLE);
						// Person mode passes an explicit radius, larger for position 1; other
						// modes use the view's default start.
						if (isPersonMode) {
							if (position == 1) {
								holder.circleView.start(context.getResources().getDimension(R.dimen.raido_person_big_circle_radius));
							} else {
								holder.circleView.start(context.getResources().getDimension(R.dimen.raido_site_item_circle_radius));
							}
						} else {
							holder.circleView.start();
						}
					} else {
						holder.circleView.setVisibility(View.GONE);
						holder.circleView.stop();
					}
				} else if ("1".equals(bean.getVolume())) {
					holder.circleView.setVisibility(View.VISIBLE);
					if (isPersonMode) {
						if (position == 1) {
							holder.circleView.start(context.getResources().getDimension(R.dimen.raido_person_big_circle_radius));
						} else {
							holder.circleView.start(context.getResources().getDimension(R.dimen.raido_site_item_circle_radius));
						}
					} else {
						holder.circleView.start();
					}
				} else {
					holder.circleView.setVisibility(View.GONE);
					holder.circleView.stop();
				}
			} else {
				holder.circleView.setVisibility(View.GONE);
				holder.circleView.stop();
			}
			// In anchor mode the crown is not touched, so it keeps whatever visibility the holder
			// had from its last binding.
			if (!isAnchorMode) {
				if (isPersonMode) {
					holder.crownImage.setVisibility(View.GONE);
				} else {
					// A hat value that fails to parse leaves hatId at 0 and hides the crown; any
					// positive value shows it.
					int hatId = 0;
					try {
						hatId = Integer.parseInt(bean.getHat());
					} catch (Exception e) {
						LogUtils.e(getClass().getName(), e.getMessage());
					}
					if (hatId > 0) {
						holder.crownImage.setVisibility(View.VISIBLE);
					} else {
						holder.crownImage.setVisibility(View.GONE);
					}
				}
			}
			// The mute icon shows whenever sound is not exactly "1", including when it is null.
			if ("1".equals(bean.getSound())) {
				holder.muteImage.setVisibility(View.GONE);
			} else {
				holder.muteImage.setVisibility(View.VISIBLE);
			}
			if (isPersonMode) {
				holder.rankImage.setVisibility(View.GONE);
			} else {
				// Contribution first place is checked before charm first place, so a user topping
				// both lists shows only the contribution badge.
				if (!FansPresenter.getInstance().getCurrentContributionList().isEmpty() &&
						uid.equals(FansPresenter.getInstance().getCurrentContributionList().get(0).getUid())) {
					holder.rankImage.setImageResource(R.drawable.icon_miclist_contribute_1st);
					holder.rankImage.setVisibility(View.VISIBLE);
				} else if (!business.getCurrentCharmRankList().isEmpty()
						&& uid.equals(business.getCurrentCharmRankList().get(0).getUid())) {
					holder.rankImage.setImageResource(R.drawable.icon_miclist_charm_1st);
					holder.rankImage.setVisibility(View.VISIBLE);
				} else {
					holder.rankImage.setVisibility(View.GONE);
				}
			}
		}

		// Set outside the free-seat branch, so the host label also appears on an empty position 0;
		// it shows only when neither person nor anchor mode is on.
		if (!isPersonMode && position == 0 && !isAnchorMode) {
			holder.compereText.setVisibility(View.VISIBLE);
		} else {
			holder.compereText.setVisibility(View.GONE);
		}
	}

	/**
	 * Person mode only. Reads positions 0, 1 and 2, so the list needs at least three seats. When
	 * both side seats 0 and 2 are empty, only position 1 stays visible, and only if the viewer
	 * owns the room or that seat is occupied; otherwise every seat is shown.
	 */
	private void bindSeatLayout(@NonNull MicListViewHolder holder, int position) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.headLayout.getLayoutParams();
		RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.moreButton.getLayoutParams();
		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.crownImage.getLayoutParams();
		if (TextUtils.isEmpty(micList.get(0).getUid()) && TextUtils.isEmpty(micList.get(2).getUid())) {
			if (position == 1) {
				if (isRoomOwner() || !TextUtils.isEmpty(micList.get(1).getUid())) {
					holder.micLayout.setVisibility(View.VISIBLE);
				} else {
					holder.micLayout.setVisibility(View.GONE);
				}
			} else {
				holder.micLayout.setVisibility(View.GONE);
			}
		} else {
			holder.micLayout.setVisibility(View.VISIBLE);
		}

		// Every size and margin is written on both branches because a holder can be recycled
		// between the large position-1 item and the normal ones.
		if (position == 1) {
			int outside = context.getResources().getDimensionPixelOffset(R.dimen.raido_persion_site_item_outside);
			int inside = context.getResources().getDimensionPixelOffset(R.dimen.raido_persion_site_item_inside);

			layoutParams.width = outside;
			layoutParams.height = outside;
			holder.headImage.getLayoutParams().width = inside;
			holder.headImage.getLayoutParams().height = inside;
			holder.circleView.getLayoutParams().width = context.getResources().getDimensionPixelOffset(R.dimen.raido_person_big_site_circle_width);
			holder.circleView.getLayoutParams().height = context.getResources().getDimensionPixelOffset(R.dimen.raido_person_big_site_circle_width);
			holder.muteImage.getLayoutParams().width = inside;
			holder.muteImage.getLayoutParams().height = inside;
			layoutParams1.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.raido_person_big_site_item_more_marginleft);
			layoutParams1.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.raido_person_big_site_item_more_margintop);
			layoutParams2.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.raido_person_big_site_item_crown_marginright);
			layoutParams2.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.raido_person_big_site_item_crown_marginbottom);

		} else {
			int outside = context.getResources().getDimensionPixelOffset(R.dimen.raido_site_item_outside);
			int inside = context.getResources().getDimensionPixelOffset(R.dimen.raido_site_item_inside);

			layoutParams.width = outside;
			layoutParams.height = outside;
			holder.circleView.getLayoutParams().width = context.getResources().getDimensionPixelOffset(R.dimen.raido_site_circle_width);
			holder.circleView.getLayoutParams().height = context.getResources().getDimensionPixelOffset(R.dimen.raido_site_circle_width);
			holder.headImage.getLayoutParams().width = inside;
			holder.headImage.getLayoutParams().height = inside;
			holder.muteImage.getLayoutParams().width = inside;
			holder.muteImage.getLayoutParams().height = inside;
			layoutParams1.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.raido_person_site_item_more_marginleft);
			layoutParams1.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.raido_person_site_item_more_margintop);
			layoutParams2.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.raido_person_site_item_crown_marginright);
			layoutParams2.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.raido_person_site_item_crown_marginbottom);
		}
	}

	/**
	 * An empty host uid makes this false, so then no viewer counts as owner.
	 */
	private boolean isRoomOwner() {
		return !TextUtils.isEmpty(ownerUid) && ownerUid.equals(UserInfoUtils.getLoginUID());
	}

	/**
	 * Ids equal positions, so they name a slot, not its occupant.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return micList.size();
	}

	public class MicListViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout micLayout;
		private FrameLayout headLayout;		// 头像
		private SimpleDraweeView headImage;
		private TextView aliasText;	  		// 昵称
		ImageView moreButton;		// 更多按钮
		private ImageView crownImage;	    // 皇冠
		private ImageView muteImage;
		private CircleView circleView;   //音量监控的条
		private TextView compereText;	    // 指定为主持人
		private ImageView rankImage;    //加麦后的赠送贡献第一 麦位
		public LottieAnimationView mlottieView;

		public FrameLayout flItemSecond;
		public TextView tvItemSecond;

		MicListViewHolder(View itemView, MICPositionListener listener) {
			super(itemView);
			micLayout = itemView.findViewById(R.id.mic_rl);
			headLayout = itemView.findViewById(R.id.miclist_head);
			headImage = itemView.findViewById(R.id.iv_mic_head);
			aliasText = itemView.findViewById(R.id.tv_mic_alias);
			moreButton = itemView.findViewById(R.id.iv_mic_more);
			crownImage = itemView.findViewById(R.id.iv_mic_crown);
			muteImage = itemView.findViewById(R.id.iv_mic_mute);
			circleView = itemView.findViewById(R.id.circle_view);
			compereText = itemView.findViewById(R.id.tv_compere);
			rankImage = itemView.findViewById(R.id.iv_rank_1st);
			mlottieView = itemView.findViewById(R.id.lottie_radio_light);
			flItemSecond = itemView.findViewById(R.id.fl_item_second);
			tvItemSecond = itemView.findViewById(R.id.tv_item_second);

			// Ignores taps while the holder has no adapter position, on fast double taps, and for
			// positions past the end of the current list.
			headImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = getAdapterPosition();
					if (position == RecyclerView.NO_POSITION) {
						return;
					}
					if(FastDoubleClickUtil.isFastDoubleClick() || position >= micList.size()){
						LogUtils.d(TAG,"isFastDoubleClick000---");
						return;
					}
					LogUtils.d("SessionMICListAadpter","isFastDoubleClick111---");
					//麦位传类型
					int seat = isPersonMode ? SEAT_TYPES[position] : isAnchorMode ? position+1 : position==0 ? 99 : position;
					// The seat number comes from the line above: person mode looks it up in
					// SEAT_TYPES; anchor mode adds one, so position 0 gives 1; otherwise position
					// 0 gives 99 and other positions keep their index, e.g. position 3 gives 3.
					if (clickHelper != null) {
						clickHelper.onOpenClick(micList.get(position),
								business.getWrapRoomInfo(), seat, isAnchorMode);
					}
				}
			});

			moreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(FastDoubleClickUtil.isFastDoubleClick()){
						return;
					}
					// The position is checked against the current list size before the entry is
					// read.
					if (getAdapterPosition() >= 0
							&& getAdapterPosition() < micList.size()) {
						if(clickHelper != null){
							clickHelper.onMoreClick(moreButton, micList.get(getAdapterPosition()));
						}
					}
				}
			});

		}
	}
}
