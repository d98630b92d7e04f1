/*
 * Runs a multi-step screen that dispatches a voice-skill order, then lets the user pick a matched
 * player and pay for them. On creation it reads a cached skill and timbre list from shared
 * preferences, asks the find-player presenter for an order check, and requests the coupon count.
 * Sending an order either returns a result to the calling room screen, or starts a one-second
 * countdown handler that polls the player list every five seconds while a rotation and star
 * animation run. Picking a player opens a pay dialog whose choices go through the order-create
 * presenter: balance payments are handled at once, WeChat payments round-trip through a web view
 * on request code 101, and coupons come back on request 103. Shared fields such as orderId,
 * createdOrderId, payType, skillNum, skillId, sex and timbre carry state between these
 * asynchronous steps.
 */
package cn.v6.garnetro.ui.phone.skill.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RMyCouponBean;
import cn.v6.garnetro.bean.order.OrderAffirmResultBean;
import cn.v6.garnetro.bean.order.OrderCreateResultBean;
import cn.v6.garnetro.bean.order.OrderDetailBean;
import cn.v6.garnetro.bean.order.OrderParamBean;
import cn.v6.garnetro.bean.order.PlayTypeBean;
import cn.v6.garnetro.bean.order.SendOrderBean;
import cn.v6.garnetro.bean.skill.FindPlayerBean;
import cn.v6.garnetro.interfaces.FindPlayerInterface;
import cn.v6.garnetro.interfaces.OrderCreateInterface;
import cn.v6.garnetro.interfaces.RCouponInterface;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.presenter.order.OrderCreatePresenter;
import cn.v6.garnetro.presenter.order.RCouponPresenter;
import cn.v6.garnetro.presenter.skill.FindPlayerPresenter;
import cn.v6.garnetro.ui.phone.order.activity.CouponActivity;
import cn.v6.garnetro.ui.phone.order.activity.OrderDetailsActivity;
import cn.v6.garnetro.ui.phone.order.activity.RechargeTypeListActivity;
import cn.v6.garnetro.ui.phone.order.adapter.AddRoomMemberAdapter;
import cn.v6.garnetro.ui.phone.skill.adapter.FindPlayerListAdapter;
import cn.v6.garnetro.ui.phone.skill.adapter.FindPlayerTypeAdapter;
import cn.v6.garnetro.ui.phone.skill.widget.PayWithUserInfoDialog;
import cn.v6.garnetro.ui.phone.skill.widget.PlayTypeDialog;
import cn.v6.garnetro.ui.phone.skill.widget.VoiceChatTwoBtnDialog;
import cn.v6.garnetro.v6library.activity.WeChatPayWebviewActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.SkillsBean;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.widgets.radio.AddRoomMemberDialog;
import cn.v6.voicechat.audio.MediaPlayUtil;
import cn.v6.voicechat.utils.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 声优找人页面
 * @Classification 声优
 */
public class FindPlayerActivity extends BaseFragmentActivity implements View.OnClickListener,
		FindPlayerInterface.IView, OrderCreateInterface.IView,
		RCouponInterface.IRCouponView, FindPlayerListAdapter.ClickListener{
	/**
	 * View fields bound in findViews; they stay null until that runs, so initData, which runs
	 * first, must not touch them.
	 */
	ImageView step1Icon;
	TextView step2Text;
	ImageView step2Icon;
	TextView step3Text;
	ImageView step3Icon;
	TextView step4Text;
	RelativeLayout typeContainer;
	TextView stepNameText;
	SimpleDraweeView typeIcon;
	TextView sexAllText;
	TextView sexMaleText;
	TextView sexFemaleText;
	RelativeLayout step1Container;
	LinearLayout step2Container;
	ImageView backButton;
	TextView titleText;
	TextView rightText;
	ImageView searchIcon;
	SimpleDraweeView userIcon;//登陆用户头像
	RelativeLayout searchContainer;
	RelativeLayout rootLayout;
	RelativeLayout titleContainer;
	FrameLayout contentContainer;
	TextView step2TimeText;
	RecyclerView typeRecycler;
	TextView numText;
	SimpleDraweeView step2TypeIcon;
	TextView step2NameText;
	TextView step2DescText;
	TextView unitText;
	private MyLoadingProrgessBar loadingBar;
	LinearLayout stepContainer;
	LinearLayout remarkContainer;
	TextView memberNameText;//演绎成员名称
	EditText remarkEdit;//演绎备注
	TextView searchGoButton;
    ImageView addMemberButton;

	private RecyclerView playerRecycler;
	/**
	 * Adapter for matched players; created in initData and attached later to the RecyclerView that
	 * showPlayerList builds on demand.
	 */
	FindPlayerListAdapter playerListAdapter;

	/**
	 * Adapter for the four-column timbre grid; its item clicks write timbre, timbreName and sex
	 * straight into this activity's fields.
	 */
	private FindPlayerTypeAdapter playTypeAdapter;

	FindPlayerPresenter findPlayerPresenter;
    private RCouponInterface.IRCouponPresenter couponPresenter;
	private OrderCreateInterface.IPresenter orderCreatePresenter;

	/**
	 * payType is "1" for balance and "2" for WeChat; createOrder sets it and orderCreateDetail
	 * reads it. weChatPayKey is kept for that same callback, and weChatPayId is the id from
	 * loadWeChatPayOK that is later used to query the payment result.
	 */
	private String payType,weChatPayId,weChatPayKey;
	/**
	 * Id of the paid order returned by the create call; weChatPaySucess and payError act on it,
	 * not on orderId.
	 */
	String createdOrderId = "";

	/**
	 * Kept between 1 and 99 by the minus and plus buttons; it multiplies the unit price in
	 * calcTotalPrice and is sent as the order quantity.
	 */
	private int skillNum = 1;//技能使用数量

	/**
	 * Id of the dispatched order, set by onHaveSendingOrder or onCreateOrderOk; used for polling
	 * the player list, for closing the dispatch, and as odid when the paid order is created.
	 */
	String orderId;//订单id

	/**
	 * Rotation of the search icon; startAnimattion starts it and onDestroy cancels it.
	 */
	private ObjectAnimator rotateAnimator;

	String typeIconUrl;//技能类型图片
	String typeName;//技能类型名称
	String unit;//技能类型单位

	private VoiceChatTwoBtnDialog voiceDialog;
	private String price;//用于购买
	String memberUid;//演绎成员uid
	private String couponId;
	private String playerUid;//游戏者uid
	private String playerAlias;//游戏者昵称
	/**
	 * Set in onCreateOrderOk; the countdown handler clears it after issuing one immediate list
	 * request.
	 */
	boolean needRefreshList;// 是否需要重新获取列表
	private String unusedCouponCount;//未使用优惠券数量
	private MediaPlayUtil mediaPlayer;//播放语音听筛选用户语音
	PayWithUserInfoDialog payDialog;//支付弹窗
	VoiceChatTwoBtnDialog cancelOrderDialog;
	/**
	 * Background timer that posts a star every 300 ms; cancelled in onDestroy.
	 */
	private Timer timer;
    /**
     * Overwritten in initData with the roomUid extra passed by startFindPlayActivity.
     */
    String roomUid = "81087577";
    private boolean fromRoom;//判断是否是从房间顶过来的
	/**
	 * 跳转到找声优的页面
	 * @param activity
	 * @param isFormRiadoRoom 是否是从房间来的
	 * @param roomId 房间uid
	 */
	public static void startFindPlayActivity(Activity activity, boolean isFormRiadoRoom, String roomId, int REQUEST_CODE) {
		// The extra keys written here are the ones initData reads back, so changing one side alone
		// drops the value. When the dispatch is made from a room, the caller gets result code 107
		// from onCreateOrderOk.
		Intent intent = new Intent(activity, FindPlayerActivity.class);
		intent.putExtra("isFormRiadoRoom", isFormRiadoRoom);
        intent.putExtra("roomUid", roomId);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_player);
        // Sets up the status bar view with dark icons on the page background colour.
        ImmersionBar.with(this)
                .statusBarView(R.id.root_status_view)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.c_f2f6fd)
                .init();
		// initData must come before initViews, because initViews uses the adapters and the skill
		// fields that initData fills. findViews must also run before initViews and setListener,
		// which use the bound views.
		initData();
		findViews();
		initViews();
		setListener();
	}


	/**
	 * Binds every view field by id; each cast must match the widget type in activity_find_player.
	 */
	private void findViews() {
		step1Icon = (ImageView) findViewById(R.id.iv_step1);
		step2Text = (TextView) findViewById(R.id.tv_step2);
		step2Icon = (ImageView) findViewById(R.id.iv_step2);
		step3Text = (TextView) findViewById(R.id.tv_step3);
		step3Icon = (ImageView) findViewById(R.id.iv_step3);
		step4Text = (TextView) findViewById(R.id.tv_step4);
		typeContainer = (RelativeLayout) findViewById(R.id.type_container);
		stepNameText = (TextView) findViewById(R.id.tv_step_name);
		typeIcon = (SimpleDraweeView) findViewById(R.id.iv_type);
		sexAllText = (TextView) findViewById(R.id.tv_sex_buxian);
		sexMaleText = (TextView) findViewById(R.id.tv_sex_nan);
		sexFemaleText = (TextView) findViewById(R.id.tv_sex_nv);
		step1Container = (RelativeLayout) findViewById(R.id.step1_container);
		backButton = (ImageView) findViewById(R.id.iv_common_trans_back);
		titleText = (TextView) findViewById(R.id.tv_common_trans_title);
		rightText = (TextView) findViewById(R.id.tv_right);
		step2Container = (LinearLayout) findViewById(R.id.step2_container);
		searchIcon = (ImageView) findViewById(R.id.iv_search_view);
		userIcon = (SimpleDraweeView) findViewById(R.id.user_icon);
		searchContainer = (RelativeLayout) findViewById(R.id.search_container);
		rootLayout = (RelativeLayout) findViewById(R.id.rootView);
		titleContainer = (RelativeLayout) findViewById(R.id.title_container);
		contentContainer = (FrameLayout) findViewById(R.id.content_container);
		step2TimeText = (TextView) findViewById(R.id.tv_time_step2);
		typeRecycler = (RecyclerView) findViewById(R.id.recyclerview);
		numText = (TextView) findViewById(R.id.tv_num);
		step2TypeIcon = (SimpleDraweeView) findViewById(R.id.iv_type_step2);
		step2NameText = (TextView) findViewById(R.id.tv_name_step2);
		step2DescText = (TextView) findViewById(R.id.tv_desc_step2);
		unitText = (TextView) findViewById(R.id.tv_unit);
		loadingBar = (MyLoadingProrgessBar) findViewById(R.id.pb_loading);
		stepContainer = (LinearLayout) findViewById(R.id.step_container);
		remarkContainer = (LinearLayout) findViewById(R.id.ll_find_play_remark);
		memberNameText = (TextView) findViewById(R.id.tv_find_play_member_name);
		remarkEdit = (EditText) findViewById(R.id.et_add_remark);
		searchGoButton = (TextView) findViewById(R.id.tv_search_go_btn);
        addMemberButton = (ImageView) findViewById(R.id.iv_find_play_add_member);
	}

	private void initViews() {
		// Marks the first step and the "all" sex option as selected for their selector drawables.
		step1Icon.setSelected(true);
		sexAllText.setSelected(true);
		backButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
		titleText.setTextColor(getResources().getColor(R.color.c_333333));
		titleText.setText("设定条件");
		rightText.setVisibility(View.GONE);
		rightText.setText("取消");
        // unit here comes from the first cached skill read in initData.
        unitText.setText("数量/" + unit);
		if (!TextUtils.isEmpty(typeIconUrl)) {
			typeIcon.setImageURI(typeIconUrl);
		}
		//演绎筛选界面
		if(fromRoom){
			stepContainer.setVisibility(View.GONE);
			remarkContainer.setVisibility(View.VISIBLE);
			searchGoButton.setText(getResources().getString(R.string.send_order));
		}else {
			stepContainer.setVisibility(View.VISIBLE);
			remarkContainer.setVisibility(View.GONE);
			searchGoButton.setText(getResources().getString(R.string.find_play));
		}
		//先隐藏后面两步，等请求到订单检查后再看是否需要隐藏
		searchGoButton.setVisibility(View.GONE);
		step1Container.setVisibility(View.GONE);
		step2Container.setVisibility(View.GONE);
        hideSelectOrderUI();

		//语音匹配类型
		typeRecycler.setHasFixedSize(true);
        // Four columns. setHasFixedSize tells the RecyclerView that adapter changes do not alter
        // its own size.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        gridLayoutManager.setAutoMeasureEnabled(true);
		typeRecycler.setLayoutManager(gridLayoutManager);
		typeRecycler.setAdapter(playTypeAdapter);
        // The decoration adds the spacing around every cell; see MyItemDecoration.
        MyItemDecoration mItemDecoration = new MyItemDecoration();
        //添加分割线
        typeRecycler.addItemDecoration(mItemDecoration);
		//性别
		sexAllText.setSelected(true);
		sexMaleText.setSelected(false);
		sexFemaleText.setSelected(false);
		// Starts with the full timbre list to match the "all" sex selection above; the list is
		// empty when no cached type data was found.
		playTypeAdapter.setData(allTimbres);
	}

	/**
	 * Gives every grid cell 18 dp on its right and 20 dp below it, cells in the last column and
	 * row included, converting through DensityUtil.dip2px.
	 */
	static class MyItemDecoration extends RecyclerView.ItemDecoration {
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			outRect.right = DensityUtil.dip2px(18);
			outRect.bottom = DensityUtil.dip2px(20);
		}
	}
	/**
	 * Timbre lists for the three sex filters. Each starts with a shared "all" entry, and
	 * allTimbres holds all, then male, then female entries.
	 */
	private List<PlayTypeBean.TimbresListBean.TimbresBean> allTimbres = new ArrayList<>();
	private List<PlayTypeBean.TimbresListBean.TimbresBean> maleTimbres= new ArrayList<>();
	private List<PlayTypeBean.TimbresListBean.TimbresBean> femaleTimbres= new ArrayList<>();

	/**
	 * Reads the launch extras, creates the adapters and presenters, restores the default skill
	 * from the cache, and starts the order-check and coupon requests.
	 */
	private void initData() {
		// The key spelling must match startFindPlayActivity.
		fromRoom = getIntent().getBooleanExtra("isFormRiadoRoom", false);
        roomUid = getIntent().getStringExtra("roomUid");
		playerListAdapter = new FindPlayerListAdapter(this);
		orderCreatePresenter = new OrderCreatePresenter(this);
        couponPresenter = new RCouponPresenter(this);
		playerListAdapter.setClickListener(this);
		//设置性别、音色
        playTypeAdapter = new FindPlayerTypeAdapter(this);
        // Grid clicks only record the choice; nothing is sent until sendOrder.
        playTypeAdapter.setClickListener(new FindPlayerTypeAdapter.ItemClickListener() {
            @Override
            public void onClickItem(String timbre,String sex,String timbreName) {
                FindPlayerActivity.this.timbre = timbre;
                FindPlayerActivity.this.timbreName = timbreName;
                FindPlayerActivity.this.sex = sex;
            }
        });

		// Cached play-type JSON. When it is empty, skillId keeps its default "1", the skill name,
		// icon and unit stay null, and all three timbre lists stay empty.
		String json = (String) SharedPreferencesUtils.get("sp_play_type_list", "");
		if (!TextUtils.isEmpty(json)) {
			PlayTypeBean playTypeBean = JsonParseUtils.json2Obj(json, PlayTypeBean.class);
			// The first skill becomes the default selection, so selectedSkillPos is set to 0 to
			// match it in PlayTypeDialog.
			if(playTypeBean!=null && playTypeBean.getSkills()!=null&&playTypeBean.getSkills().size()>0){
                skillId = playTypeBean.getSkills().get(0).getSid();
                typeIconUrl=playTypeBean.getSkills().get(0).getIcon();
                typeName=playTypeBean.getSkills().get(0).getName();
                unit=playTypeBean.getSkills().get(0).getUnit();
                selectedSkillPos = 0;
            }
			//音色：全部，男生，女生
            PlayTypeBean.TimbresListBean.TimbresBean allTimbreBean = new PlayTypeBean.TimbresListBean.TimbresBean();
            allTimbreBean.setId("0");
            allTimbreBean.setName("全部");
            allTimbreBean.setSex("0");
            allTimbreBean.setTm("");
            // Each list is cleared before it is filled, so filling it again does not duplicate
            // entries.
            maleTimbres.clear();
            maleTimbres.add(allTimbreBean);
            maleTimbres.addAll(playTypeBean.getTimbres().getNan());
            femaleTimbres.clear();
            femaleTimbres.add(allTimbreBean);
            femaleTimbres.addAll(playTypeBean.getTimbres().getNv());
            allTimbres.clear();
            allTimbres.add(allTimbreBean);
            allTimbres.addAll(playTypeBean.getTimbres().getNan());
            allTimbres.addAll(playTypeBean.getTimbres().getNv());
		}
		findPlayerPresenter = new FindPlayerPresenter(this);
		findPlayerPresenter.getOrderCheck(fromRoom ? "2" : "1");//2：在房间派单，1：不是在房间派单
	    // The unused-coupon count from this request is taken in loadMyCouponSucess and later
	    // passed to the pay dialog.
	    new RCouponPresenter(this).loadMyCoupon(1, "1");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the player only while a sample is playing; playingPos is left unchanged here.
		if (mediaPlayer != null && playingPos != -1)
			mediaPlayer.release();
	}



	/**
	 * Registers this activity as the click handler for every control that onClick dispatches, and
	 * creates the player used for voice samples.
	 */
	private void setListener() {
		typeContainer.setOnClickListener(this);
		sexAllText.setOnClickListener(this);
		sexMaleText.setOnClickListener(this);
		sexFemaleText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		rightText.setOnClickListener(this);
		addMemberButton.setOnClickListener(this);
		searchGoButton.setOnClickListener(this);
		findViewById(R.id.iv_reduce).setOnClickListener(this);
		findViewById(R.id.iv_add).setOnClickListener(this);

		mediaPlayer = new MediaPlayUtil();
		mediaPlayer.setListener(new MediaPlayUtil.PlayerListener() {
			@Override
			public void onPrepared(long duration) {

			}
			@Override
			public void onPlaying(long currentPosition, long durationTmp) {
				// Remaining time in whole seconds, shown on the playing row. For example, a
				// duration of 15000 ms at position 4200 ms leaves 10800 ms, shown as "10".
				long remain = (durationTmp - currentPosition);
				if (playingPos != -1 && playerListAdapter != null)
					playerListAdapter.onTimeChanged(String.valueOf(remain / 1000), playingPos);
			}

			@Override
			public void onPlayerStart(long duration) {
			}

			@Override
			public void onPlayCompletion() {
				// Clears the countdown on the finished row and marks nothing as playing.
				if (playerListAdapter != null)
					playerListAdapter.resetTime(playingPos);
				playingPos = -1;
			}

		});
	}

	@Override
	public void onClick(View v) {
		// The quantity buttons re-read the number on screen instead of using skillNum. Unreadable
		// text parses to 0, so minus gives 1 after clamping and plus also gives 1.
		if (v.getId() == R.id.iv_reduce) {// 减一
			skillNum = parseNumber(numText.getText().toString().trim());
			skillNum--;
			if (skillNum < 1) {
				skillNum = 1;
			}
			numText.setText(String.valueOf(skillNum));
		} else if (v.getId() == R.id.iv_add) {// 加一
			skillNum = parseNumber(numText.getText().toString().trim());
			skillNum++;
			// Upper bound 99; for example, 99 plus one stays 99.
			if (skillNum > 99) {
				skillNum = 99;
			}
			numText.setText(String.valueOf(skillNum));
		} else if (v.getId() == R.id.tv_search_go_btn) {// 找声优
			sendOrder();
		} else if (v.getId() == R.id.type_container) {
			showPlayTypeDialog();
		} else if (v.getId() == R.id.tv_sex_buxian) {
			sexAllText.setSelected(true);
			sexMaleText.setSelected(false);
			sexFemaleText.setSelected(false);
			playTypeAdapter.setData(allTimbres);
			timbre = "0";
			sex ="0";
			timbreName="全部";
		} else if (v.getId() == R.id.tv_sex_nan) {
			sexAllText.setSelected(false);
			sexMaleText.setSelected(true);
			sexFemaleText.setSelected(false);
			playTypeAdapter.setData(maleTimbres);
			timbre = "0";
			sex ="1";
			timbreName="全部";
		} else if (v.getId() == R.id.tv_sex_nv) {
			sexAllText.setSelected(false);
			sexMaleText.setSelected(false);
			sexFemaleText.setSelected(true);
			playTypeAdapter.setData(femaleTimbres);
			timbre = "0";
			sex ="2";
			timbreName="全部";
		}else if(v.getId() == R.id.tv_right) {//取消
			// Cancel becomes visible only after an order is dispatched, and it asks for
			// confirmation before closing the order.
			showCancelOrderDialog();
		}else if(v.getId() == R.id.iv_common_trans_back) {
			finish();
		}else if(v.getId() == R.id.iv_find_play_add_member) {//添加
			showAddMemberDialog();
		}
	}

	private void showAddMemberDialog() {
		// Lists the members of roomUid; the picked uid becomes the order's tuid in sendOrder.
		AddRoomMemberDialog addRoomMemberDialog = new AddRoomMemberDialog(this,roomUid);
		addRoomMemberDialog.setCallback(new AddRoomMemberAdapter.AddRoomMemberCallback() {
			@Override
			public void clickMemberItem(String uid,String alias) {
				memberUid = uid;
				// memberUid is always stored, but the alias replaces the label only when it is
				// non-empty.
				if(!TextUtils.isEmpty(alias) && null != memberNameText) {
					memberNameText.setText(alias);
				}
			}
		});
		addRoomMemberDialog.show();
	}

	private void showCancelOrderDialog() {
		// Confirm closes the dispatched order through the presenter, and closeSendOrderOK then
		// finishes the page. Both buttons null the field, so onBackPressed no longer sees the
		// dialog.
		cancelOrderDialog = new VoiceChatTwoBtnDialog(this);
        cancelOrderDialog.setText(getResources().getString(R.string.vioce_find_player_dioag_content),
                getResources().getString(R.string.vioce_find_player_dioag_left),
                getResources().getString(R.string.vioce_find_player_dioag_right),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        findPlayerPresenter.closeSendOrder(orderId);
                        cancelOrderDialog.dismiss();
                        cancelOrderDialog = null;
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrderDialog.dismiss();
                        cancelOrderDialog = null;
                    }
                });
		cancelOrderDialog.show();
	}
	private void showPlayTypeDialog(){
		// Opening at selectedSkillPos keeps the dialog's highlight in step with the current skill.
		PlayTypeDialog playTypeDialog = new PlayTypeDialog(this);
		playTypeDialog.setClickListener(new PlayTypeDialog.ClickListener() {
			@Override
			public void onClickConfirm(SkillsBean skillsBean,int pos) {
				// Updates both the visible step-one summary and the fields that onCreateOrderOk
				// later uses for the step-two summary.
				stepNameText.setText(skillsBean.getName());
				typeIcon.setImageURI(skillsBean.getIcon());
				unitText.setText("数量/"+skillsBean.getUnit());
				skillId = skillsBean.getSid();
                typeIconUrl = skillsBean.getIcon();
                typeName= skillsBean.getName();
                unit = skillsBean.getUnit();
                selectedSkillPos = pos;
			}

			@Override
			public void onClickCancle() {

			}
		});
		playTypeDialog.setSelectedPos(selectedSkillPos);
		playTypeDialog.show();
	}
	/**
	 * Gathers the current form choices into a dispatch request; the presenter's success comes back
	 * in onCreateOrderOk. memberUid stays null unless a room member was picked.
	 */
	private void sendOrder() {
		SendOrderBean sendOrderBean = new SendOrderBean();
		sendOrderBean.setIntro(getInteo());
		sendOrderBean.setNum(String.valueOf(skillNum));
		sendOrderBean.setSkillId(skillId);
		sendOrderBean.setSex(sex);
		sendOrderBean.setTimbre(timbre);
		sendOrderBean.setType(fromRoom?"2":"1");//1：语聊广场派单，2：房间派单
		sendOrderBean.setRid(roomUid);
		sendOrderBean.setTuid(memberUid);
		findPlayerPresenter.sendOrder(sendOrderBean);
		StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "find_play", skillId);
	}

	/**
	 * Endless rotation of 7200 degrees every 60 s at constant speed: 20 turns a minute, or one
	 * turn every 3 s.
	 */
	final void startAnimattion() {
		rotateAnimator = ObjectAnimator.ofFloat(searchIcon, "rotation", 0f, 7200f);
		rotateAnimator.setDuration(60000);
		rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
		rotateAnimator.setInterpolator(new LinearInterpolator());
		rotateAnimator.start();
		// The TimerTask runs on the timer's own thread, so each star is posted to the UI thread.
		// The first star comes after 100 ms and then one every 300 ms; each lives 1200 ms, so
		// about four overlap.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						addStar();
					}
				});
			}
		}, 100, 300);

	}
	/**
	 * Places a 60 px star at a random radius and angle around the centre of searchContainer,
	 * pulses it, and removes it when the pulse ends.
	 */
	final void addStar() {
		int width = searchContainer.getWidth();
		int iconWidth = searchIcon.getWidth();
		int userIconWidth = userIcon.getWidth();
		// Radius from the centre is half the avatar width plus a random 0 to 9 tenths of half the
		// gap between icon and avatar, in integer maths. For example, icon 200 px, avatar 100 px
		// and random 4 give 50 + 50*4/10 = 70.
		int distance = userIconWidth / 2 + (iconWidth - userIconWidth) / 2 * new Random().nextInt(10) / 10; //随机生成星星的圆心与ImageView圆心的距离
		int degrees = new Random().nextInt(360); //随机生成星星的角度
		int center = width / 2;
		final ImageView imageView = new ImageView(this);
		// 60 px is added to the radius before it is projected with cos and sin of the random
		// value.
		double starX = Math.cos(degrees) * (distance + 60);
		double starY = Math.sin(degrees) * (distance + 60);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(60, 60);
		// Margins are measured from the container's top-left, so the y offset is subtracted from
		// the centre and the x offset added; width / 2 is used as the centre on both axes.
		layoutParams.topMargin = center - (int) starY;
		layoutParams.leftMargin = (int) starX + center;
		imageView.setImageResource(R.drawable.xingguang);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		searchContainer.addView(imageView, layoutParams);//添加星星动画
		// Two pulses over 1200 ms, all running together: scale 1→2→1→2→1 and alpha 0.2→1 twice.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 2f, 1f, 2f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 2f, 1f, 2f, 1f);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.2f, 1f, 0.2f, 1f, 0.2f);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(scaleX, scaleY, alpha);
		animatorSet.setDuration(1200);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Removing each star when its pulse ends keeps stars from piling up in the
				// container.
				searchContainer.removeView(imageView);
			}
		});
		animatorSet.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The animator is cancelled only while it is running. The timer and pending countdown
		// messages are also stopped, so none of them touches the destroyed views.
		if (rotateAnimator != null && rotateAnimator.isRunning()) {
			rotateAnimator.cancel();
			rotateAnimator = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (countDownHandler != null) {
			// Passing null drops every pending countdown tick, which ends the polling.
			countDownHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * The first non-empty result builds the list panel; later results are appended through addData
	 * instead of replacing the list.
	 */
	private void showPlayerList(final List<FindPlayerBean.ContentBean.ListBean> detailBeanList) {
		if(playerRecycler == null) {
			playerRecycler = new RecyclerView(this);
			int[] locations = new int[2];
			searchContainer.getLocationOnScreen(locations);
			// The panel runs from the top of searchContainer on screen down to the bottom of the
			// screen, and its width matches the container.
			int height = DensityUtil.getScreenHeight() - locations[1];
			RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(searchContainer.getWidth(), height);
			listParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			listParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			playerRecycler.setBackgroundResource(R.drawable.bg_rec_top_40_px);
			playerRecycler.setHasFixedSize(true);
			playerRecycler.setLayoutManager(new LinearLayoutManager(this));
			playerRecycler.setAdapter(playerListAdapter);
            //添加刷新动画
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
            playerRecycler.setLayoutAnimation(controller);
			rootLayout.addView(playerRecycler, listParams);
			// Starts fully below its final spot and slides up over 600 ms. Data is set only once
			// the slide ends, so the layout animation plays on a visible list.
			playerRecycler.setTranslationY(height);
			playerRecycler.animate().setDuration(600).translationY(0).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					playerListAdapter.setData(detailBeanList);
				}
			}).start();
		}else{
			playerListAdapter.addData(detailBeanList);
		}
	}

	/**
	 * -1 means no sample is playing; otherwise it is the adapter position whose time is shown.
	 */
	int playingPos = -1;//语音播放的位置定义一个global方便控制
	@Override
	public void onClickVoice(FindPlayerBean.ContentBean.ListBean bean, int pos) {
		if(bean == null)
			return;

		// Tapping the playing row stops it. Tapping another row resets the previous row's time and
		// starts the new sample, which needs a non-empty audio url.
		if (playingPos == pos) {
			if(playerListAdapter != null)
			playerListAdapter.resetTime(playingPos);
			playingPos = -1;
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
		} else {
			if(playerListAdapter != null)
			playerListAdapter.resetTime(playingPos);
			playingPos = pos;
			if (mediaPlayer != null && !TextUtils.isEmpty(bean.getSkill().getAudio()))
				mediaPlayer.setAudioUrl(bean.getSkill().getAudio(), true);
		}
	}

	@Override
	public void onClickItem(FindPlayerBean.ContentBean.ListBean bean) {
		// Marks step three and opens a pay dialog for this player. The coupon is cleared so one
		// chosen for an earlier player is not applied.
		step3Text.setSelected(true);
		step3Icon.setSelected(true);
		price = bean.getSkill().getPrice();
		playerUid=bean.getUid();//获取游戏者id
		playerAlias = bean.getAlias();//获取游戏者昵称
		couponId = null;
		// The dialog gets the total from calcTotalPrice and the unused coupon count, which stays
		// null until loadMyCouponSucess arrives.
		payDialog = new PayWithUserInfoDialog(this, 0, calcTotalPrice(price),unusedCouponCount);
			if (bean != null) {
				// The player's skill unit is replaced with the unit of the selected skill before
				// display.
				bean.getSkill().setUnit(unit);
				payDialog.setBean(bean);
			}
			payDialog.setClickListener(new PayWithUserInfoDialog.ClickListener() {
				@Override
				public void onCloseDialog() {
					step3Text.setSelected(false);
					step3Icon.setSelected(false);
					payDialog.dismiss();
				}

				@Override
				public void gotoDiscountPage(int totalPrice) {
					// Request 103; the chosen coupon comes back through onActivityResult to
					// handleCouponResult.
					CouponActivity.startSelf(FindPlayerActivity.this, 103, totalPrice, false);
				}

				@Override
				public void gotoRecharge(String payType) {
					// Loading is shown before the double-click guard, and onActivityResult hides
					// it for any request code.
					showLoading();
					if (FastDoubleClickUtil.isFastDoubleClick()) {
						return;
					}
					// Request 102 needs no handling beyond hiding the loading bar.
					FindPlayerActivity.this.startActivityForResult(new Intent(FindPlayerActivity.this, RechargeTypeListActivity.class), 102);
					StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "charge");
				}

				@Override
				public void gotoPay(boolean isBalancePay, String weChaPayKey) {
					createOrder(isBalancePay, weChaPayKey);
				}

				@Override
				public void handleErrorInfo(String errorCode, String errorMsg) {
					HandleErrorUtils.handleVoiceErrorResult(errorCode, errorMsg, FindPlayerActivity.this);

				}
			});
			payDialog.show();
		}

	/**
	 * Records how to pay, then asks for a paid order built from the chosen player, skill,
	 * quantity, dispatched orderId and coupon; orderCreateDetail continues the flow.
	 */
	private void createOrder(boolean isBalancePay, String weChaPayKey) {
		showLoading();
		this.weChatPayKey = weChaPayKey;
		// "1" is balance and "2" is WeChat, matching the branches in orderCreateDetail.
		payType = isBalancePay ? "1" : "2";

        OrderParamBean orderParamBean = new OrderParamBean();
        orderParamBean.setTsid(playerUid);
        orderParamBean.setSkill(skillId);
        orderParamBean.setNum(String.valueOf(skillNum));
        orderParamBean.setPtype(payType);
        orderParamBean.setIntro("");
        orderParamBean.setBtm("");
        orderParamBean.setOdid(orderId);
        orderParamBean.setCoupon(couponId);

		orderCreatePresenter.orderCreate(orderParamBean);
		StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "order_pay" ,orderId);
	}

	/**
	 * Unit price times quantity; for example, "30" with skillNum 3 gives 90. Empty text, "0" or
	 * text that is not an integer gives 0.
	 */
	private long calcTotalPrice(String price) {
		if(TextUtils.isEmpty(price) || "0".equals(price))
			return 0;
		long totalPrice = 0;
		try {
			totalPrice = Integer.valueOf(price) * skillNum;
		} catch (Exception e) {
		}
		return totalPrice;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Routes the back key release through onBackPressed, so open dialogs close first, and
		// consumes the event.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			onBackPressed();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onBackPressed() {
		// Closes at most one layer per press, in this order: voice dialog, cancel dialog, pay
		// dialog (which also clears the step-three marks). Only then does it leave the page.
		if (voiceDialog != null && voiceDialog.isShowing()) {
			voiceDialog.dismiss();
			return;
		}
		if (cancelOrderDialog != null && cancelOrderDialog.isShowing()) {
			cancelOrderDialog.dismiss();
			return;
		}
		if (payDialog != null && payDialog.isShowing()) {
			step3Text.setSelected(false);
			step3Icon.setSelected(false);
			payDialog.dismiss();
			return;
		}
		super.onBackPressed();
	}

	/**
	 * Returns 0 for anything Integer.valueOf rejects, including empty text.
	 */
	private int parseNumber(String text) {
		int number;
		try {
			number = Integer.valueOf(text);
		} catch (Exception e) {
			e.printStackTrace();
			number = 0;
		}
		return number;
	}

	@Override
	public void onGetPlayerListOk(List<FindPlayerBean.ContentBean.ListBean> detailBeanList) {
		// Null or empty results are ignored, so the list panel is not created until a player
		// appears.
		if(detailBeanList != null &&  detailBeanList.size() > 0) {
			showPlayerList(detailBeanList);
		}

	}

    @Override
    public void showSelectOrderUI() {
        searchGoButton.setVisibility(View.VISIBLE);
        step1Container.setVisibility(View.VISIBLE);
        step2Container.setVisibility(View.GONE);
    }

    @Override
    public void hideSelectOrderUI() {
        searchGoButton.setVisibility(View.GONE);
        step1Container.setVisibility(View.GONE);
        step2Container.setVisibility(View.GONE);
    }


	@Override
	public void onGetPayTypeOk() {

	}

	@Override
	public void onGetPayTypeError(String errorMsg) {

	}

	@Override
	public void onCreateOrderError(String errorMsg) {

	}
	@Override
	public void getOrderCheckOk(String orderId) {
	}

	/**
	 * Reached after the dispatched order is closed from the cancel dialog; the page ends.
	 */
	@Override
	public void closeSendOrderOK() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        hideLoading();
		// 101 comes back from the WeChat web view and starts a payment status query whatever the
		// resultCode.
		if(requestCode == 101){
			payByWeChat();
		}else if(requestCode == 102){

		}else if(requestCode == 103){
			handleCouponResult(resultCode, data);
		}
	}

	/**
	 * Defaults: first skill position, skill id "1", sex "0" (any) and timbre "0" (the "all"
	 * entry).
	 */
	int selectedSkillPos = 0;
	private int couponPrice = 0;
	String skillId = "1";
	String sex = "0";
	String timbre = "0";
	/**
	 * Acts only on resultCode 101 with data. The bean's price is normally read as an integer
	 * discount; for type "2" it is a rate in tenths, and the discount is derived from the total
	 * passed back.
	 */
	private void handleCouponResult(int resultCode, Intent data){
		if(resultCode == 101 && data != null){
			RMyCouponBean.ContentBean.CouponBean couponBean = (RMyCouponBean.ContentBean.CouponBean) data.getSerializableExtra("bean");
			int itemPrice = data.getIntExtra("totalprice", 0);
			if(couponBean != null){
				couponPrice = SafeNumberSwitchUtils.switchIntValue(couponBean.getPrice());
				if("2".equals(couponBean.getType())){
					// For example, total 100 and price "8.5" give ceil(100 * 8.5 / 10) = 85 to
					// pay, so the discount is 15.
					couponPrice = itemPrice - (int)Math.ceil(itemPrice * SafeNumberSwitchUtils.switchFloatValue(couponBean.getPrice()) / 10);
				}
				// Kept for createOrder; the dialog shows the discount and the coupon title.
				couponId = couponBean.getId();
				if(payDialog != null){
					payDialog.setCouponPrice(couponPrice);
					payDialog.setCouponTitle(couponBean.getTitle());
				}
			}
		}
	}

	//微信支付
	private void payByWeChat(){
		showLoading();
		// Uses the id saved in loadWeChatPayOK; the outcome is handled by weChatPaySucess or
		// payError.
		orderCreatePresenter.getWeChatPayResult(weChatPayId);
	}
	String timbreName = "全部";
	/**
	 * Countdown ticks are messages with what 1 and the remaining milliseconds in obj. Each tick
	 * schedules the next one a second later, so the chain stops only when the page finishes or
	 * onDestroy removes the messages.
	 */
	Handler countDownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// No view update or request happens once finishing has started.
			if (isFinishing()) {
				return;
			}
			if (msg.what == 1) {
				long mills = (Long) msg.obj;
				if (step2TimeText != null) {
					// Shows the value carried by this tick, then subtracts one second for the next
					// tick.
					step2TimeText.setText( Html.fromHtml(getResources().getString(R.string.count_down_time, TimeUtils.formatMillisecond(mills))));
				}
				mills=mills-1000;
				// Reaching exactly zero ends the page.
				if (mills == 0) {
					finish();
				} else {
					// Sends one immediate list request when the create callback asked for it.
					if (needRefreshList) {
						needRefreshList = false;
						findPlayerPresenter.getPlayerList(orderId);
					}
						// Polls whenever the elapsed time is a multiple of 5000 ms. For example,
						// countDownMillis 299000 and mills 294000 differ by 5000, so a request
						// goes out on that tick.
						if ((countDownMillis - mills) % 5000 == 0 && findPlayerPresenter != null) {//每过5秒请求一次接口
							findPlayerPresenter.getPlayerList(orderId);
						}

					Message timeMsg = Message.obtain();
					timeMsg.what = 1;
					timeMsg.obj = mills;
					countDownHandler.sendMessageDelayed(timeMsg, 1000);
				}
			}
		}
	};
	@Override
	public void showLoading() {
		if (loadingBar != null) {
			loadingBar.setVisibility(View.VISIBLE);
		}

	}
	@Override
	public void hideLoading() {
		if (loadingBar != null) {
			loadingBar.setVisibility(View.GONE);
		}
	}
	@Override
	public void orderCreateDetail(OrderCreateResultBean orderCreateResultBean) {
		// Saves the created order id for weChatPaySucess and payError, then branches on the
		// payType set in createOrder: WeChat fetches a pay page, while balance goes straight to
		// orderHandler.
		orderCreated = true;
		createdOrderId = orderCreateResultBean.getOid();

		if ("2".equals(payType)) {// 微信
			orderCreatePresenter.loadWeChatPay(weChatPayKey, "1");
		} else if ("1".equals(payType)) {// 余额
			orderCreatePresenter.orderHandler(orderCreateResultBean.getOid());
		}
	}
	private boolean orderCreated = false;

	@Override
	public void orderAffirmResult(OrderAffirmResultBean orderAffirmResultBean) {
		hideLoading();
	}

	@Override
	public void orderHandlerResult(String status) {
		hideLoading();
        gotoPrivateChat();
		finish();
	}

    private void gotoPrivateChat() {
        // The chat session is started only when the login check passes.
        if(UserInfoUtils.isLoginWithTips(this)){
            SessionHelper.startP2PSession(this, playerUid);
        }
    }
    @Override
	public void orderDetail(OrderDetailBean orderDetailBean) {
		hideLoading();
	}

	@Override
	public void handleErrorInfo(String errorCode, String errorMsg) {
		hideLoading();
		HandleErrorUtils.handleVoiceErrorResult(errorCode, errorMsg, this);
	}

	@Override
	public void loadMyCouponSucess(RMyCouponBean r) {
		if(r != null && r.getContent() != null){
			unusedCouponCount = r.getContent().getStatusNotUsedCount();
		}
	}

	@Override
	public void error(int type) {
		hideLoading();
		HandleErrorUtils.showErrorToast(type);
	}

	@Override
	public String getInteo() {
		return remarkEdit.getText().toString().trim();
	}

	/**
	 * Resumes a dispatch that is still open by storing its id and fetching its players, without
	 * starting the countdown.
	 */
	@Override
	public void onHaveSendingOrder(String orderId) {
		this.orderId = orderId;
		findPlayerPresenter.getPlayerList(orderId);
	}

	@Override
	public void onGetPlayerListError(String errorMsg) {

	}

	@Override
	public void error(Throwable th) {
		hideLoading();
	}

	@Override
	public void onCreateOrderOk(String seconds,final String orderId,boolean needRefreshList) {
        if(fromRoom){
            ToastUtils.showToast("派单成功");
            Intent intent = new Intent();
            intent.putExtra("state", "1");
            intent.putExtra("odid",orderId);
            setResult(107,intent);
            //设置结果
            finish();//记得返回后关掉
            return;
        }
        try {
            // seconds is the remaining dispatch time, and text that is not a number falls back to
            // 300 s. One second is taken off at once because the first tick is already a second
            // away; for example, "300" gives a first tick showing 299000 ms.
            countDownMillis = Long.valueOf(seconds)*1000;
        } catch (Exception e) {
            countDownMillis = 300000;
        }
		this.needRefreshList = needRefreshList;
		this.orderId = orderId;
        countDownMillis = countDownMillis - 1000;
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = countDownMillis;
        countDownHandler.sendMessageDelayed(msg, 1000);
        if (!TextUtils.isEmpty(typeIconUrl)&&null!=step2TypeIcon) {
			step2TypeIcon.setImageURI(typeIconUrl);
		}
		if(null != step2NameText) {
			step2NameText.setText(typeName);
		}
		if (null != step2DescText) {
			StringBuffer descStr = new StringBuffer();
			//性别
			if (!"0".equals(sex)) {
				if ("1".equals(sex)) {
					descStr.append("男");
					descStr.append("/");
				} else {
					descStr.append("女");
					descStr.append("/");
				}
			}
			//数量
            String[] unitStrings = StringUtils.formatUnit(unit);
			// The first element from formatUnit is parsed as an integer and multiplied by
			// skillNum, and the second is appended as the unit word. For example, elements "10"
			// and a unit word with quantity 3 give 30 followed by that word.
			descStr.append(skillNum *Integer.valueOf(unitStrings[0])+unitStrings[1]);

			//音色
			if(!"全部".equals(timbreName)){
				descStr.append("/");
				descStr.append(timbreName);
			}
			step2DescText.setText(descStr.toString());
		}
		// Avatar of the logged-in user, placed at the centre of the search animation.
		String picuser = UserInfoUtils.getLoginUserBean() == null ? "" : UserInfoUtils.getLoginUserBean().getPicuser();
		if (!TextUtils.isEmpty(picuser))
			userIcon.setImageURI(UserInfoUtils.getLoginUserBean().getPicuser());
		
		//显示第二步
		step2Text.setSelected(true);
		step2Icon.setSelected(true);
		rightText.setVisibility(View.VISIBLE);
		// Fades step one out over 100 ms, hides it and the button, fades step two in, and only
		// then starts the rotation and the stars.
		step1Container.animate().setDuration(100).alpha(0.1f).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				step1Container.setVisibility(View.GONE);
				searchGoButton.setVisibility(View.GONE);
				step2Container.setAlpha(0.1f);
				step2Container.setVisibility(View.VISIBLE);
				step2Container.animate().alpha(1f).setDuration(100).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						startAnimattion();
					}
				}).start();
			}
		}).start();
	}

	/**
	 * Fallback dispatch time in ms; onCreateOrderOk overwrites it.
	 */
	long countDownMillis = 300000;//300s

	@Override
	public void loadWeChatPayOK(String orderId, String reUrl) {
		// Opens the WeChat pay page on request 101 and keeps loading shown until onActivityResult.
		showLoading();
		weChatPayId = orderId;
		WeChatPayWebviewActivity.startWebViewActivity(this, "微信充值", reUrl, 101);
	}

	@Override
	public void weChatPaySucess(String orderId) {
		// Completes the paid order the same way as a balance payment.
		orderCreatePresenter.orderHandler(createdOrderId);
	}

	@Override
	public void payError(String errorinfo) {
        // On payment failure it shows the message, opens the detail page of the created order, and
        // closes this page.
        hideLoading();
		ToastUtils.showToast(errorinfo);
        OrderDetailsActivity.startActivity(this, createdOrderId, false);
        finish();
	}
}
