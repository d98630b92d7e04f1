/*
 * Shows the logged-in user's skills in two grids: certified ones in two columns and uncertified
 * ones in three. Each grid has a hint that appears in its place when its list is empty. The
 * presenter and both adapters are built in initData and must exist before onResume and
 * initListener use them. Every resume reloads both lists through the presenter, which reports back
 * through loadMySkillDataOk and loadUnSkillDataOk. A skill tap reported through onClickSkill
 * stores the id and requests the phone-bound state. loadBoundStateSucess then opens the
 * certification web page, asks for a new avatar, or reports that a phone number must be bound.
 */
package cn.v6.garnetro.ui.phone.skill.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.skill.RMySkillBean;
import cn.v6.garnetro.interfaces.RMySkillInterface;
import cn.v6.garnetro.interfaces.SkillCallback;
import cn.v6.garnetro.presenter.skill.RMySkillPresenter;
import cn.v6.garnetro.ui.phone.skill.adapter.RMyAuthSkillAdapter;
import cn.v6.garnetro.ui.phone.skill.adapter.RMyUnAuthSkillAdapter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.MyLoadingProrgessBar;
import cn.v6.garnetro.v6library.widget.TwoBtnDialog;

import com.gyf.immersionbar.ImmersionBar;

public class RMySkillActivity extends BaseActivity implements  View.OnClickListener, 
		RMySkillInterface.IRMySkillView, SkillCallback, RMyAuthSkillAdapter.MySkillCallback {

	/**
	 * View fields stay null until initViews runs from setContentView, so every method touching
	 * them must run after it.
	 */
	ImageView backImage;
	TextView titleText;
	RelativeLayout backLayout;
	RecyclerView authSkillRecycler;
	RecyclerView unAuthSkillRecycler;
	TextView noSkillHint;
	TextView noUnSkillHint;
	NestedScrollView skillScrollView;
	ImageView authSkillIcon;
	MyLoadingProrgessBar loadingBar;

	private RMyAuthSkillAdapter authSkillAdapter;
	private RMyUnAuthSkillAdapter unAuthSkillAdapter;

	private RMySkillInterface.IRMySkillPresenter presenter;
	/**
	 * Written by onClickSkill before the bound-state request and read when that reply builds the
	 * web URL. A second tap before the reply overwrites it, so the page opens for the latest tap.
	 */
	private String selectedSkillId;

	/**
	 * Launches this screen with an explicit intent that carries no extras.
	 */
	public static void startSelf(Activity context) {
		Intent intent = new Intent();
		intent.setClass(context, RMySkillActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_rmy_skill);
		// Dark status-bar icons keep the status bar readable against the white bar colour.
		ImmersionBar.with(this).statusBarView(R.id.root_status_view).statusBarDarkFont(true, 1f).statusBarColor(R.color.white).init();
		initViews();
	}

	private void initViews() {
		backImage = findViewById(R.id.iv_common_trans_back);
		titleText = findViewById(R.id.tv_common_trans_title);
		backLayout = findViewById(R.id.rl_common_trans_back);
		authSkillRecycler = findViewById(R.id.rv_yi_auth_skill);
		unAuthSkillRecycler = findViewById(R.id.rv_un_auth_skill);
		noSkillHint = findViewById(R.id.tv_no_skill_hint);
		skillScrollView = findViewById(R.id.sv_my_skill);
		authSkillIcon = findViewById(R.id.iv_yi_auth_skill);
		noUnSkillHint = findViewById(R.id.tv_no_un_skill_hint);
		loadingBar = findViewById(R.id.pb_loading);
	}

	@Override
	protected void initUI() {
		backImage.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_back_black));
		titleText.setTextColor(this.getResources().getColor(R.color.c_333333));
		titleText.setText("我的技能");
		// The certified hint starts visible and is hidden only once a non-empty certified list
		// arrives.
		noSkillHint.setVisibility(View.VISIBLE);

		authSkillIcon.setFocusable(true);
		// Nested scrolling is off on both grids, so the enclosing NestedScrollView scrolls them as
		// one page instead of each grid scrolling on its own.
		authSkillRecycler.setNestedScrollingEnabled(false);
		authSkillRecycler.setHasFixedSize(true);
		unAuthSkillRecycler.setHasFixedSize(true);
		unAuthSkillRecycler.setNestedScrollingEnabled(false);
	}


	@Override
	protected void initData() {
		presenter = new RMySkillPresenter(this);
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		authSkillRecycler.setLayoutManager(layoutManager);
		authSkillAdapter = new RMyAuthSkillAdapter(this);
		authSkillRecycler.setAdapter(authSkillAdapter);

		GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3);
		unAuthSkillAdapter = new RMyUnAuthSkillAdapter(this);
		unAuthSkillRecycler.setLayoutManager(layoutManager1);
		unAuthSkillRecycler.setAdapter(unAuthSkillAdapter);
		unAuthSkillAdapter.setCallback(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes both lists after returning from the certification
		// page (request code 101) or the profile editor.
		presenter.loadMySkillData();
		presenter.loadUnSkillData();
	}

	@Override
	protected void initListener() {
		backLayout.setOnClickListener(this);
		authSkillAdapter.setCallback(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onClick(View v) {
		if (v == backLayout) {
			finish();
		}
	}

	@Override
	public void loadMySkillDataOk(RMySkillBean bean) {
		// The adapter is given the list even when it is null or empty. The visibility choice is
		// then made separately, so a list of size 0 shows the hint and hides the grid.
		authSkillAdapter.setData(bean.getContent());
		if (bean.getContent() != null && bean.getContent().size() > 0) {
			updateAuthSkillVisibility(true);
		}else {
			updateAuthSkillVisibility(false);
		}
	}

	@Override
	public void loadUnSkillDataOk(RMySkillBean bean) {
		// Same rule as the certified list, applied to the uncertified grid and its own hint.
		unAuthSkillAdapter.setData(bean.getContent());
		if (bean.getContent() != null && bean.getContent().size() > 0) {
			updateUnAuthSkillVisibility(true);
		}else {
			updateUnAuthSkillVisibility(false);
		}
	}

	private void updateAuthSkillVisibility(boolean hasSkill) {
		if (hasSkill) {
			noSkillHint.setVisibility(View.GONE);
			authSkillRecycler.setVisibility(View.VISIBLE);
		}else {
			noSkillHint.setVisibility(View.VISIBLE);
			authSkillRecycler.setVisibility(View.GONE);
		}
	}

	private void updateUnAuthSkillVisibility(boolean hasSkill) {
		if (hasSkill) {
			noUnSkillHint.setVisibility(View.GONE);
			unAuthSkillRecycler.setVisibility(View.VISIBLE);
		}else {
			noUnSkillHint.setVisibility(View.VISIBLE);
			unAuthSkillRecycler.setVisibility(View.GONE);
		}
	}

	/**
	 * Also used by showLoading and hideLoading, which the presenter calls around its requests.
	 */
	private void setLoadingVisible(boolean visible) {
		if (visible) {
			loadingBar.setVisibility(View.VISIBLE);
		}else {
			loadingBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void showLoading() {
		setLoadingVisible(true);
	}

	@Override
	public void hideLoading() {
		setLoadingVisible(false);
	}

	@Override
	public void error(int ex) {
		// Loading is hidden first so a failed request never leaves the progress bar showing.
		hideLoading();
		showErrorToast(ex);
	}

	@Override
	public void handleErrorInfo(String code, String msg) {
		hideLoading();
		// Server-side failures pass their code and message on to the shared voice error handler.
		HandleErrorUtils.handleVoiceErrorResult(code, msg, this);
	}

	@Override
	public void loadBoundStateSucess(String type, String code, boolean isBound) {
		hideLoading();
		if (isBound) {
			// A phone number is bound; certification also needs an approved avatar
			if ("1".equals(UserInfoUtils.getLoginUserBean().getIs_bpic())) {
				// The address is the base URL, then the current time in milliseconds, then a hash
				// route carrying the selected skill id, login uid and dtver. The page is opened
				// with request code 101.
				RecordWebviewActivity.startWebViewActivity(this, "技能认证", UrlStrs.URL_RADIO_H5 + System.currentTimeMillis() + "#/myReal?id=" + selectedSkillId + "&uid=" + UserInfoUtils.getLoginUID() + "&dtver=" + HttpParamUtils.DT_VER, 101);
			}else {
				showUploadAvatarDialog();
			}
		}else {
			// Without a bound phone, the shared error handler receives code "406" together with a
			// prompt to bind a phone number.
			HandleErrorUtils.handleErrorResult("406", "请先绑定手机号", this);
		}
	}

	@Override
	public void onClickSkill(String skillId) {
		// The loading bar shown here is hidden by loadBoundStateSucess, error or handleErrorInfo,
		// whichever the presenter calls.
		showLoading();
		selectedSkillId = skillId;
		presenter.loadBoundState();
	}

	private void showUploadAvatarDialog() {
		// Declared final so both button listeners can dismiss the same dialog.
		final TwoBtnDialog dialog = new TwoBtnDialog(this);
		dialog.setText("提示",
				"请上传清晰头像",
				"取消",
				"确定",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				},
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// Opens the profile editor by action rather than by class, passing the
						// login uid under the key "uid".
						intent.setAction(Routers.Action.ACTION_EDIT_USERINFO_ACTIVITY);
						intent.putExtra("uid", UserInfoUtils.getLoginUID());
						startActivity(intent);
						dialog.dismiss();
					}
				});
		dialog.show();
	}
}
