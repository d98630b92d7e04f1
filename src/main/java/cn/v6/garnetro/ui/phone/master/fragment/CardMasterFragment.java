/*
 * Shows the signed-in user's master-apprentice card by asking a presenter for master data when the
 * activity is created and on every later resume, with results coming back through the view
 * callbacks. loadMasterDataSucess fills the header from the user's own fields, then picks one of
 * two layouts by whether the master uid is non-empty. One is a master panel with level progress,
 * an award tip, team info and a task list; the other is an empty panel with a three-column grid of
 * recommended masters. A click on the next-level icon opens an award dialog for the level chosen
 * during the last load, and a click on the team icon opens another screen. introUrl and hasMaster
 * keep values from the last load and are exposed through getters.
 */
package cn.v6.garnetro.ui.phone.master.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CardApprenticeBean;
import cn.v6.garnetro.bean.CardMasterBean;
import cn.v6.garnetro.dialog.ApprenticeAwardDialog;
import cn.v6.garnetro.netease.SessionHelper;
import cn.v6.garnetro.presenter.CardMasterPresenter;
import cn.v6.garnetro.ui.phone.master.activity.MasterApprenticeActivity;
import cn.v6.garnetro.ui.phone.master.activity.MatchGateActivity;
import cn.v6.garnetro.ui.phone.master.adapter.CardMasterRecommendAdapter;
import cn.v6.garnetro.ui.phone.master.adapter.MasterApprenticeTaskAdapter;
import cn.v6.garnetro.utils.GotoRoomHelp;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.CardMasterInterface;

import com.facebook.drawee.view.SimpleDraweeView;

public class CardMasterFragment extends BaseFragment implements CardMasterInterface.IView {
	@BindView(R.id.sdv_card_master_top_left)
	SimpleDraweeView sdvTopLeft;
	@BindView(R.id.sdv_card_master_top_left_broder)
	SimpleDraweeView sdvTopLeftBorder;
	@BindView(R.id.tv_card_master_top_left_alias)
	TextView tvTopLeftAlias;
	@BindView(R.id.sdv_card_master_top_left_icon)
	SimpleDraweeView sdvTopLeftLevelIcon;
	@BindView(R.id.sdv_card_master_top_right)
	SimpleDraweeView sdvTopRight;
	@BindView(R.id.sdv_card_master_top_right_broder)
	SimpleDraweeView sdvTopRightBorder;
	@BindView(R.id.tv_card_master_top_right_alias)
	TextView tvTopRightAlias;
	@BindView(R.id.sdv_card_master_top_right_icon)
	SimpleDraweeView sdvTopRightLevelIcon;
	@BindView(R.id.layout_card_master_top_best)
	LinearLayout layoutTopBest;
	@BindView(R.id.tv_card_master_top_best)
	TextView tvTopBestAlias;
	@BindView(R.id.sdv_card_master_top_best)
	SimpleDraweeView sdvTopBestIcon;
	@BindView(R.id.layout_card_master_top_progress)
	LinearLayout layoutCardMasterProgress;
	@BindView(R.id.tv_card_master_level_left)
	SimpleDraweeView sdvLevelLeft;
	@BindView(R.id.tv_card_master_level_right)
	SimpleDraweeView sdvLevelRight;
	@BindView(R.id.progress_card_apprentice)
	ProgressBar progressBar;
	@BindView(R.id.tv_card_master_top_tip)
	TextView tvTopTip;
	@BindView(R.id.tv_card_apprentice_top_level_tip)
	TextView tvTopLevelTip;

	@BindView(R.id.layout_no_master)
	LinearLayout layoutNoMaster;
	@BindView(R.id.sdv_frgament_card_master_empty)
	SimpleDraweeView sdvEmpty;
	@BindView(R.id.recycler_card_master_recommend)
	RecyclerView rViewRecommend;
	/**
	 * Created in setupRecyclerViews, so it stays null until onActivityCreated has run.
	 */
	CardMasterRecommendAdapter recommendAdapter;
	
	@BindView(R.id.layout_card_master)
	LinearLayout layoutCardMaster;
	//战队相关
	@BindView(R.id.sdv_card_master_place)
	SimpleDraweeView sdvMasterPlaceIcon;
	@BindView(R.id.tv_card_master_place_title)
	TextView tvMasterPlaceTitle;
	@BindView(R.id.tv_card_master_place_name)
	TextView tvMasterPlaceName;
	
	//当师徒关系时
	@BindView(R.id.tv_card_master_task_tip)
	TextView tvMasterTaskTip;
	@BindView(R.id.recycler_card_master_task)
	RecyclerView rViewTask;
	/**
	 * Also created in setupRecyclerViews; the success callback writes the master and task rows
	 * into it.
	 */
	MasterApprenticeTaskAdapter taskAdapter;
	
	/**
	 * Created lazily on the first requestMasterData and reused for every later reload.
	 */
	CardMasterInterface.IPresenter presenter;

	/**
	 * Lets the first onResume skip its reload, because onActivityCreated has just requested the
	 * same data.
	 */
	private boolean isFirstResume = true;
	/**
	 * Copied from each successful load; null until the first one arrives.
	 */
	String introUrl;
	/**
	 * True when the last loaded master uid was non-empty; false before any load.
	 */
	boolean hasMaster;
	/**
	 * Level handed to the award dialog: "3" below level 3, and "6" for levels 3 to 5. At level 6
	 * or above it keeps its previous value, but the icon that opens the dialog is disabled then.
	 */
	private String awardLevel = "";
 	
	/**
	 * Takes no arguments; everything the fragment shows comes from the presenter.
	 */
	public static CardMasterFragment startSelf() {
		return new CardMasterFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_card_master, container, false);
		// Fills the annotated view fields and wires the click handler; those fields are null
		// before this call.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapters must exist before the request, because the success callback writes into
		// both of them.
		setupRecyclerViews();
		requestMasterData();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isFirstResume) {
			isFirstResume = false;
		} else {
			requestMasterData();
		}
	}

	private void setupRecyclerViews() {
		// Recommended masters are laid out three per row.
		GridLayoutManager grid = new GridLayoutManager(getContext(), 3);
		recommendAdapter = new CardMasterRecommendAdapter(getContext());
		rViewRecommend.setLayoutManager(grid);
		rViewRecommend.setAdapter(recommendAdapter);

		LinearLayoutManager linearM = new LinearLayoutManager(getContext());
		taskAdapter = new MasterApprenticeTaskAdapter(getActivity(), "2");
		rViewTask.setLayoutManager(linearM);
		rViewTask.setAdapter(taskAdapter);
	}

	private void requestMasterData() {
		if (presenter == null) {
			presenter = new CardMasterPresenter(this);
		}
		presenter.loadMasterData();
	}

	@Override
	public void loadMasterDataSucess(CardMasterBean masterBean) {
		// Drops the result when the activity is gone or finishing, because the callback can come
		// back after the user has left.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		this.introUrl = masterBean.getIntro_h5();
		sdvTopLeft.setImageURI(masterBean.getMy().getAvatar());
		// Border and level images are set only when present, so an empty value leaves whatever
		// image the view already had.
		if (!TextUtils.isEmpty(masterBean.getMy().getAvatar_border())) {
			sdvTopLeftBorder.setImageURI(masterBean.getMy().getAvatar_border());
		}
		tvTopLeftAlias.setText(masterBean.getMy().getAlias());
		if (!TextUtils.isEmpty(masterBean.getMy().getLevel_icon())) {
			sdvTopLeftLevelIcon.setVisibility(View.VISIBLE);
			sdvTopLeftLevelIcon.setImageURI(masterBean.getMy().getLevel_icon());
		} else {
			sdvTopLeftLevelIcon.setVisibility(View.GONE);
		}
		// A null or empty master uid means no master. This one flag picks the layout below, is
		// passed to the activity, and is returned by isHasMaster.
		hasMaster = !TextUtils.isEmpty(masterBean.getMaster().getUid());
		((MasterApprenticeActivity)(getActivity())).showJieChu(hasMaster);
		if (hasMaster) {
			layoutNoMaster.setVisibility(View.GONE);
			layoutCardMaster.setVisibility(View.VISIBLE);
			layoutTopBest.setVisibility(View.VISIBLE);
			tvTopRightAlias.setText(masterBean.getMaster().getAlias());
			sdvTopRight.setImageURI(masterBean.getMaster().getAvatar());
			if (!TextUtils.isEmpty(masterBean.getMaster().getAvatar_border())) {
				sdvTopRightBorder.setImageURI(masterBean.getMaster().getAvatar_border());
			}
			if (!TextUtils.isEmpty(masterBean.getMaster().getLevel_icon())) {
				sdvTopRightLevelIcon.setVisibility(View.VISIBLE);
				sdvTopRightLevelIcon.setImageURI(masterBean.getMaster().getLevel_icon());
			} else {
				sdvTopRightLevelIcon.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(masterBean.getStar_disciple().getAlias())) {
				tvTopBestAlias.setText(masterBean.getStar_disciple().getAlias());
				tvTopBestAlias.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_242629));
			} else {
				tvTopBestAlias.setText("暂无最佳徒弟");
				tvTopBestAlias.setTextColor(ContextHolder.getContext().getResources().getColor(R.color.c_a6a9ae));
			}
			if (!TextUtils.isEmpty(masterBean.getStar_disciple().getAvatar())) {
				sdvTopBestIcon.setImageURI(masterBean.getStar_disciple().getAvatar());
			}
			layoutCardMasterProgress.setVisibility(View.VISIBLE);
			// Fills the bar from next_progress, converted to an int, between the current-level
			// icon and the next-level icon.
			progressBar.setProgress(SafeNumberSwitchUtils.switchIntValue(masterBean.getMy().getNext_progress()));
			if (!TextUtils.isEmpty(masterBean.getMy().getLevel_icon()))  {
				sdvLevelLeft.setImageURI(masterBean.getMy().getLevel_icon());
			}
			if (!TextUtils.isEmpty(masterBean.getMy().getNext_level_icon())) {
				sdvLevelRight.setImageURI(masterBean.getMy().getNext_level_icon());
			}
			boolean showLevelTip = false;
			String levelTipText = "查看3级奖励";
			// Example: level 4 fails level < 3 but passes level < 6, so awardLevel becomes "6" and
			// the tip shows the level-6 text. Level 7 disables the right icon and shows no tip.
			int level = SafeNumberSwitchUtils.switchIntValue(masterBean.getMy().getLevel());
			if (level < 3) {
				awardLevel ="3";
				sdvLevelRight.setEnabled(true);
				showLevelTip = true;
				levelTipText = "查看3级奖励";
			} else if (level < 6) {
				awardLevel = "6";
				sdvLevelRight.setEnabled(true);
				showLevelTip = true;
				levelTipText = "查看6级奖励";
			} else {
				sdvLevelRight.setEnabled(false);
			}
			if (showLevelTip) {
				tvTopLevelTip.setVisibility(View.VISIBLE);
				tvTopLevelTip.setText(levelTipText);
				// The tip hides itself after 3000 ms; hideLevelTip rechecks the activity because
				// the delay can outlast the screen.
				tvTopLevelTip.postDelayed(() -> {
					hideLevelTip();
				} , 3000);
			}
			// A team counts only when the channel object exists and its crid is neither empty nor
			// "0". Otherwise the title is hidden and a placeholder icon and text are shown.
			if (masterBean.getSettlein_channel() != null && isChannelValid(masterBean.getSettlein_channel().getCrid())) {
				tvMasterPlaceTitle.setVisibility(View.VISIBLE);
				tvMasterPlaceName.setVisibility(View.VISIBLE);
				sdvMasterPlaceIcon.setImageURI(masterBean.getSettlein_channel().getCover());
				tvMasterPlaceTitle.setText(masterBean.getSettlein_channel().getTitle());
				tvMasterPlaceName.setText("同门人数：" + masterBean.getSettlein_channel().getBrother_num() + "人");
			} else {
				tvMasterPlaceTitle.setVisibility(View.GONE);
				tvMasterPlaceName.setVisibility(View.VISIBLE);
				sdvMasterPlaceIcon.setImageResource(R.drawable.icon_fragment_card_master_no_team);
				tvMasterPlaceName.setText("暂未入驻任何战队");
			}
			tvMasterTaskTip.setText(masterBean.getRanking_diff());
			// The master's uid and alias are handed to the task adapter before its rows are
			// replaced with this load's tasks.
			taskAdapter.setMasterData(masterBean.getMaster().getUid(), masterBean.getMaster().getAlias());
			taskAdapter.setData(masterBean.getTasks());
		} else {
			layoutNoMaster.setVisibility(View.VISIBLE);
			layoutCardMaster.setVisibility(View.GONE);
			layoutCardMasterProgress.setVisibility(View.GONE);
			layoutTopBest.setVisibility(View.GONE);
			// Because loads repeat on resume, the right-hand header is reset to the default avatar
			// and a transparent border here in case a master was shown before.
			sdvEmpty.setImageURI(masterBean.getDefault_pic());
			tvTopRightAlias.setText("暂无师父");
			sdvTopRight.setImageResource(R.drawable.default_avatar);
			sdvTopRightBorder.setImageResource(R.color.transparent);
			recommendAdapter.setData(masterBean.getHigh_quality_master());
			// The listener is set again on every load; each item click is forwarded to
			// onRecommendItemClick.
			recommendAdapter.setListener((name, uid, type) -> {
				onRecommendItemClick(name, uid, type);
			});
		}
		// Runs in both branches, so the level intro text is refreshed whether or not there is a
		// master.
		tvTopTip.setText(masterBean.getMy().getLevel_intro());
	}
	
	private void hideLevelTip() {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		tvTopLevelTip.setVisibility(View.GONE);
	}
	
	/**
	 * An isLive value of "1" enters that user's room. Any other value opens a private chat, but
	 * only when isLoginWithTips returns true and the uid differs from the logged-in uid.
	 */
	private void onRecommendItemClick(String name, String uid, String isLive) {
		if ("1".equals(isLive)) {
			GotoRoomHelp.gotoRoom(getActivity(), uid, "", 10);
			return;
		}
		if (UserInfoUtils.isLoginWithTips(getActivity()) && !UserInfoUtils.getLoginUID().equals(uid)) {
			SessionHelper.startP2PSession(getActivity(), uid);
		}
	}
	
	@Override
	public void loadLeaveMessageSuccess(String leaveMessageBean) {
	}
	
	@OnClick({ R.id.iv_card_master_place, R.id.tv_card_master_level_right})
	public void clickView(View view) {
		// Disables the clicked view for 300 ms so repeated taps cannot open several dialogs or
		// screens.
		view.setEnabled(false);
		view.postDelayed(()->{reEnableView(view);}, 300);
		int resId = view.getId();
		if (resId == R.id.tv_card_master_level_right) {
			ApprenticeAwardDialog dialog = new ApprenticeAwardDialog(getContext());
			// Uses whatever level the last load chose; it is still an empty string if no load has
			// set it.
			dialog.setLevel(awardLevel);
			dialog.show();
		} else if (resId == R.id.iv_card_master_place) {
			MatchGateActivity.startSelf(getActivity());
		}
	}
	
	/**
	 * Static so the delayed lambda holds only the view, not the fragment.
	 */
	private static void reEnableView(View view){
		view.setEnabled(true);
	}

	/**
	 * Empty, null and "0" crid values are rejected; any other text counts as a valid channel,
	 * including non-numeric text.
	 */
	boolean isChannelValid(String cridStr) {
		if (TextUtils.isEmpty(cridStr)) {
			return false;
		}
		if ("0".equals(cridStr)) {
			return false;	
		}
		return true;
	}

	/**
	 * Server-reported error codes and messages are passed on, with the activity, to the shared
	 * error handler.
	 */
	@Override
	public void handleErrorInfo(String code, String msg) {
		HandleErrorUtils.handleErrorResult(code, msg, getActivity());
	}

	/**
	 * Request failures are passed on to the shared system-error display.
	 */
	@Override
	public void error(Throwable e) {
		HandleErrorUtils.showSystemErrorByRetrofit(e, getActivity());
	}

	/**
	 * Null until a load succeeds.
	 */
	public String getIntroUrl() {
		return introUrl;
	}

	/**
	 * False until a load reports a non-empty master uid.
	 */
	public boolean isHasMaster() {
		return hasMaster;
	}

	@Override
	public void loadApprenticeDataSucess(CardApprenticeBean apprenticeBean) {
		
	}

	@Override
	public void loadOneKeyCallSuccess(String msg) {
		
	}

	/**
	 * Writes nothing into outState.
	 */
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		
	}
}
